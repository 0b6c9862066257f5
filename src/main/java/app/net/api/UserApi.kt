package app.net.api

import app.cloud.net.ApiCall
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.bean.UserInfoBean
import retrofit2.http.GET

interface UserApi {
    @GET("user/v1/user/info")
    fun getUserInfo(): ApiCall<HttpResBean<UserInfoBean>>
}
