/*
 * Handles the reply to a collect toggle sent by ControllerActionCallback.toggleCollect. On error
 * it clears the owner's requesting flag and shows a toast. On success it flips the row's
 * isCollection, clears requesting and the selected position, and posts a CollectRefreshTask that
 * may drop the row and then redraws the list.
 */
package app.gameplay.config;

import android.widget.Toast;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import app.net.api2.ApiCallback;
import app.net.api2.ApiException;
import app.task.TaskHelper;

public class CollectCallback extends ApiCallback<BaseModel> {
    public final MyControllerBean controller;
    public final ControllerActionCallback owner;
    public final int position;

    public CollectCallback(ControllerActionCallback owner,MyControllerBean controller,int position) {
        this.owner = owner;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onError(ApiException error) {
        ControllerActionCallback.setRequesting(owner,false);
        Toast.makeText(ControllerActionCallback.getFragmentForCollectError(owner).getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The bean is flipped only after the server accepts, so the toast below reads the new
        // state.
        controller.isCollection = !controller.isCollection;
        ControllerActionCallback.setRequesting(owner,false);
        ControllerActionCallback.setSelectedPosition(owner, -1);
        TaskHelper.postTask(new CollectRefreshTask(this));
        Toast.makeText(ControllerActionCallback.getFragmentForCollectSuccess(owner).getContext(), controller.isCollection ? "收藏成功" : "取消收藏成功", Toast.LENGTH_SHORT).show();
    }
}
