/*
 * Screen where the user enters a redemption code, which can be prefilled from the "extar_code"
 * extra that start puts in. The exchange button sends a non-empty code to ExchangeCodeViewModel.
 * When codeResult receives a non-null result, an ExchangeDialog shows it and the result is
 * cleared. Confirming the dialog opens HomeActivity, and also PayActivity when the dialog passes
 * 3.
 */
package com.fenvitia.tv.ui.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.common.setDebouncedClickListener
import app.common.showToast
import cn.lingwoyun.tv.R
import com.blankj.utilcode.util.StringUtils
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.bean.ExchangeCodeRes
import com.fenvitia.tv.databinding.ActivityExchangeCodeBinding
import com.fenvitia.tv.ui.dialog.ExchangeDialog
import com.fenvitia.tv.ui.home.HomeActivity
import com.fenvitia.tv.ui.pay.PayActivity

/**
 * 兑换码兑换页面
 */
class ExchangeCodeActivity : BaseActivity<ActivityExchangeCodeBinding, ExchangeCodeViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        // With a prefilled code, the cursor moves to the end and focus goes to the exchange
        // button, so one press submits the code.
        if (intent.hasExtra("extar_code")) {
            mDataBinding.etCode.setText(intent.getStringExtra("extar_code"))
            mDataBinding.etCode.setSelection(mDataBinding.etCode.text.length)
            mDataBinding.btnExchange.isFocusable = true
            mDataBinding.btnExchange.isFocusableInTouchMode = true
            mDataBinding.btnExchange.requestFocus()
            mDataBinding.btnExchange.requestFocusFromTouch()
        }
        viewModel.codeResult.observe(this, ::onExchangeResult)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back)!!.setDebouncedClickListener {
            finish()
        }
        mDataBinding.btnExchange.setDebouncedClickListener {
            val code = mDataBinding.etCode.text.toString()
            // An empty code shows tvHint's current text as a toast and is not sent to the server.
            if (StringUtils.isEmpty(code)) {
                mDataBinding.tvHint.text.toString().showToast()
                return@setDebouncedClickListener
            }
            viewModel.exchange(code)
        }
    }

    private fun onExchangeResult(data: ExchangeCodeRes?) {
        data?.let {
            val dialog = ExchangeDialog()
            dialog.data = data
            dialog.show(supportFragmentManager, null)
            // The listener receives an int; the value 3 starts PayActivity right after
            // HomeActivity.
            dialog.onClickSureListener = {
                startActivity(Intent(this, HomeActivity::class.java))
                if (it == 3) {
                    startActivity(Intent(this, PayActivity::class.java))
                }
            }
            // Resetting to null means a value delivered again to the observer, such as after
            // re-creation, fails the data?.let check and opens no second dialog.
            viewModel.codeResult.value = null
        }
    }

    companion object {
        fun start(context: Context, code: String) {
            val intent = Intent(context, ExchangeCodeActivity::class.java)
            intent.putExtra("extar_code", code)
            context.startActivity(intent)
        }
    }
}
