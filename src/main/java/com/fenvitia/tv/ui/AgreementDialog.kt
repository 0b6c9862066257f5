/*
 * Consent dialog: the two agreement buttons open web pages, and Cancel closes the host activity.
 * Agree stores the "isAgreeRule" flag, opens MainActivity and then closes the host.
 */
package com.fenvitia.tv.ui

import android.content.Intent
import android.os.Bundle
import app.kit.core.util.PrefUtils
import app.kit.core.util.setOnClick
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogAgreementBinding
import com.fenvitia.tv.ui.web.WebViewActivity

class AgreementDialog:BaseDialog<DialogAgreementBinding,NullDataBean>() {
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(mDataBinding){
            btnUserAgreement.setOnClick{
                WebViewActivity.start(requireContext(),"https://www.portal.example/ua.html")
            }
            btnPrivacyAgreement.setOnClick{
                WebViewActivity.start(requireContext(),"https://www.portal.example/tv.html")
            }
            btnCancel.setOnClick{
                requireActivity().finish()
            }
            btnAgree.setOnClick{
                // The flag is written before leaving, so the choice persists. The host is finished
                // after MainActivity starts, so Back does not return to this dialog.
                PrefUtils.put("isAgreeRule",true)
                requireActivity().let {
                    it.startActivity(Intent(requireActivity(), MainActivity::class.java))
                    it.finish()
                }
            }
        }
        // Posted so that focus is requested after the view is laid out. requestFocusFromTouch also
        // leaves touch mode, so remote navigation starts on the user agreement button.
        mDataBinding.btnUserAgreement.post {
            mDataBinding.btnUserAgreement.run{
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                requestFocusFromTouch()
            }
        }

    }
}
