package app.cloud.net

import com.fenvitia.tv.bean.HttpResBean

/**
 * Gives the services of RetrofitClient and the converter that turns a response envelope into
 * what HttpCallback.handleResult receives.
 */
object ServiceLocator {
    private val converter = Converter()

    fun getConverter(): Converter = converter

    fun <T> createService(service: Class<T>): T = RetrofitClient.createService(service)

    class Converter {
        /**
         * Code 0 gives the envelope's data (null when absent); any other code throws an
         * ApiErrorException with the server's message, which reaches onFailure.
         */
        fun convert(body: Any): Any? {
            if (body !is HttpResBean<*>) return body
            if (body.code != 0) throw ApiErrorException(body.msg ?: "")
            return body.data
        }
    }
}
