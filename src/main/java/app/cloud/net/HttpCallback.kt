/*
 * Base ResultCallback for HttpResBean responses that manages a loading dialog and error toasts
 * around a request. onStart registers a NetworkLifecycleObserver for the call on the given
 * lifecycle and may show the app dialog, and onComplete undoes both. Subclasses implement only
 * handleResult, which receives the converted result cast to T.
 */
package app.cloud.net

import androidx.lifecycle.Lifecycle
import app.common.showToast
import com.fenvitia.tv.App
import com.fenvitia.tv.bean.HttpResBean
import com.fenvitia.tv.network.NetworkLifecycleObserver
import retrofit2.Call

abstract class HttpCallback<T>(
    private val lifecycle: Lifecycle? = null,
    private val showLoading: Boolean = false,
    private val showError: Boolean = true
) : ResultCallback<HttpResBean<T>> {

    private var lifecycleObserver: NetworkLifecycleObserver? = null


    abstract fun handleResult(value: T?)

    override fun onStart(call: Call<HttpResBean<T>>) {
        lifecycle?.let {
            @Suppress("UNCHECKED_CAST")
            lifecycleObserver = NetworkLifecycleObserver(call)
            lifecycle.addObserver(lifecycleObserver!!)
        }

        if (showLoading) {
            App.instance.dialog?.show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // T is erased at runtime, so a wrong type fails only where the subclass uses the value.
        handleResult(result as T)
    }

    override fun onFailure(throwable: Throwable) {
        if (showError) {
            throwable.message?.showToast()
        }
    }

    override fun isValid(value: HttpResBean<T>): Boolean {
        return ResultCallback.Defaults.isValid(this, value)
    }

    override fun onComplete() {
        if (showLoading) {
            App.instance.dialog?.dismiss()
        }

        lifecycle?.let {
            // This relies on onStart having run first; otherwise lifecycleObserver is null and the
            // !! throws.
            it.removeObserver(lifecycleObserver!!)
            lifecycleObserver = null
        }
    }
}
