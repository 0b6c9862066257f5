package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.ConnectInfoRes
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.bean.LoginRes
import com.fenvitia.tv.bean.QrCodeRes
import com.fenvitia.tv.bean.TipsRes
import com.fenvitia.tv.bean.VersionReq
import com.fenvitia.tv.bean.VersionRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SystemApi {
    /** Connect info of the running session; a non-empty token means one exists. */
    @GET("user/v1/cloudpc/connect_info")
    fun getConnectInfo(): ApiCall<HttpResBean<ConnectInfoRes>>

    /** The newest app version; update_type 2 is a forced update. */
    @POST("user/v1/system/version")
    fun checkVersion(@Body req: VersionReq): ApiCall<HttpResBean<VersionRes>>

    @GET("user/v1/system/tips")
    fun getTips(): ApiCall<HttpResBean<TipsRes>>

    @GET("user/v1/system/auth_qrcode")
    fun getAuthQrCode(): ApiCall<HttpResBean<QrCodeRes>>

    /** QR code of the phone-projection login (screen scan). */
    @GET("user/v1/system/device_qrcode")
    fun getDeviceQrCode(): ApiCall<HttpResBean<QrCodeRes>>

    /** Messages of a QR ticket; null data while nothing happened. */
    @GET("user/v1/login/messages")
    fun getLoginMessages(@Query("tid") tid: String, @Query("type") type: Int): ApiCall<HttpResBean<List<LoginRes>>>
}
