package app.speed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

/**
 * Speed test of one area host (http://<ip>:13080): a reachable host answers 204.
 */
interface SpeedService {
    @GET("ping")
    fun getPingInfo(): Call<ResponseBody>
}
