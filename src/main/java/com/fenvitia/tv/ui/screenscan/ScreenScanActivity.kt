/*
 * Hosts the screen-scan fragment in the fl_main container and offers openProgress, which that
 * fragment calls to move on to the progress screen once a projection becomes active.
 */
package com.fenvitia.tv.ui.screenscan

import android.content.Intent
import android.os.Bundle

import cn.lingwoyun.tv.R

import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.databinding.ActivityScreenScanBinding
import com.fenvitia.tv.ui.ProgressActivity
import com.calnelor.common.base.BaseActivityViewModel

class ScreenScanActivity : BaseActivity<ActivityScreenScanBinding, BaseActivityViewModel>() {
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // commitNow adds the fragment synchronously, so it is attached before initView returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_main, ScreenScanFragment(), "main_tag")
            .commitNow()
    }

    fun openProgress(){
        startActivity(Intent(this, ProgressActivity::class.java))
    }
}
