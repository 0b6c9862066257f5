/*
 * Measures the delay to one host for area selection, returning a whole number or -1 on failure.
 * measureDelay first tries PingUtil. If that gives no usable value, it times HTTP requests to port
 * 13080 through a Retrofit SpeedService built with one-second timeouts.
 */
package app.area

import app.net.api2.CookieJarImpl
import app.net.api2.HeaderInterceptor
import app.speed.PingUtil
import app.speed.SpeedService
import app.speed.TimeUtil
import app.util.HttpConfigurer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class SpeedTester(private val mIp: String) {
    private var mSpeedService: SpeedService? = null

    /**
     * 根据baseUrl创建一个 Retrofit
     */
    private fun createService(baseUrl: String): SpeedService {
        val build = OkHttpClient.Builder()
        build.connectTimeout(1L, TimeUnit.SECONDS)
        build.readTimeout(1L, TimeUnit.SECONDS)
        build.writeTimeout(1L, TimeUnit.SECONDS)
        build.addInterceptor(HeaderInterceptor())
        build.cookieJar(CookieJarImpl())
        build.retryOnConnectionFailure(true)
        HttpConfigurer.configure(build)
        val builder = Retrofit.Builder()
        builder.client(build.build())
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        val retrofit = builder.build()
        return retrofit.create(SpeedService::class.java)
    }

    /**
     * Returns the TimeUtil time once a request is answered with 204, or -1 for any other code or
     * any exception. It needs mSpeedService, which measureDelay sets before calling it.
     */
    private fun pingLatency(): Long {
        var d1 = -1L
        try {
            mSpeedService!!.getPingInfo().let {
                if (it.execute().code() == 204) {
                    d1 = TimeUtil.getInstance().getTime()
                }
            }
        } catch (error: Exception) {
        }
        return d1
    }

    fun measureDelay(): Int {
        mSpeedService = createService("http://${mIp}:13080")
        var delay = PingUtil.ping(mIp)
        // A null or -1 result means ping gave no value. Otherwise the value is rounded up to a
        // whole number, so 12.1 becomes 13.
        if (delay != null && delay.compareTo(BigDecimal(-1)) != 0)
            return delay.stripTrailingZeros().setScale(0, BigDecimal.ROUND_UP).toInt()
        // ping不可用时，先请求一次，再以第二次请求的耗时作为延迟
        val d1 = pingLatency()
        if (d1 == -1L) return -1
        val d2 = TimeUtil.getInstance().getTime()
        val d3 = pingLatency()
        if (d3 == -1L) return -1
        // The result is the duration of the second request: d3, taken after it, minus d2, taken
        // before it.
        return (d3 - d2).toInt()
    }
}
