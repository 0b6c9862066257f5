/*
 * Shows a login QR code on the connect screen and passes a successful login to the activity-scoped
 * ConnectActivityViewModel. initData requests the code and observes the fragment view model's
 * image URL, its login result and its expiry flag. The button on the expired overlay requests a
 * fresh code.
 */
package com.fenvitia.tv.ui.connect

import android.os.Bundle
import android.view.View
import app.common.ViewModelHelper
import app.common.loadImage
import app.common.setDebouncedClickListener
import app.common.showToast
import com.fenvitia.tv.base.BaseFragment
import com.fenvitia.tv.databinding.FragmentLoginBinding
import com.fenvitia.tv.ui.login.LoginFragmentViewModel

class LoginFragment : BaseFragment<FragmentLoginBinding, LoginFragmentViewModel>() {
    /**
     * Taken from the activity, so it is the same instance the connect activity uses. Lazy delays
     * requireActivity until first access.
     */
    private val connectActivityViewModel: ConnectActivityViewModel by lazy {
        ViewModelHelper.getViewModel(requireActivity(), ConnectActivityViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel?.requestQrCode()
        mViewModel?.qrCodeLive?.observe(this) {
            mDataBinding.ivLoginCode.loadImage(it.url)
        }
        mViewModel?.loginSuccessLive?.observe(this) {
            if (it) {
                "登陆成功".showToast()
                // Reset after handling so LiveData re-delivering true to a new observer does not
                // toast and signal the connect again.
                mViewModel?.loginSuccessLive?.value = false
                connectActivityViewModel.connectSuccess.value = true
            }
        }
        mViewModel?.expiredLive?.observe(this) {
            if (it) {
                mDataBinding.rlExpire.visibility = View.VISIBLE
            } else {
                mDataBinding.rlExpire.visibility = View.GONE
            }
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.btnExpire.setDebouncedClickListener {
            mViewModel?.requestQrCode()
        }


    }


}
