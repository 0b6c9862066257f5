/*
 * Models a list of games, with "data" wrapping the "items" array.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.http.bean.GameBean;
import com.calnelor.cloudgame.http.bean.GameListBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListModel extends BaseListModel<GameBean> {

    @SerializedName("data")
    public GameListBean mData;

    /**
     * It returns mData.gameList for both first and later loads, and it needs mData to be non-null.
     */
    @Override
    public List<GameBean> getListData(boolean isLoadMore) {
        return mData.gameList;
    }
}
