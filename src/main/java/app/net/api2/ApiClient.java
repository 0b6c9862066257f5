/*
 * Builds one shared OkHttp client and the Retrofit instances that use it. The base URL is read
 * once, at class init, from the first TextSupplier that ServiceLoader finds. If none is
 * registered, next() throws and class init fails. getInstance returns a single ApiClient that is
 * created lazily by its holder class. getApiService creates the ApiService proxy on first use and
 * then returns the same one.
 */
package app.net.api2;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import app.net.config.TextSupplier;
import android.os.Handler;
import android.os.Looper;

import app.util.HttpConfigurer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public final Map<String, Retrofit> serviceCache = new HashMap<>();

    public final OkHttpClient httpClient;
    public static final String baseUrl;
    static {
        // 获取 ServiceLoader
        ServiceLoader<TextSupplier> serviceLoader = ServiceLoader.load(TextSupplier.class);
        // 加载配置
        baseUrl = serviceLoader.iterator().next().getText();

    }

    public ApiService apiService;

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public final Retrofit buildRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient);
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        // Callbacks are posted to the main looper, so ApiCallback's onSuccess and onError run on
        // the UI thread.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        return builder.build();
    }

    public static class InstanceHolder {
        public static ApiClient instance = new ApiClient();
    }

    /**
     * Caches one Retrofit per base URL string, so a second call with the same URL reuses the first
     * instance.
     */
    public final Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = serviceCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl);
            serviceCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }


    public synchronized ApiService getApiService() {
        if (apiService != null) {
            return apiService;
        }
        apiService = getRetrofit(baseUrl).create(ApiService.class);
        return apiService;
    }

    public Retrofit getDefaultRetrofit() {
        return getRetrofit(baseUrl);
    }



    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(5L, TimeUnit.SECONDS);
        builder.writeTimeout(5L, TimeUnit.SECONDS);
        builder.addInterceptor(new HeaderInterceptor());
        builder.cookieJar(new CookieJarImpl());
        builder.retryOnConnectionFailure(true);
        // This runs after the defaults above, so the configurer receives a builder that already
        // has them set.
        HttpConfigurer.configure(builder);
        httpClient = builder.build();
    }
}
