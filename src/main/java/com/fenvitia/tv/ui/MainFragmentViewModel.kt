/*
 * Drives QR-code login on the main screen. requestQrCode creates a main-looper Handler, starts a
 * login check every 3 s and fetches a QR code, which it publishes through qrCode. checkLogin
 * queries the login state with the code's tid and reschedules itself until the first result has
 * tos 1 and code 100. It then stores the token, releases the handler and sets loginSuccess. A
 * separate delayed task replaces the code when it expires. A non-null handler means polling is
 * active, and releaseHandler or restartQrCode clear it so that requestQrCode can run again.
 */
package com.fenvitia.tv.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.core.lib.net.ApiClient
import app.core.lib.net.ApiService
import app.core.lib.net.HttpCallback
import app.core.lib.net.UserManager
import app.core.lib.util.SpUtil
import com.obvivex.analyticssdk.AnalyticsEvent
import com.fenvitia.tv.bean.LoginRes
import com.fenvitia.tv.bean.QrCodeRes
import com.calnelor.cloudgame.application.CloudGameApplication
import com.calnelor.common.base.BaseFragmentViewModel

/**
 * 处理主页逻辑
 */
class MainFragmentViewModel : BaseFragmentViewModel() {

    /**
     * 二维码bean
     */
    val qrCode = MutableLiveData<QrCodeRes>()

    /**
     * 登录成功flag
     */
    val loginSuccess = MutableLiveData<Boolean>()

    /**
     * 登录API
     */
    private val loginApi = ApiClient.create(ApiService::class.java)

    /**
     * 处理轮询功能的Handler
     */
    private var handler: Handler? = null

    /**
     * 获取二维码并开始轮询登录状态
     */
    fun requestQrCode() {
        //已在轮询中则不重复开始
        if (handler != null) {
            // Returning here keeps a second call from starting a parallel poll and a second QR
            // request.
            return
        }
        //使用轮询，任务开始时重设handler
        handler = Handler(Looper.getMainLooper())
        //开始轮询
        scheduleLoginCheck()
        // The login check is scheduled before the QR request returns; checkLogin reschedules
        // itself while qrCode is still null.
        loginApi.getQrCode()
            .enqueue(object : HttpCallback<QrCodeRes>() {
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    // Releasing the handler on failure also cancels the pending login check, and
                    // qrCode keeps whatever value it had before.
                    this@MainFragmentViewModel.releaseHandler()
                }

                override fun onSuccess(res: QrCodeRes?) {
                    qrCode.value = res
                    // A null body still clears qrCode and releases the handler, so a later
                    // requestQrCode call can restart.
                    res ?: return this@MainFragmentViewModel.releaseHandler()
                    //get expire time
                    val expireTime = res.expired_at * 1000L - System.currentTimeMillis()
                    //3min~5min come into effect
                    handler?.postDelayed({
                        // expired_at is treated as seconds, and the delay is clamped to
                        // 180000–300000 ms. For example, an expiry 60 s away still waits 3 min,
                        // and one 10 min away waits 5 min.
                        restartQrCode(this@MainFragmentViewModel)
                    }, expireTime.coerceAtMost(300000L).coerceAtLeast(180000L))
                }
            })
    }

    /**
     * 3s后检查一次登录状态
     * //100 login success
     */
    fun scheduleLoginCheck() {
        // If the handler has been released, nothing is posted, so polling stops.
        handler?.postDelayed({
            checkLogin(this)
        }, 3000)
    }

    /**
     * 更新QR过期后触发并重新获取二维码
     */
    private fun restartQrCode(it: MainFragmentViewModel) {
        //通过handler.remove关闭多余的任务
        it.handler?.removeCallbacksAndMessages(null)
        // The handler must be nulled here, because requestQrCode returns early while it is
        // non-null.
        it.handler = null
        it.requestQrCode()
    }

    /**
     * 检测是否登录成功并通知其他组件
     */
    private fun checkLogin(it: MainFragmentViewModel) {
        // Until a QR code has arrived, the check only reschedules itself.
        it.qrCode.value ?: return it.scheduleLoginCheck()
        // Only the first element of the returned list is inspected below.
        it.loginApi.queryLoginState(it.qrCode.value!!.tid, 6)
            .enqueue(object : HttpCallback<List<LoginRes>>() {
                override fun onSuccess(res: List<LoginRes>?) {
                    // A null or empty list reschedules the check, and so does a non-empty list
                    // without success.
                    if (res.isNullOrEmpty()) {
                        //查不到数据时，重新执行查询。
                        it.scheduleLoginCheck()
                        return
                    } else if (res[0].tos == 1 && res[0].code == 100) {
                        // The token is saved under "token" before UserManager.onLogin and
                        // refreshUserInfo run.
                        SpUtil.put("token", res[0].data.token)
                        UserManager.onLogin()
                        //登录成功后，main handler全部remove
                        it.releaseHandler()
                        UserManager.refreshUserInfo()
                        //通知登录成功
                        it.loginSuccess.value = true
                        // An analytics login event is reported with type 0 and the user id as a
                        // string.
                        val info = AnalyticsEvent.LoginInfo()
                        info.type = 0
                        info.user.userName = res[0].data.id.toString() + ""
                        AnalyticsEvent.onLogin(CloudGameApplication.a(), info)
                    } else {
                        // Any other tos or code keeps polling every 3 s.
                        it.scheduleLoginCheck()
                    }
                }
            })
    }

    /**
     * 释放handler
     */
    fun releaseHandler() {
        //记得remove释放,可以避免handler内存泄漏
        handler?.removeCallbacksAndMessages(null)
        //置空后可重新开始轮询
        handler = null
    }

    /**
     * Clearing the handler here means no delayed check or QR refresh runs after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        releaseHandler()
    }
}
