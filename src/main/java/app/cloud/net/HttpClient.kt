package app.cloud.net

import app.net.api2.HeaderInterceptor
import cn.lingwoyun.tv.R
import com.calnelor.cloudgame.application.CloudGameApplication
import okhttp3.Interceptor
import java.io.IOException

/**
 * Common request headers of RetrofitClient and the error mapping of its calls.
 */
class HttpClient : NetworkConfig {
    /**
     * The same headers as the api2 client: x-token (the stored login token), x-client,
     * x-version and x-appid.
     */
    fun createInterceptor(): Interceptor = HeaderInterceptor()

    /** A network failure shows the common error text; API errors keep their message. */
    override fun mapError(throwable: Throwable): Throwable {
        if (throwable is IOException) {
            return ApiErrorException(CloudGameApplication.getApplication().getString(R.string.api_error))
        }
        return throwable
    }
}
