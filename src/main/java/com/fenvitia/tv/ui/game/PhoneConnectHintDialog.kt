/*
 * Shows a join QR code that the view model supplies as Base64 image data, and overlays an expiry
 * panel when the view model reports that the code has expired. The expiry button asks for a fresh
 * code, which hides the panel again, and the applet link forwards to a listener set by the caller.
 */
package com.fenvitia.tv.ui.game

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import app.common.ViewModelHelper
import app.common.setDebouncedClickListener
import android.util.Base64
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogPhoneConnectHintBinding

class PhoneConnectHintDialog : BaseDialog<DialogPhoneConnectHintBinding, NullDataBean>() {

    private val mViewModel: PhoneConnectHintFragmentViewModel by lazy {
        ViewModelHelper.getViewModel(this, PhoneConnectHintFragmentViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.loadQrCode()
        mViewModel.getQrCodeLiveData().observe(this) {
            // Base64.decode throws IllegalArgumentException on malformed input, so qr_code must
            // hold valid Base64 text.
            val bitmap = Base64.decode(it.qr_code, Base64.DEFAULT)
            mDataBinding.ivLoginCode.setImageBitmap(BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size))
        }
        mViewModel.getExpireLiveData().observe(this) {
            mDataBinding.rlExpire.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    var onClickToAppletListener: View.OnClickListener? = null

    override fun initView(savedInstanceState: Bundle?) {

        mDataBinding.btnExpire.setDebouncedClickListener {
            mViewModel.loadQrCode()
        }
        mDataBinding.tvToApplet.setOnClickListener(onClickToAppletListener)
    }
}
