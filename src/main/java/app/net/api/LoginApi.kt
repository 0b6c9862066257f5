package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.bean.LoginQrCodeResBean
import com.fenvitia.tv.bean.LoginRes
import retrofit2.http.GET
import retrofit2.http.Query

interface LoginApi {
    @GET("user/v1/login/qrcode")
    fun getLoginQrCode(): ApiCall<HttpResBean<LoginQrCodeResBean>>

    /** Messages of a QR ticket; null data while nothing happened, a login is tos 1 with code 100. */
    @GET("user/v1/login/messages")
    fun getLoginMessages(@Query("tid") tid: String, @Query("type") type: Int): ApiCall<HttpResBean<List<LoginRes>>>
}
