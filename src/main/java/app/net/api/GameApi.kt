package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.AllAreasRes
import com.fenvitia.tv.bean.AreaForGameRes
import com.fenvitia.tv.bean.CoinRes
import com.fenvitia.tv.bean.DispatcherReq
import com.fenvitia.tv.bean.GameClassifyRes
import com.fenvitia.tv.bean.GameListRes
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.bean.JoinQrCodeRes
import com.fenvitia.tv.bean.SearchGameRes
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Games, areas and dispatch, balance, and the play-session calls of the TV client
 * (RetrofitClient). The area and dispatch calls are made blocking (AreaHelper), so they return a
 * plain retrofit2 Call.
 */
interface GameApi {
    @GET("user/v1/game/classify")
    fun getGameClassify(): ApiCall<HttpResBean<GameClassifyRes>>

    @GET("user/v1/game/region_classify")
    fun getRegionGameClassify(@Query("region") region: Int): ApiCall<HttpResBean<GameClassifyRes>>

    @GET("user/v1/game/list")
    fun getGameList(
        @Query("kind_id") kindId: Int,
        @Query("endpoint") endpoint: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 20
    ): ApiCall<HttpResBean<GameListRes>>

    @GET("user/v1/game/played")
    fun getPlayedGames(): ApiCall<HttpResBean<GameListRes>>

    @GET("user/v1/game/search")
    fun searchGame(@Query("keyword") keyword: String): ApiCall<HttpResBean<SearchGameRes>>

    @GET("user/v1/user/coin")
    fun getCoinInfo(): ApiCall<HttpResBean<CoinRes>>

    @GET("user/v1/area/user")
    fun getArea(): Call<HttpResBean<Any>>

    @GET("user/v1/area/game")
    fun getAreaForGame(@Query("game_id") gameId: Int): Call<HttpResBean<AreaForGameRes>>

    @GET("user/v1/area/all")
    fun getAllAreas(): Call<HttpResBean<AllAreasRes>>

    /** Answers the dispatch id. */
    @POST("user/v1/dispatch")
    fun dispatch(@Body req: DispatcherReq): Call<HttpResBean<Int>>

    @POST("user/v1/game/report")
    fun reportGame(@Query("game_id") gameId: Int): Call<HttpResBean<Any>>

    /** Session heartbeat of the play screen: status 1 on every beat, 0 when leaving. */
    @POST("user/v1/session/update")
    fun updateSession(@Query("room") room: String, @Query("status") status: Int): Call<HttpResBean<Any>>

    /** QR code a phone scans to join the session. */
    @GET("user/v1/session/join_qrcode")
    fun getJoinQrCode(): ApiCall<HttpResBean<JoinQrCodeRes>>

    /** The applet code, as an image. */
    @GET("user/v1/session/applet_qrcode")
    fun getAppletQrCode(): Call<ResponseBody>
}
