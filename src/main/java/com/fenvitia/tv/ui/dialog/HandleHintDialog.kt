package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogHandleHintBinding

/**
 * Shows only its layout; it takes no data and sets up no behaviour.
 */
class HandleHintDialog : BaseDialog<DialogHandleHintBinding, NullDataBean>() {
    override fun initData(savedInstanceState: Bundle?) {
    }
    override fun initView(savedInstanceState: Bundle?) {
    }
}
