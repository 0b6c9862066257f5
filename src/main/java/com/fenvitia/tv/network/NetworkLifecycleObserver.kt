/*
 * Ties a Retrofit call to a lifecycle owner: on ON_DESTROY the call is cancelled if it has already
 * executed, and a log line is written in every case.
 */
package com.fenvitia.tv.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import retrofit2.Call
import util.log.LogUtil

class NetworkLifecycleObserver(private val call: Call<*>) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        if (call.isExecuted()) {
            call.cancel()
        }
        LogUtil.logInfo("取消接口的调用")
    }
}
