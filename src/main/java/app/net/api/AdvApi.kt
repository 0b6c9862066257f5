package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.AdvRes
import com.fenvitia.tv.bean.HttpResBean
import retrofit2.http.GET
import retrofit2.http.Query

interface AdvApi {
    @GET("user/v1/adv")
    fun getAdv(@Query("idx") idx: String): ApiCall<HttpResBean<List<AdvRes>>>
}
