package app.net.api2;

import com.calnelor.cloudgame.bean.BaseHttpRes;
import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.bean.TipRes;
import com.calnelor.cloudgame.http.model.GameBeanModel;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.http.model.MaintainStatusModel;
import com.calnelor.cloudgame.http.model.MyControllerListModel;
import com.calnelor.cloudgame.http.model.PostPCControllerResponse;

import app.net.api.model.CollectRequest;
import app.net.api.model.HandleSaveRequest;
import app.net.api.model.IdRequest;
import app.net.api.model.KeyBoardSaveRequest;
import app.net.api.model.LikeRequest;
import app.net.api.model.UploadRequest;

import n.y.j_2;
import n.y.m_2;
import n.y.n_2;
import n.y.r;

/**
 * Endpoints under the configured base URL; every call passes through HeaderInterceptor.
 */
public interface ApiService {

    /**
     * 获取首次打开时间
     */
    @n.y.f_2("app/user/first_open_day")
    @j_2("timestamp:timestamp")
    n.b<BaseModel> getFirstOpenDay();

    /**
     * 获取魔改方案
     */
    @n.y.f_2("app/user/keyboard/detail")
    n.b<KeyBoardModel> getKeyBoardDetail(@r("gameid") int gameid,
                                       @r("operation_type") int operation_type);

    /**
     * 魔改方案界面; 获取键位数据
     */
    @n.y.f_2("user/v1/app/setting/key/info")
    n.b<KeyBoardModel> getKeyBoardInfo(@r("file_id") int file_id,
                                     @r("operation_type") int operation_type);
    /**
     * 获取Pc端控制器 键位详情
     * @param gameid 游戏id
     * @param operation_type 操作模式
     * @return {@link HandleModel}
     */
    @n.y.f_2("app/user/handpad/detail")
    n.b<HandleModel> getHandpadDetail(@r("gameid") int gameid,
                                    @r("operation_type") int operation_type);


    /**
     * 控制器界面; 获取键位数据
     */
    @n.y.f_2("user/v1/app/setting/handle/info")
    n.b<HandleModel> getHandleInfo(@r("file_id") int file_id,
                                 @r("operation_type") int operation_type);

    /**
     * 获取提示信息
     */
    @n.y.f_2("user/v1/tips")
    n.b<BaseHttpRes<TipRes>> getTips();

    /**
     * 保存键盘数据
     */
    @m_2("user/v1/app/setting/key/save")
    n.b<PostPCControllerResponse> saveKeyBoard(@n.y.a KeyBoardSaveRequest keyBoardSaveRequest);

    /**
     * 保存控制器数据
     */
    @m_2("user/v1/app/setting/handle/save")
    n.b<PostPCControllerResponse> saveHandle(@n.y.a HandleSaveRequest handleSaveRequest);

    /**
     * 删除魔改/控制器方案
     */
    @n.y.b("user/v1/app/setting/key_handle/del")
    n.b<BaseModel> deleteHandle(@r("file_id") int file_id);

    /**
     * 获取控制器/魔改方案列表
     */
    @n.y.f_2("user/v2/app/setting/key_handle/list")
    n.b<MyControllerListModel> listControllers(@r("index") int index,
                                             @r("offset") int offset,
                                             @r("operation_type") int operation_type,
                                             @r("search") String search);


    /**
     * 获取控制器/魔改方案列表
     */
    @n.y.f_2("user/v2/app/setting/key_handle/list")
    n.b<MyControllerListModel> listControllersNoSearch(@r("index") int index,
                                             @r("offset") int offset,
                                             @r("operation_type") int operation_type);

    /**
     * 收藏动作（PC控制器（魔改方案和控制器））
     */
    @m_2("user/v2/app/setting/key_handle/collect")
    n.b<BaseModel> collectController(@n.y.a CollectRequest collectRequest);

    /**
     * 点赞动作（PC控制器（魔改方案和控制器））
     */
    @m_2("user/v2/app/setting/key_handle/like")
    n.b<BaseModel> likeController(@n.y.a LikeRequest likeRequest);

    /**
     * 保存当前所用方案  动作（PC控制器（魔改方案和控制器））
     */
    @m_2("user/v2/app/setting/key_handle/add_use")
    n.b<BaseModel> addControllerUse(@n.y.a IdRequest idRequest);

    /**
     * 上传方案数据  动作（PC控制器（魔改方案和控制器））
     */
    @m_2("user/v2/app/setting/key_handle/upload")
    n.b<BaseModel> uploadHandle(@n.y.a UploadRequest uploadRequest);

    /**
     * Pc端控制器 获取游戏相关信息
     * @param gameid 游戏id
     */
    @n.y.f_2(("app/game/name_logo"))
    n.b<GameBeanModel> getGameNameLogo(@r("gameid") int gameid,
                                     @r("pid") String pid);

    /**
     * Unlike the other endpoints, this one sends form fields rather than a JSON body or query.
     */
    @n_2("user/v1/app/setting/key_handle/rename")
    @n.y.e_2
    n.b<BaseModel> renameKeyHandle(@n.y.c("file_id") int file_id,
                                       @n.y.c("name") String name);

    /**
     * 获取维护通知信息
     */
    @n.y.f_2(("app/user/game/mainten/notify/detail"))
    n.b<MaintainStatusModel> getMaintainStatus();

}
