package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import android.view.View
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.HintBean
import com.fenvitia.tv.databinding.DialogHintBinding

class HintDialog : BaseDialog<DialogHintBinding,HintBean>() {
    var onLeftBtnClickListener: View.OnClickListener? = null
    var onRightBtnClickListener:View.OnClickListener? = null


    override fun initData(savedInstanceState: Bundle?) {
        // data must be set before initData runs, or the !! throws.
        mDataBinding.btn1.text = data!!.leftBtn
        mDataBinding.btn2.text = data!!.rightBtn

        mDataBinding.btn1.setOnClickListener {
            onLeftBtnClickListener?.onClick(it)
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
        mDataBinding.btn2.setOnClickListener {
            onRightBtnClickListener?.onClick(it)
            dismissAllowingStateLoss()
        }
        mDataBinding.tvTitle.run {
            text = data!!.title
        }
        mDataBinding.tvContent.run {
            text = data!!.content
        }
        mDataBinding.btn2.requestFocus()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
