/*
 * View callbacks for a controller list: item selection with an optional API error, a handle update
 * and onCancel2.
 */
package app.gameplay.config;

import com.calnelor.cloudgame.http.model.HandleModel;

import app.net.api2.ApiException;
import app.presenter.MvpView;

public interface ControllerCallback extends MvpView {
    void onItemSelected(int position, ApiException apiException);

    void onHandleUpdate(HandleModel.HandleBean bean);

    void onCancel2();
}
