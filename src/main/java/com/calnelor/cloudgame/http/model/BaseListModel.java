package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;

import java.util.List;

/**
 * An answer holding one page of a list.
 */
public abstract class BaseListModel<T> extends BaseModel {
    /**
     * The page's items; isLoadMore tells a following page from the first one.
     */
    public abstract List<T> getListData(boolean isLoadMore);
}
