/*
 * Shows a VersionRes as an update prompt with a version label, the change log and cancel and
 * update buttons. initView wires the buttons and moves focus to update after layout, and initData
 * fills the text. The update button defers to onClickUpdateListener when one is set; otherwise it
 * starts the download itself and closes the dialog.
 */
package com.fenvitia.tv.ui.dialog

import android.os.Bundle
import android.view.View
import app.cloud.net.DownloadHelper
import app.common.setDebouncedClickListener
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.VersionRes
import com.fenvitia.tv.databinding.DialogUpdateHintBinding

/**
 * 版本更新提示
 */
class UpdateHintDialog : BaseDialog<DialogUpdateHintBinding, VersionRes>() {

    override fun initView(arguments: Bundle?) {
        mDataBinding.tvCancel.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        mDataBinding.tvUpdate.setDebouncedClickListener {
            // Without a listener the dialog downloads the apk for data's version and closes; with
            // a listener set it stays open.
            if (null == onClickUpdateListener) {
                DownloadHelper.download("https://static.downloads.example/update/cpctv/tv/${data?.version}/tv.apk")
                dismissAllowingStateLoss()
            } else {
                onClickUpdateListener?.onClick(it)
            }
        }
        // Posting delays the focus request until the view is laid out, so the remote lands on
        // update first.
        mDataBinding.tvUpdate.post {
            mDataBinding.tvUpdate.isFocusable = true
            mDataBinding.tvUpdate.isFocusableInTouchMode = true
            mDataBinding.tvUpdate.requestFocus()
            mDataBinding.tvUpdate.requestFocusFromTouch()
        }
    }

    override fun initData(arguments: Bundle?) {
        data?.let {
            mDataBinding.tvVersion.text = "v ${it.version}"
            if (it.change_log != null) {
                var hint = ""
                // Each entry gets a leading newline, so ["a","b"] builds "\na\nb" and removePrefix
                // turns it into "a\nb".
                it.change_log.forEach { log ->
                    hint = "$hint\n$log"
                }
                mDataBinding.tvHint.text = hint.removePrefix("\n")
            }

            //更新类型 2：强制更新
            if (it.update_type == 2) {
                mDataBinding.tvCancel.visibility = View.GONE
            }
        }
    }

    /**
     * This must be set before the update button is pressed if it is to replace the default
     * download.
     */
    var onClickUpdateListener: View.OnClickListener? = null

}
