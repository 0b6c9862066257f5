/*
 * Fetches a QR code each time the view is built and shows its image bytes, decoded as a bitmap.
 */
package com.fenvitia.tv.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import app.kit.core.net.ApiClient
import app.kit.core.net.ApiObserver
import app.kit.core.net.ApiService
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.bean.QrCodeRes
import com.fenvitia.tv.databinding.DialogJoinQrCodeBinding

class JoinQrCodeDialog : BaseDialog<DialogJoinQrCodeBinding, NullDataBean>() {
    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(savedInstanceState: Bundle?) {
        ApiClient.api(ApiService::class.java)
                .getQrCode()
                .subscribe(object : ApiObserver<QrCodeRes>(lifecycle){
                    // A null response or a null qrCodeImg returns early and leaves the image as
                    // laid out. Bytes that do not decode give a null bitmap, which clears the
                    // image.
                    override fun onSuccess(t: QrCodeRes?) {
                        val qrCodeImg = t?.qrCodeImg ?: return
                        mDataBinding.icQrCode.setImageBitmap(BitmapFactory.decodeByteArray(qrCodeImg, 0, qrCodeImg.size))
                    }
                })
    }

}
