/*
 * Request body for saveHandle that carries a controller scheme's id, its name and its handle
 * layout as JSON.
 */
package app.net.api.model;

import com.calnelor.cloudgame.http.model.HandleModel;

import java.io.Serializable;

public class HandleSaveRequest implements Serializable {
    /**
     * This field is sent under the key file_id, the same key the other scheme requests use.
     */
    @com.google.gson.annotations.SerializedName("file_id")
    public int controllerID;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("app_handpad_setting_info")
    public HandleModel.HandleListBean handleList;
}
