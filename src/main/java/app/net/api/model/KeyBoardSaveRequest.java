package app.net.api.model;

import com.calnelor.cloudgame.http.model.KeyBoardModel;

import java.io.Serializable;

/**
 * JSON body for saveKeyBoard; file_id picks the scheme.
 */
public class KeyBoardSaveRequest implements Serializable {

    @g.g.d.x.c("file_id")
    public int keyBoardID;
    @g.g.d.x.c("name")
    public String name;
    @g.g.d.x.c("app_key_setting_info")
    public KeyBoardModel.KeyBoardListBean listBean;

}
