/*
 * Shows an update prompt from a VersionRes: the version label, the change log one item per line,
 * and a cancel button that is hidden when update_type is 2. Update starts the APK download for
 * that version through AppUpdate and closes the dialog. Focus is moved onto the update button once
 * it is laid out.
 */
package com.fenvitia.tv.ui

import android.os.Bundle
import android.view.View
import app.core.lib.util.onClick
import com.fenvitia.tv.base.BaseDialog
import com.fenvitia.tv.bean.VersionRes
import com.fenvitia.tv.databinding.DialogUpdateHintBinding
import com.fenvitia.tv.network.AppUpdate

class UpdateHintDialog : BaseDialog<DialogUpdateHintBinding, VersionRes>() {
    override fun initData(savedInstanceState: Bundle?) {
        data?.let {
            mDataBinding.tvVersion.text = "v ${it.version}"
            if (it.change_log != null) {
                // This builds "\nitem1\nitem2" and then strips the leading newline. For example,
                // ["a","b"] becomes "a\nb", and an empty list gives "".
                var tmp = ""
                for (item in it.change_log) {
                    tmp += "\n$item"
                }
                mDataBinding.tvHint.text = tmp.removePrefix("\n")
            }
            // With update_type 2, cancel is removed and only update remains.
            if (it.update_type == 2) mDataBinding.tvCancel.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(mDataBinding) {
            tvCancel.onClick {
                // dismissAllowingStateLoss closes the dialog even if the host state has already
                // been saved.
                dismissAllowingStateLoss()
            }
            tvUpdate.onClick {
                AppUpdate().download("https://static.downloads.example/update/cpctv/tv/${data?.version}/tv.apk")
                dismissAllowingStateLoss()
            }
            // Posting defers the focus request until the view is attached. requestFocusFromTouch
            // lets it take focus in touch mode as well.
            tvUpdate.post {
                tvUpdate.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    requestFocusFromTouch()
                }
            }
        }
    }
}
