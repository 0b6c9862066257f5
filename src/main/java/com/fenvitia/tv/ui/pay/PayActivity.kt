/*
 * Hosts the payment fragment under a back button. It is the Runner that fragment calls after a
 * successful payment, which shows a toast and closes the screen.
 */
package com.fenvitia.tv.ui.pay

import android.os.Bundle
import android.view.View
import app.common.setDebouncedClickListener
import app.common.showToast
import app.pay2.Runner
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.databinding.ActivityPayBinding

class PayActivity : BaseActivity<ActivityPayBinding, PayFragmentViewModel>(), Runner {

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back)!!.setDebouncedClickListener {
            finish()
        }
        // commitNow adds the fragment right away, during initView.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, PayFragment())
            .commitNow()
    }

    override fun run() {
        "充值成功".showToast()
        finish()
    }
}
