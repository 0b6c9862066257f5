package app.net.api2;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import app.net.config.TextSupplier;
import app.util.HttpConfigurer;

import k.x;

import n.s;

public class ApiClient {

    /**
     * Keyed by base URL; plain HashMap, so it is only filled inside the synchronized getApiService
     * or by callers that serialize access.
     */
    public final Map<String, s> serviceCache = new HashMap<>();

    public final x httpClient;
    public static final String baseUrl;
    static {
        // 获取 ServiceLoader
        ServiceLoader<TextSupplier> serviceLoader = ServiceLoader.load(TextSupplier.class);
        // 加载配置
        baseUrl = serviceLoader.iterator().next().getText();

    }

    public ApiService apiService;

    /**
     * Lazy holder: the client is built on first use.
     */
    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public final s buildRetrofit(String baseUrl) {
        s.b builder = new s.b();
        builder.g(httpClient);
        builder.c(baseUrl);
        builder.b(n.x.a.a.f());
        return builder.e();
    }

    public static class InstanceHolder {
        public static ApiClient instance = new ApiClient();
    }

    public final s getRetrofit(String baseUrl) {
        s retrofit = serviceCache.get(baseUrl);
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
        // Built once and reused for the life of the singleton.
        apiService = getRetrofit(baseUrl).b(ApiService.class);
        return apiService;
    }

    public s getDefaultRetrofit() {
        return getRetrofit(baseUrl);
    }



    public ApiClient() {
        x.b builder = new x.b();
        // Timeouts of 3 s and 5 s keep failed calls short; HttpConfigurer runs last, so it can
        // override these settings.
        builder.d(3L, TimeUnit.SECONDS);
        builder.j(5L, TimeUnit.SECONDS);
        builder.m(5L, TimeUnit.SECONDS);
        builder.a(new HeaderInterceptor());
        builder.e(new CookieJarImpl());
        builder.k(true);
        HttpConfigurer.configure(builder);
        httpClient = builder.c();
    }
}
