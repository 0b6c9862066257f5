/*
 * Requests a join QR code and publishes it to one LiveData, then schedules a main-thread timer
 * that sets a second LiveData to true when the code should count as expired. Each load resets the
 * expiry flag to false and cancels any pending timer first. Clearing the view model also cancels
 * the timer.
 */
package com.fenvitia.tv.ui.game

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.GameApi
import com.fenvitia.tv.bean.JoinQrCodeRes
import com.calnelor.common.base.BaseFragmentViewModel

class PhoneConnectHintFragmentViewModel : BaseFragmentViewModel() {

    private val qrCodeLiveData = MutableLiveData<JoinQrCodeRes>()
    private val expireLiveData = MutableLiveData<Boolean>()

    fun getQrCodeLiveData(): MutableLiveData<JoinQrCodeRes> {
        return qrCodeLiveData
    }

    fun getExpireLiveData(): MutableLiveData<Boolean> {
        return expireLiveData
    }

    private var handler: Handler? = null

    fun clearHandler(){
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onCleared() {
        super.onCleared()
        clearHandler()
    }

    private val api = RetrofitClient.createService(GameApi::class.java)

    fun loadQrCode() {
        expireLiveData.value = false
        // Cancels any timer left from an earlier load before a new one can be scheduled.
        clearHandler()
        handler = Handler(Looper.getMainLooper())

        api.getJoinQrCode().enqueue(object : HttpCallback<JoinQrCodeRes>() {
            override fun handleResult(res: JoinQrCodeRes?) {
                qrCodeLiveData.value = res
                res?.let {
                    // expired_at is in seconds. For example, 600 s left gives 600000 ms, which is
                    // clamped to 300000, while 60 s left or a time already past gives 180000.
                    val miao = it.expired_at * 1000L - System.currentTimeMillis()
                    // Mark the code as expired after its remaining lifetime, kept between 3 and 5 minutes
                    handler?.postDelayed({
                        clearHandler()
                        expireLiveData.value = true
                    }, miao.coerceAtMost(5 * 60_000L).coerceAtLeast(3 * 60_000L))
                }

            }
        })
    }
}
