/*
 * Hosts the search screen. The on-screen keyboard view edits the text field at its cursor, and
 * every text change is passed to the view model. A SearchFragment added to the fl container shows
 * the results. The Back key first deletes the character before the cursor and closes the screen
 * only when the cursor is at the start.
 */
package com.fenvitia.tv.ui.search

import android.os.Bundle
import android.widget.ImageView
import app.common.bindTextChanged
import app.common.setDebouncedClickListener
import cn.lingwoyun.tv.R
import com.blankj.utilcode.util.KeyboardUtils
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.databinding.ActivitySearchBinding
import com.blankj.utilcode.util.StringUtils

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchActivityViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back)!!.setDebouncedClickListener { finish() }
        //键盘输入
        mDataBinding.tvKeyboardView.onClickListener = {
            var start = mDataBinding.etContent.selectionStart
            val content = mDataBinding.etContent.text.toString()
            if (StringUtils.isEmpty(content)) {
                mDataBinding.etContent.setText(mDataBinding.etContent.text.toString() + it)
            } else {
                mDataBinding.etContent.setText(content.substring(0, start) + it + content.substring(start, content.length))
            }
            mDataBinding.etContent.setSelection(++start)
        }
        //键盘删除
        mDataBinding.tvKeyboardView.onClickClearListener = { all ->
            mDataBinding.root.findFocus()
            if (all) {
                mDataBinding.etContent.setText("")
            } else {
                val start = mDataBinding.etContent.selectionStart
                // This guard keeps substring from receiving -1 when the cursor is at the start.
                if (start > 0) {
                    val content = mDataBinding.etContent.text.toString()
                    // Content "abc" with the cursor at 2 becomes "ac", and the cursor moves to 1.
                    mDataBinding.etContent.setText(content.substring(0, start - 1) + content.substring(start, content.length))
                    mDataBinding.etContent.setSelection(start - 1)
                }
            }
        }
        mDataBinding.btnSystemKeyboard.setDebouncedClickListener {
            KeyboardUtils.showSoftInput(mDataBinding.etContent)
        }
        // Every change goes straight to the view model, which does its own two-second debounce.
        mDataBinding.etContent.bindTextChanged {
            viewModel.onSearchTextChanged(it)
        }
        // commitAllowingStateLoss avoids the exception commit would throw if the state has already
        // been saved.
        supportFragmentManager.beginTransaction().add(R.id.fl, SearchFragment()).commitAllowingStateLoss()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onBackPressed() {
        // Works like the keyboard's single delete. Only a cursor at 0 lets Back finish the
        // activity.
        val start = mDataBinding.etContent.selectionStart
        if (start > 0) {
            val content = mDataBinding.etContent.text.toString()
            mDataBinding.etContent.setText(content.substring(0, start - 1) + content.substring(start, content.length))
            mDataBinding.etContent.setSelection(start - 1)
        } else
            super.onBackPressed()
    }
}
