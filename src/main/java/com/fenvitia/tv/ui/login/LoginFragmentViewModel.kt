/*
 * Runs the QR-code login flow: requestQrCode fetches a code, starts polling for a login result
 * every three seconds and schedules an expiry timeout, all on one main-looper Handler. That
 * handler also marks the flow as active: requestQrCode does nothing while it exists, and
 * stopPolling cancels every pending poll and timeout and drops it, after which schedulePoll posts
 * nothing. A login stores the user, reconnects the web socket and reports through
 * loginSuccessLive; a timeout reports through expiredLive.
 */
package com.fenvitia.tv.ui.login

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.obvivex.analyticssdk.AnalyticsEvent
import com.fenvitia.tv.bean.LoginQrCodeResBean
import com.fenvitia.tv.bean.LoginRes
import com.calnelor.cloudgame.application.CloudGameApplication
import com.calnelor.common.base.BaseFragmentViewModel
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.cloud.net.WebSocketManager
import app.common.UserSession
import app.net.api.LoginApi
import kotlin.math.max
import kotlin.math.min

class LoginFragmentViewModel : BaseFragmentViewModel() {
    private val loginApi = RetrofitClient.createService(LoginApi::class.java)

    private var handler: Handler? = null

    val qrCodeLive = MutableLiveData<LoginQrCodeResBean>()

    val loginSuccessLive = MutableLiveData<Boolean>()

    val expiredLive = MutableLiveData<Boolean>()

    /**
     * Polls every 3 s until a login is reported. A null or empty result schedules another poll, as
     * does a non-matching result.
     */
    fun schedulePoll() {
        handler?.postDelayed({
            // The poll starts once the QR code has arrived, so its ticket is there.
            val loginQrCodeResBean = qrCodeLive.value ?: return@postDelayed
            loginApi.getLoginMessages(tid = loginQrCodeResBean.tid, 6)
                .enqueue(object : HttpCallback<List<LoginRes>>() {
                    override fun handleResult(list: List<LoginRes>?) {
                        if (list.isNullOrEmpty()) {
                            schedulePoll()
                            return
                        }
                        // Only the first entry is checked, and a login needs both tos and code to
                        // match.
                        if (list[0].tos == 1 && list[0].code == 100) {
                            UserSession.saveUserInfo(list[0].data)
                            // The socket is released and polling stopped before connecting again,
                            // after the new user info is saved.
                            WebSocketManager.release()
                            stopPolling()
                            WebSocketManager.connect(false)
                            loginSuccessLive.value = true
                            val loginInfo = AnalyticsEvent.LoginInfo()
                            loginInfo.type = 0
                            loginInfo.user.userName = list[0].data.id.toString()
                            AnalyticsEvent.onLogin(CloudGameApplication.getApplication(), loginInfo)
                        } else {
                            schedulePoll()
                        }
                    }

                })

        }, 3000)
    }

    fun stopPolling() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun requestQrCode() {
        // A flow already in progress is left alone, so repeated presses of the retry button do not
        // start a second one.
        if (handler != null) return
        expiredLive.value = false
        handler = Handler(Looper.getMainLooper())
        loginApi.getLoginQrCode().enqueue(object : HttpCallback<LoginQrCodeResBean>() {
            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                // Dropping the handler on failure lets the next requestQrCode start over.
                stopPolling()
            }

            override fun handleResult(bean: LoginQrCodeResBean?) {
                qrCodeLive.value = bean
                if (bean != null) {
                    schedulePoll()
                    // url_expire_at is taken as seconds and turned into milliseconds left from
                    // now.
                    val duration = (bean.url_expire_at * 1000L) - System.currentTimeMillis()
                    handler?.postDelayed({
                        stopPolling()
                        expiredLive.value = true
                    }, max(min(5 * 60 * 1000L, duration), 3 * 60 * 1000L))
                } else {
                    stopPolling()
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        stopPolling()
    }
}
