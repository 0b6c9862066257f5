/*
 * Retrofit declaration of one GET call that reports the device's online status, with the access
 * token and an integer status sent as query parameters.
 */
package app.network;

import com.calnelor.cloudgame.bean.BaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceApi {
    @GET("/user/v1/device/online")
    Call<BaseModel> reportDeviceOnline(@Query("access_token") String accessToken,
                                    @Query("status") int status);
}
