package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogSignBinding

/**
 * Shows only its layout; it takes no data and sets up no behaviour.
 */
class SignDialog : BaseDialog<DialogSignBinding, NullDataBean>() {
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
