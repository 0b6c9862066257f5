/*
 * Wraps a Retrofit call so that its results reach a ResultCallback through a given executor.
 * enqueue first calls onStart and then runs the request asynchronously. Each response or transport
 * failure is passed to callbackExecutor, where the body is checked with isValid, converted by the
 * ServiceLocator converter and delivered through onSuccess or onFailure. Each path ends with
 * onComplete. Transport and API errors go through NetworkConfig.mapError, while conversion errors
 * are reported unmapped. getCall instead runs the request synchronously on the caller's thread.
 */
package app.cloud.net

import cn.lingwoyun.tv.R
import com.calnelor.cloudgame.application.CloudGameApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executor

class ExecutorCall<Res>(
    private val callbackExecutor: Executor,
    private val networkConfig: NetworkConfig,
    private val delegate: Call<Res>
) : ApiCall<Res> {

    override fun getCall(): Response<Res> {
        return delegate.execute() as Response<Res>
    }

    override fun enqueue(callback: ResultCallback<Res>) {
        callback.onStart(delegate)
        delegate.enqueue(object : Callback<Res> {

            private fun dispatchFailure(
                executorCall: ExecutorCall<Res>,
                t: Throwable,
                callback: ResultCallback<Res>
            ) {
                callback.onFailure(executorCall.networkConfig.mapError(t))
                callback.onComplete()
            }

            private fun dispatchResponse(
                response: Response<Res>,
                callback: ResultCallback<Res>,
                executorCall: ExecutorCall<Res>
            ) {
                val body = response.body()
                // A null body, such as from a non-2xx response, or a body that isValid rejects is
                // treated as an API error.
                if (body != null && callback.isValid(body)) {
                    val result = try {
                        ServiceLocator.getConverter().convert(body)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(e)
                        callback.onComplete()
                        return
                    }
                    callback.onSuccess(result)
                } else {
                    val message =
                        CloudGameApplication.getApplication().getString(R.string.api_error)
                    // A 401 gets an empty message instead of the generic api_error text.
                    var errorMessage = if (response.code() == 401) "" else message
                    callback.onFailure(
                        executorCall.networkConfig.mapError(
                            ApiErrorException(errorMessage)
                        )
                    )
                }

                callback.onComplete()
            }

            override fun onResponse(call: Call<Res>, response: Response<Res>) {
                // Retrofit delivers this on its own thread, so the result is moved to
                // callbackExecutor before any callback method runs.
                callbackExecutor.execute { dispatchResponse(response, callback, this@ExecutorCall) }
            }

            override fun onFailure(call: Call<Res>, t: Throwable) {
                callbackExecutor.execute { dispatchFailure(this@ExecutorCall, t, callback) }
            }
        })
    }
}
