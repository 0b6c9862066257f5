/*
 * Hint dialog with no content logic that runs an optional callback after it is dismissed.
 */
package com.fenvitia.tv.ui

import android.content.DialogInterface
import android.os.Bundle
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.databinding.DialogLineUpHintBinding

class LineUpHintDialog : BaseDialog<DialogLineUpHintBinding, NullDataBean>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * The caller sets this after show. If it stays null, dismissal runs nothing, and it is invoked
     * only after super.onDismiss.
     */
    var onDismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
