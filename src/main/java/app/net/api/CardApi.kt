package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.HttpResBean
import retrofit2.http.POST
import retrofit2.http.Query

interface CardApi {
    /** Redeems a code; data is an ExchangeCodeRes ({res, type}). */
    @POST("user/v1/card/redeem")
    fun redeemCard(@Query("code") code: String): ApiCall<HttpResBean<Any>>
}
