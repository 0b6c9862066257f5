/*
 * Holds the join QR code and the applet code image for the game screen and keeps the QR code
 * fresh. refreshQrCode cancels any pending refresh, fetches a new code, publishes it and schedules
 * the next fetch from its expiry; the applet image is fetched only while none is held.
 * cancelRefresh drops the handler, so a response arriving after it still publishes but schedules
 * nothing; onCleared calls it.
 */
package com.fenvitia.tv.ui.game

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.GameApi

import com.fenvitia.tv.bean.JoinQrCodeRes
import com.calnelor.common.base.BaseActivityViewModel

import kotlin.math.max
import kotlin.math.min

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TvGamePlayViewModel : BaseActivityViewModel() {

    val qrCodeLiveData = MutableLiveData<JoinQrCodeRes>()

    val appletCodeLiveData = MutableLiveData<Bitmap>()

    private var handler: Handler? = null

    private val gameApi = RetrofitClient.createService(GameApi::class.java)

    override fun onCleared() {
        super.onCleared()
        cancelRefresh()
    }

    fun cancelRefresh() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    fun loadAppletCode() {
        gameApi.getAppletQrCode().enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                val responseBody = response.body()
                responseBody?.let {
                    // decodeStream yields null on undecodable data, and that null is then posted
                    // as the value.
                    val bitmap = BitmapFactory.decodeStream(it.byteStream())
                    appletCodeLiveData.value = bitmap
                }
            }
        })
    }

    fun refreshQrCode() {
        cancelRefresh()
        handler = Handler(Looper.getMainLooper())
        gameApi.getJoinQrCode().enqueue(object : HttpCallback<JoinQrCodeRes>() {
            override fun handleResult(bean: JoinQrCodeRes?) {
                qrCodeLiveData.value = bean
                if (bean != null) {
                    // 按过期时间刷新二维码，间隔限制在三到五分钟之间
                    val deltaTime = bean.expired_at * 1000L - System.currentTimeMillis()
                    // expired_at is in seconds, hence the times 1000. Example: an expiry 10
                    // minutes away gives 5 minutes, 4 minutes away gives 4, and a past expiry
                    // gives the 3-minute floor.
                    handler?.postDelayed({
                        refreshQrCode()
                    }, max(min(5 * 60 * 1000L, deltaTime), 3 * 60 * 1000L))
                }
            }
        })
        if (appletCodeLiveData.value == null) {
            loadAppletCode()
        }
    }


}
