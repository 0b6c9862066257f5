package com.fenvitia.tv.ui.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.SystemApi
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.bean.QrCodeRes
import com.fenvitia.tv.databinding.DialogJoinQrCodeBinding

class JoinQrCodeDialog : BaseDialog<DialogJoinQrCodeBinding,NullDataBean>(){
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        RetrofitClient.createService(SystemApi::class.java)
            .getAuthQrCode().enqueue(object : HttpCallback<QrCodeRes>(lifecycle) {
                override fun handleResult(res: QrCodeRes?) {
                    res?.qrCodeImg?.let {
                        // decodeByteArray returns null for bytes it cannot decode, which leaves
                        // the view empty; a null response or image skips the update.
                        mDataBinding.icQrCode.setImageBitmap(BitmapFactory.decodeByteArray(it,0,it.size))
                    }
                }
            })
    }
}
