package app.net.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The one server-address setting. When the JVM system property `cloudgame.server` holds a base
 * address (e.g. `http://127.0.0.1:18080`), every request of every OkHttpClient the app builds
 * (HTTP APIs, WebSocket, speed test) and every download URL goes to that server instead of the
 * host the code names: scheme, host and port are replaced, path and query are kept. A `wss`
 * WebSocket URL reaches OkHttp as `https` and goes out as the setting's scheme (`http` -> `ws`).
 * Unset (or blank), the code's own hosts are used.
 */
object ServerOverride {
    const val PROPERTY = "cloudgame.server"

    /** The server every address is sent to, or null when the setting is unset. */
    @JvmStatic
    fun server(): HttpUrl? = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()

    @JvmStatic
    fun rewrite(url: HttpUrl): HttpUrl {
        val server = server() ?: return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    /** The same rewrite for a URL string (downloads, web pages); a string that is no URL is kept. */
    @JvmStatic
    fun rewrite(url: String): String {
        if (server() == null) return url
        return url.toHttpUrlOrNull()?.let { rewrite(it).toString() } ?: url
    }

    private val interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = rewrite(request.url)
        if (url == request.url) chain.proceed(request) else chain.proceed(request.newBuilder().url(url).build())
    }

    /** Installs the rewrite in a client being built; the property is read on every request. */
    @JvmStatic
    fun install(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)
}
