package app.net.api.model;

import com.calnelor.cloudgame.http.model.HandleModel;

import java.io.Serializable;

/**
 * JSON body for saveHandle; file_id picks the scheme.
 */
public class HandleSaveRequest implements Serializable {
    @g.g.d.x.c("file_id")
    public int controllerID;
    @g.g.d.x.c("name")
    public String name;
    @g.g.d.x.c("app_handpad_setting_info")
    public HandleModel.HandleListBean handleList;
}
