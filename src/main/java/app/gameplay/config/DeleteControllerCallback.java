/*
 * Handles the result of a delete request for one controller, reaching the owner's state through
 * static accessors on ControllerActionCallback.
 */
package app.gameplay.config;

import android.widget.Toast;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.gameplay.MyControllerFragment;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import app.net.api2.ApiCallback;
import app.net.api2.ApiException;

public class DeleteControllerCallback extends ApiCallback<BaseModel> {
    public final ControllerActionCallback owner;
    public final MyControllerBean controller;

    public DeleteControllerCallback(ControllerActionCallback owner, MyControllerBean bean) {
        this.owner = owner;
        this.controller = bean;
    }

    @Override
    public void onError(ApiException apiException) {
        // Only a short toast is shown here; selection and list are left as they were.
        Toast.makeText(ControllerActionCallback.getDeleteFailView(owner).getContext(), "\u5220\u9664\u5931\u8d25",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BaseModel data) {
        // Selection is cleared before the controller leaves the list. The owner's select listener
        // must be a MyControllerFragment, or the cast below throws ClassCastException.
        ControllerActionCallback.setSelectedController(owner,null);
        ControllerActionCallback.setSelectedPosition(owner, -1);
        ((MyControllerFragment)ControllerActionCallback.getSelectListener(owner)).onSelectedItem(null);
        ControllerActionCallback.removeController(owner,controller);
        Toast.makeText(ControllerActionCallback.getDeleteSuccessView(owner).getContext(),"\u5220\u9664\u6210\u529f",Toast.LENGTH_SHORT).show();
    }
}
