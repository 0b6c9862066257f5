package com.fenvitia.tv.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.lib.util.common.Logger
import http.HttpCall

/**
 * Ties an HTTP call to a lifecycle owner so the call is cancelled when the owner is destroyed.
 */
class NetworkLifecycleObserver(private val call: HttpCall<*>) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // Cancels only a call that has already started; the log line runs either way.
        if (call.isExecuted()) {
            call.cancel()
        }
        Logger.info("取消接口的调用")
    }
}
