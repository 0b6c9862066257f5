/*
 * Fetches a QR code image from the game API while the view is set up and shows it, and forwards
 * the "to app" tap to a listener set by the caller. The request runs asynchronously through
 * Retrofit, so the image appears only after the response callback runs.
 */
package com.fenvitia.tv.ui.game

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import app.cloud.net.RetrofitClient
import app.net.api.GameApi
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogAppletBinding
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppletDialog : BaseDialog<DialogAppletBinding, NullDataBean>() {

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * This is read only once, in initView, so it must be assigned before the view is initialized
     * to take effect.
     */
    var onClickToAppListener: View.OnClickListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        RetrofitClient.createService(GameApi::class.java).getAppletQrCode().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                response.body()?.let {
                    // The raw body is decoded directly as an image stream, and a body that is not
                    // a decodable image gives a null bitmap.
                    val bitmap = BitmapFactory.decodeStream(it.byteStream())
                    mDataBinding.ivCode.setImageBitmap(bitmap)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
        mDataBinding.tvToApp.setOnClickListener(onClickToAppListener)
    }
}
