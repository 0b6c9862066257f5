/*
 * Shows the agreement prompt. Two buttons open web pages, cancel closes the host activity, and
 * agree records consent in KvStorage before moving on to HomeActivity. The same isAgreeRule key is
 * read during setup to decide whether focus goes to the first button.
 */
package com.fenvitia.tv.ui.dialog

import android.content.Intent
import android.os.Bundle
import app.common.KvStorage
import app.common.setDebouncedClickListener
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogAgreementBinding
import com.fenvitia.tv.ui.home.HomeActivity
import com.fenvitia.tv.ui.web.WebViewActivity

class AgreementDialog : BaseDialog<DialogAgreementBinding, NullDataBean>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.btnUserAgreement.setDebouncedClickListener {
            WebViewActivity.start(requireContext(),"https://tv.example/ua.html")
        }
        mDataBinding.btnPrivacyAgreement.setDebouncedClickListener {
            WebViewActivity.start(requireContext(),"https://tv.example/tv.html")
        }
        mDataBinding.btnCancel.setDebouncedClickListener {
            // Closes the activity that hosts the dialog, not only the dialog itself.
            requireActivity().finish()
        }
        mDataBinding.btnAgree.setDebouncedClickListener {
            // Stored before leaving so later reads of isAgreeRule return true; finish() then
            // removes the host activity from the back stack.
            KvStorage.put("isAgreeRule",true)
            requireActivity().startActivity(Intent(requireActivity(), HomeActivity::class.java))
            requireActivity().finish()
        }

        if (!KvStorage.getBoolean("isAgreeRule", false)){
            // Posting defers the focus request until the button is attached and laid out, so focus
            // lands after the first layout pass.
            mDataBinding.btnUserAgreement.post {
                mDataBinding.btnUserAgreement.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    requestFocusFromTouch()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
