/*
 * Shows the in-game exit menu filled from an ExitBean, whose title, content and phone-connect flag
 * set the text fields. Disconnect, back-home and the phone-connect option each run their optional
 * callback and then dismiss the dialog, while back-to-game only dismisses it.
 */
package com.fenvitia.tv.ui.game

import android.os.Bundle
import android.view.View
import app.common.setDebouncedClickListener
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.ExitBean
import com.fenvitia.tv.databinding.DialogExitBinding

class ExitDialog : BaseDialog<DialogExitBinding, ExitBean>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    var onDisconnectClickListener: View.OnClickListener? = null
    var onBackHomeClickListener: View.OnClickListener? = null
    /**
     * This receives the current isOpenPhoneConnectHint, matching the label below, which offers the
     * closing wording when the flag is true.
     */
    var onOpenPhoneConnectBtnClickListener: ((isOpen: Boolean) -> Unit)? = null
    override fun initData(savedInstanceState: Bundle?) {
        mDataBinding.llDisconnect.setDebouncedClickListener {
            onDisconnectClickListener?.onClick(it)
            dismissAllowingStateLoss()
        }
        mDataBinding.llBackGame.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        mDataBinding.llBackHome.setDebouncedClickListener {
            onBackHomeClickListener?.onClick(it)
            dismissAllowingStateLoss()
        }
        mDataBinding.llHandle.setDebouncedClickListener {
            onOpenPhoneConnectBtnClickListener?.invoke(data!!.isOpenPhoneConnectHint)
            dismissAllowingStateLoss()
        }
        mDataBinding.tvHanle.text =
            if (data!!.isOpenPhoneConnectHint) "关闭手机变手柄/加入游戏二维码" else "打开手机变手柄/加入游戏二维码"
        mDataBinding.tvTitle.text = data!!.title
        mDataBinding.tvContent.text = data!!.content

        // Starts focus on back-home, so directional navigation begins from that option.
        mDataBinding.llBackHome.requestFocus()
    }
}
