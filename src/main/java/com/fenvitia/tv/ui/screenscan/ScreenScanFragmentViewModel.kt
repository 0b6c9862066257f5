package com.fenvitia.tv.ui.screenscan

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import app.common.UserSession
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.cloud.net.WebSocketManager
import app.net.api.SystemApi
import app.util.Prefs

import com.obvivex.analyticssdk.AnalyticsEvent
import com.fenvitia.tv.bean.LoginRes
import com.fenvitia.tv.bean.QrCodeRes
import com.calnelor.cloudgame.application.CloudGameApplication
import com.calnelor.common.base.BaseFragmentViewModel

import kotlin.math.max
import kotlin.math.min

class ScreenScanFragmentViewModel: BaseFragmentViewModel() {
    val qrCodeData = MutableLiveData<QrCodeRes>()
    val lineUpData=MutableLiveData<Boolean>()
    private val loginService = RetrofitClient.createService(SystemApi::class.java)
    private var handler: Handler? = null
    val expiredData= MutableLiveData<Boolean>()

    /**
     * Polls the login state for the current QR code's tid and reschedules itself until the reply
     * is a login.
     */
    private fun checkLogin() {
        val qrCodeRes = qrCodeData.getValue()
        if (qrCodeRes != null) {
            loginService.getLoginMessages(qrCodeRes.tid, 6).enqueue(object : HttpCallback<List<LoginRes>>() {
                override fun handleResult(res: List<LoginRes>?) {
                    if (res==null || res.isEmpty()) {
                        // 没有数据继续轮询
                        scheduleLoginCheck()
                    } else {
                        // Only the first entry is examined; success needs tos 1 and code 100. Any
                        // other non-empty reply polls again.
                        if(res[0].tos==1&&res[0].code==100){
                            //登录成功
                            WebSocketManager.release()
                            var userInfo=UserSession.userInfo
                            // When the logged-in id matches the stored user, only the token is
                            // refreshed; otherwise just the token and, for the play screen, its user's id are saved.
                            if(userInfo!=null&&res[0].data.id==userInfo.id) {
                                userInfo.token=res[0].data.token
                                UserSession.saveUserInfo(userInfo)
                            }else {
                                UserSession.saveToken(res[0].data.token)
                                Prefs.putLong(CloudGameApplication.getApplication(), "user_id", res[0].data.id.toLong())
                            }
                            // Polling stops before the socket reconnects, so no later check runs.
                            stopPolling()
                            WebSocketManager.connect(true)
                            lineUpData.value=true
                            var login = AnalyticsEvent.LoginInfo()
                            // 可根据实际情况设置登录事件的基本信息，如登录id，登录类型等。
                            login.type = 0
                            login.user.userName = res[0].data.id.toString()
                            AnalyticsEvent.onLogin(CloudGameApplication.getApplication(),login)
                        } else {
                            scheduleLoginCheck()
                        }
                    }
                }
            })
        } else {
            scheduleLoginCheck()
        }
    }
    fun scheduleLoginCheck() {
        // Does nothing once handler is null, which ends polling after stop or expiry.
        handler?.postDelayed(Runnable { checkLogin() }, 3000)
    }
    fun stopPolling() {
        // 移除所有的延迟任务
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun fetchQrCode(){
        // A non-null handler means a QR session is already running, so repeated calls do nothing.
        if(handler!=null)
            return
        expiredData.value=false
        handler =  android.os.Handler(Looper.getMainLooper())
        // Polling starts before the QR reply arrives; checkLogin waits while qrCodeData is null.
        scheduleLoginCheck()
        // 生成 qrcode
        loginService.getDeviceQrCode().enqueue(object : HttpCallback<QrCodeRes>() {
            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                stopPolling()
            }

            override fun handleResult(res: QrCodeRes?) {
                qrCodeData.value=res
                // A null body releases the handler too, so a later fetchQrCode can start again.
                if (res == null) stopPolling()
                res?.let {
                    // expired_at is in seconds. The delay is clamped to 180000..300000 ms, e.g.
                    // 100 s remaining gives 180000 ms.
                    val ms = it.expired_at * 1000L - System.currentTimeMillis()
                    handler?.postDelayed({
                        // On expiry, pending polls are removed and handler cleared, so fetchQrCode
                        // can run again.
                        handler?.removeCallbacksAndMessages(null)
                        handler=null
                        expiredData.value=true
                    }, max(min(300000L,ms),180000L))
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        stopPolling()
    }
}
