/*
 * Runs a pay screen: it loads the cycle cards, asks the pay strategy for a QR code order for a
 * chosen card, then polls the payment result every 3 seconds. Polling ends when payment succeeds,
 * when the code expires, or when the model is cleared. The nullable main-looper handler is both
 * the scheduler and the session flag: createQrCode replaces it, stopQuery clears it, and every
 * poll or expiry runnable posted on it is dropped with it. Results go out through cycleCards,
 * qrCode and paySuccess.
 */
package com.fenvitia.tv.ui.pay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.PayApi
import app.pay2.PayStrategy
import com.fenvitia.tv.bean.CycleCardRes
import com.fenvitia.tv.bean.LoginRes
import com.fenvitia.tv.bean.QrCodeForPayRes
import com.calnelor.common.base.BaseActivityViewModel
import kotlin.math.max
import kotlin.math.min

class PayFragmentViewModel : BaseActivityViewModel() {
    val cycleCards = MutableLiveData<List<CycleCardRes>>()
    val qrCode = MutableLiveData<QrCodeForPayRes?>()
    private val payApi: PayApi = RetrofitClient.createService(PayApi::class.java)
    private val request = PayStrategy.PayStrategyFactory().create()
    /**
     * Null means nothing is scheduled, so startPolling and the expiry post do nothing.
     */
    private var handler: Handler? = null
    val paySuccess = MutableLiveData<Boolean>()

    private fun startPolling() {
        // After stopQuery the handler is null, so this safe call ends the poll chain instead of
        // posting again.
        handler?.postDelayed({ queryPayResult() }, 3000)
    }

    private fun queryPayResult() {
        if (qrCode.value == null) return
        // The code is captured at send time so the answer can be matched against the current one
        // later.
        val data = qrCode.value!!
        payApi.getLoginMessages(data.tid, 6)
            .enqueue(object : HttpCallback<List<LoginRes>>() {
                override fun handleResult(res: List<LoginRes>?) {
                    // An answer for a code that a newer one replaced starts no second poll chain.
                    if (qrCode.value !== data) return
                    if (res.isNullOrEmpty()) {
                        // An empty (null or no entries) answer schedules another query 3 seconds
                        // later, as does a non-null answer that is not a success.
                        startPolling()
                    } else {
                        // 判断收款结果 200
                        //tos=2 且code=200则代表收款成功
                        val result = res[0].tos == 2 && res[0].code == 200
                        if (result) {
                            paySuccess.value = true
                            stopQuery()
                        } else {
                            startPolling()
                        }
                    }
                }
            })
    }

    fun stopQuery() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun loadCycleCards() {
        // A non-null handler means the cards already arrived or a code is live, so no request is
        // sent; after stopQuery this can load again.
        if (handler != null) return
        payApi.getCycleCards().enqueue(object : HttpCallback<List<CycleCardRes>>() {
            override fun handleResult(res: List<CycleCardRes>?) {
                handler = Handler(Looper.getMainLooper())
                cycleCards.value = res
            }
        })
    }

    fun createQrCode(cycleCardRes: CycleCardRes) {
        // Cancels the previous code's polls and expiry timer before the new handler replaces it.
        stopQuery()
        handler = Handler(Looper.getMainLooper())
        request.createOrder(cycleCardRes, QrCodeCallback(cycleCardRes, this))
    }

    private class QrCodeCallback(
        private val cycleCardRes: CycleCardRes, private val model: PayFragmentViewModel
    ) : (QrCodeForPayRes) -> Unit {
        override fun invoke(res: QrCodeForPayRes) {
            res.position = cycleCardRes.position
            model.qrCode.value = res

            //轮询支付结果
            model.startPolling()

            // url_expire_at is in seconds and the clock is in milliseconds. An expiry 10 minutes
            // ahead gives 600000, which is clamped to 300000. One already passed gives a negative
            // delay, which becomes 180000.
            val delay = res.url_expire_at * 1000L - System.currentTimeMillis()
            model.handler?.postDelayed({
                model.stopQuery()
                // With the code cleared, queryPayResult returns at once and late answers fail the
                // identity check.
                model.qrCode.value = null
            }, max(min(5 * 60 * 1000L, delay), 3 * 60 * 1000L))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes pending runnables so none run after the model is cleared.
        stopQuery()
    }
}
