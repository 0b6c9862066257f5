package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.CycleCardRes
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.bean.LoginRes
import com.fenvitia.tv.bean.QrCodeForPayReq
import com.fenvitia.tv.bean.QrCodeForPayRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {
    @GET("user/v1/pay/cycle_cards")
    fun getCycleCards(): ApiCall<HttpResBean<List<CycleCardRes>>>

    /** Creates an order and answers its QR code (url) and ticket (tid). */
    @POST("user/v1/pay/order")
    fun createOrder(@Body req: QrCodeForPayReq): ApiCall<HttpResBean<QrCodeForPayRes>>

    /** Messages of an order's ticket; null data while unpaid, paid is tos 2 with code 200. */
    @GET("user/v1/login/messages")
    fun getLoginMessages(@Query("tid") tid: String, @Query("type") type: Int): ApiCall<HttpResBean<List<LoginRes>>>
}
