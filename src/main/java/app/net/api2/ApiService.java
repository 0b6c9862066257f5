/*
 * Declares the Retrofit endpoints, relative to ApiClient's base URL, for the user's keyboard and
 * controller schemes. They cover listing, detail, save, delete, rename, like, collect, use and
 * upload, plus tips, first-open day, game name and logo, and maintenance notices. Scalar inputs go
 * as query parameters and the api.model request classes go as Gson JSON bodies.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取首次打开时间
     */
    @GET("app/user/first_open_day")
    @Headers("timestamp:timestamp")
    Call<BaseModel> getFirstOpenDay();

    /**
     * 获取魔改方案
     */
    @GET("app/user/keyboard/detail")
    Call<KeyBoardModel> getKeyBoardDetail(@Query("gameid") int gameid,
                                       @Query("operation_type") int operation_type);

    /**
     * 魔改方案界面; 获取键位数据
     */
    @GET("user/v1/app/setting/key/info")
    Call<KeyBoardModel> getKeyBoardInfo(@Query("file_id") int file_id,
                                     @Query("operation_type") int operation_type);
    /**
     * 获取Pc端控制器 键位详情
     * @param gameid 游戏id
     * @param operation_type 操作模式
     * @return {@link HandleModel}
     */
    @GET("app/user/handpad/detail")
    Call<HandleModel> getHandpadDetail(@Query("gameid") int gameid,
                                    @Query("operation_type") int operation_type);


    /**
     * 控制器界面; 获取键位数据
     */
    @GET("user/v1/app/setting/handle/info")
    Call<HandleModel> getHandleInfo(@Query("file_id") int file_id,
                                 @Query("operation_type") int operation_type);

    /**
     * 获取提示信息
     */
    @GET("user/v1/tips")
    Call<BaseHttpRes<TipRes>> getTips();

    /**
     * 保存键盘数据
     */
    @POST("user/v1/app/setting/key/save")
    Call<PostPCControllerResponse> saveKeyBoard(@Body KeyBoardSaveRequest keyBoardSaveRequest);

    /**
     * 保存控制器数据
     */
    @POST("user/v1/app/setting/handle/save")
    Call<PostPCControllerResponse> saveHandle(@Body HandleSaveRequest handleSaveRequest);

    /**
     * 删除魔改/控制器方案
     */
    @DELETE("user/v1/app/setting/key_handle/del")
    Call<BaseModel> deleteHandle(@Query("file_id") int file_id);

    /**
     * 获取控制器/魔改方案列表
     */
    @GET("user/v2/app/setting/key_handle/list")
    Call<MyControllerListModel> listControllers(@Query("index") int index,
                                             @Query("offset") int offset,
                                             @Query("operation_type") int operation_type,
                                             @Query("search") String search);


    /**
     * 获取控制器/魔改方案列表
     */
    @GET("user/v2/app/setting/key_handle/list")
    Call<MyControllerListModel> listControllersNoSearch(@Query("index") int index,
                                             @Query("offset") int offset,
                                             @Query("operation_type") int operation_type);

    /**
     * 收藏动作（PC控制器（魔改方案和控制器））
     */
    @POST("user/v2/app/setting/key_handle/collect")
    Call<BaseModel> collectController(@Body CollectRequest collectRequest);

    /**
     * 点赞动作（PC控制器（魔改方案和控制器））
     */
    @POST("user/v2/app/setting/key_handle/like")
    Call<BaseModel> likeController(@Body LikeRequest likeRequest);

    /**
     * 保存当前所用方案  动作（PC控制器（魔改方案和控制器））
     */
    @POST("user/v2/app/setting/key_handle/add_use")
    Call<BaseModel> addControllerUse(@Body IdRequest idRequest);

    /**
     * 上传方案数据  动作（PC控制器（魔改方案和控制器））
     */
    @POST("user/v2/app/setting/key_handle/upload")
    Call<BaseModel> uploadHandle(@Body UploadRequest uploadRequest);

    /**
     * Pc端控制器 获取游戏相关信息
     * @param gameid 游戏id
     */
    @GET(("app/game/name_logo"))
    Call<GameBeanModel> getGameNameLogo(@Query("gameid") int gameid,
                                     @Query("pid") String pid);

    /**
     * Unlike the JSON-body writes, rename sends file_id and name as
     * application/x-www-form-urlencoded fields in a PUT.
     */
    @PUT("user/v1/app/setting/key_handle/rename")
    @FormUrlEncoded
    Call<BaseModel> renameKeyHandle(@Field("file_id") int file_id,
                                       @Field("name") String name);

    /**
     * 获取维护通知信息
     */
    @GET(("app/user/game/mainten/notify/detail"))
    Call<MaintainStatusModel> getMaintainStatus();

}
