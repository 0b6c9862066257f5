/*
 * Login dialog that shows a QR code from LoginFragmentViewModel and closes once the view model
 * reports a login. initView fetches the view model, wires the retry button and logs the current
 * session out; initData then requests the code and observes the code image, the login result and
 * the expiry flag.
 */
package com.fenvitia.tv.ui.login

import android.os.Bundle
import android.view.View
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogLoginBinding
import app.common.UserSession
import app.common.ViewModelHelper
import app.common.loadImage
import app.common.setDebouncedClickListener
import app.common.showToast

class LoginDialog :
    BaseDialog<DialogLoginBinding, NullDataBean>() {

    var mViewModel: LoginFragmentViewModel? = null

    override fun initData(bundle: Bundle?) {

        mViewModel?.requestQrCode()

        mViewModel?.qrCodeLive?.observe(this) { it ->
            mDataBinding.ivLoginCode.loadImage(it.url)
        }

        mViewModel?.loginSuccessLive?.observe(this) {
            if (it) {
                "登陆成功".showToast()
                // Reset so the stored true is not delivered again to a later observer, which would
                // dismiss a new dialog at once.
                mViewModel?.loginSuccessLive?.value = false
                this.dismissAllowingStateLoss()
            }
        }

        mViewModel?.expiredLive?.observe(this) {
            if (it) {
                mDataBinding.rlExpire.visibility = View.VISIBLE
                // Moves focus to the retry button so a remote can press it straight away.
                mDataBinding.btnExpire.requestFocus()
                mDataBinding.btnExpire.requestFocusFromTouch()
            } else {
                mDataBinding.rlExpire.visibility = View.GONE
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        mViewModel = ViewModelHelper.getViewModel(this, LoginFragmentViewModel::class.java)
        bindData(NullDataBean())
        mDataBinding.btnExpire.setDebouncedClickListener {
            mViewModel?.requestQrCode()
        }
        UserSession.logout()
    }


}
