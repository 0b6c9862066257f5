/*
 * Builds one shared OkHttp client and Retrofit instance the first time the object is used, and
 * creates service proxies from them. Retrofit parses JSON with Gson, and ApiCall return types go
 * through ResultCallAdapterFactory with main-thread delivery.
 */
package app.cloud.net

import app.net.config.ServerOverride
import app.tv.TvOnlineFlag
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * The same instance supplies the header interceptor and is also passed to the adapter factory
     * as its config.
     */
    val headerInterceptor =  HttpClient()
    val retrofit: Retrofit
    val httpClient: OkHttpClient

    init {
        val okClientBuilder = OkHttpClient().newBuilder()
        // timeoutSeconds is a const and is inlined at compile time, so using it above its
        // declaration still gives 20 seconds.
        okClientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        okClientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        okClientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS)

        //连接失败重试
        okClientBuilder.retryOnConnectionFailure(true)

        //统一header处理
        okClientBuilder.addInterceptor(headerInterceptor.createInterceptor())
        ServerOverride.install(okClientBuilder)

        //抓包
        TvOnlineFlag.takeIf { it.isOnline }?.let {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            // As a network interceptor, it logs requests after application interceptors such as
            // the header one have run.
            okClientBuilder.addNetworkInterceptor(logInterceptor)
        }
        httpClient = okClientBuilder.build()

        val build = Retrofit.Builder()
        // Relative paths in service annotations resolve against this base URL.
        build.baseUrl("https://cpc.cloudplay.example/")
        build.client(httpClient)
        build.addConverterFactory(GsonConverterFactory.create())
        build.addCallAdapterFactory(ResultCallAdapterFactory(MainThreadExecutor(),headerInterceptor))
        // This executor covers Retrofit's own Call callbacks, and the adapter factory gets a
        // separate MainThreadExecutor.
        build.callbackExecutor(MainThreadExecutor())
        retrofit = build.build()
    }

    //响应超时时间 秒
    private const val timeoutSeconds = 20L

    fun <T> createService(service: Class<T>) : T{
        return retrofit.create(service)
    }
}
