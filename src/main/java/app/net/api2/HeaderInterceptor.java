package app.net.api2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.application.CloudGameApplication;
import com.calnelor.cloudgame.network.R;

import app.util.Prefs;

import java.io.IOException;

import k.a0;
import k.c0;
import k.t;
import k.u;

/**
 * Adds the token, client, version and app id values to every request that passes through it, and
 * refreshes "timestamp" when the request carries one.
 */
public class HeaderInterceptor implements u {

    @NonNull
    @Override
    public c0 a(u.a chain) throws IOException {
        a0 originalRequest = chain.d();
        // Only requests that already carry a non-empty "timestamp" value get it refreshed, as
        // getFirstOpenDay declares; other requests keep their original address.
        if (!TextUtils.isEmpty(originalRequest.c("timestamp"))) {
            t.a httpUrlBuilder = originalRequest.i().p();
            // The value is the send time in milliseconds, taken per call, so a retried request
            // gets a new value.
            httpUrlBuilder.b("timestamp",  String.valueOf(System.currentTimeMillis()));
            t httpUrl = httpUrlBuilder.c();
            a0.a builder = originalRequest.g();
            builder.j(httpUrl);
            originalRequest = builder.b();
        }

        // This text is sent as x-version whenever the package lookup below throws.
        String version = "获取出错";
        try {
            version = CloudGameApplication.getApplication().getPackageManager().getPackageInfo(CloudGameApplication.getApplication().getPackageName(), 0).versionName;
        }catch (Exception e){}
        // An empty token is still sent when none is stored.
        String token = Prefs.getString2(CloudGameApplication.getApplication(),"user_flutter_token","");
        a0.a requestBuilder = originalRequest.g();
        requestBuilder.a("x-token",token);
        // The client value is always 2.
        requestBuilder.a("x-client", String.valueOf(2));
        requestBuilder.a("x-version",version);
        requestBuilder.a("x-appid", CloudGameApplication.getApplication().getResources().getString(R.string.appid));
        a0 request = requestBuilder.b();
        return chain.e(request);

    }
}
