package app.network;

import com.calnelor.cloudgame.bean.BaseModel;

import n.b;
import n.y.f_2;
import n.y.r;

public interface DeviceApi {
    /**
     * Reports this device's online state; status is passed as an integer query parameter with the
     * access token.
     */
    @f_2("/user/v1/device/online")
    b<BaseModel> reportDeviceOnline(@r("access_token") String accessToken,
                                    @r("status") int status);
}
