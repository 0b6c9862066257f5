package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.CloudPCInfoRes
import com.fenvitia.tv.bean.DisConnectRes
import com.fenvitia.tv.bean.HttpResBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's cloud PC: its state (token non-empty = a session runs) and ending the session.
 */
interface CloudPcApi {
    @GET("user/v1/cloudpc/info")
    fun getCloudPcInfo(): ApiCall<HttpResBean<CloudPCInfoRes>>

    @POST("user/v1/cloudpc/disconnect")
    fun disconnect(
        @Query("version") version: String,
        @Query("opr") opr: Int,
        @Query("tid") tid: Int
    ): ApiCall<HttpResBean<DisConnectRes>>
}
