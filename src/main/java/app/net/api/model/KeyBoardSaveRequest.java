/*
 * Request body for saveKeyBoard that carries a keyboard scheme's id, its name and its key layout
 * as JSON.
 */
package app.net.api.model;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

import java.io.Serializable;

public class KeyBoardSaveRequest implements Serializable {

    /**
     * This field is sent under the key file_id, like the other scheme requests.
     */
    @com.google.gson.annotations.SerializedName("file_id")
    public int keyBoardID;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;

}
