/*
 * Handles the result of a rename request, reaching the owner through static accessors on
 * ControllerActionCallback.
 */
package app.gameplay.config;

import android.widget.Toast;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import app.net.api2.ApiCallback;
import app.net.api2.ApiException;

public class RenameControllerCallback extends ApiCallback<BaseModel> {
    public final ControllerActionCallback owner;
    public final MyControllerBean controller;
    public final String newName;

    public RenameControllerCallback(ControllerActionCallback owner,
                                    MyControllerBean bean,
                                    String name) {
        this.owner = owner;
        this.controller = bean;
        this.newName = name;
    }

    @Override
    public void onSuccess(BaseModel data) {
        Toast.makeText(ControllerActionCallback.getRenameSuccessView(owner).getContext(),"\u66f4\u65b0\u540d\u79f0\u6210\u529f", Toast.LENGTH_SHORT).show();

        // The local name changes only after the request succeeds, and the list is refreshed
        // afterwards so it shows the new name.
        this.controller.controllerName = this.newName;
        ControllerActionCallback.refreshList(owner);
    }

    @Override
    public void onError(ApiException apiException) {
        // On failure the controller keeps its old name; only a toast is shown.
        Toast.makeText(ControllerActionCallback.getRenameFailView(owner).getContext(),"\u66f4\u65b0\u540d\u79f0\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
