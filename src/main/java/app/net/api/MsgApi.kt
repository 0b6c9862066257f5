package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.HttpListResBean
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.bean.MsgRes
import com.fenvitia.tv.bean.PushInfoRes
import retrofit2.http.GET
import retrofit2.http.Query

interface MsgApi {
    /** Pages of 20, from page 1. */
    @GET("user/v1/msg/list")
    fun getMsgList(@Query("page") page: Int): ApiCall<HttpResBean<HttpListResBean<MsgRes>>>

    @GET("user/v1/msg/detail")
    fun getMsgDetail(@Query("id") id: Int): ApiCall<HttpResBean<PushInfoRes>>
}
