/*
 * Adds app headers to each request of the shared client before it is sent. A request with a
 * non-empty timestamp header first gets a timestamp query parameter set to the current epoch
 * milliseconds, and the header stays on the request. Every request then gets x-token from
 * KvStorage, x-client fixed at 2, x-version from the installed versionName, and x-appid from the
 * appid string resource.
 */
package app.net.api2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.network.R;

import app.common.KvStorage;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (!TextUtils.isEmpty(originalRequest.header("timestamp"))) {
            HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder();
            httpUrlBuilder.addQueryParameter("timestamp",  String.valueOf(System.currentTimeMillis()));
            HttpUrl httpUrl = httpUrlBuilder.build();
            Request.Builder builder = originalRequest.newBuilder();
            builder.url(httpUrl);
            originalRequest = builder.build();
        }

        // This fixed fallback text is sent as x-version if the package lookup throws; the
        // exception is otherwise ignored.
        String version = "获取出错";
        try {
            version = CloudGameApplication.getApplication().getPackageManager().getPackageInfo(CloudGameApplication.getApplication().getPackageName(), 0).versionName;
        }catch (Exception e){}
        String token = KvStorage.INSTANCE.getString("token");
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // addHeader appends, so a request that already has one of these headers ends up carrying
        // both values.
        requestBuilder.addHeader("x-token",token);
        requestBuilder.addHeader("x-client", String.valueOf(2));
        requestBuilder.addHeader("x-version",version);
        requestBuilder.addHeader("x-appid", CloudGameApplication.getApplication().getResources().getString(R.string.appid));
        Request request = requestBuilder.build();
        return chain.proceed(request);

    }
}
