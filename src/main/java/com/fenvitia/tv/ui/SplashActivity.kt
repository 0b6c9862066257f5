/*
 * Chooses the first screen from a stored flag. If the boolean "isAgreeRule" is true, it opens
 * HomeActivity and closes itself. Otherwise it shows AgreementDialog, which cannot be dismissed by
 * back press or by touching outside. initData does nothing.
 */
package com.fenvitia.tv.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.common.KvStorage
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.databinding.ActivitySplashBinding
import com.fenvitia.tv.ui.dialog.AgreementDialog
import com.fenvitia.tv.ui.home.HomeActivity
import com.calnelor.common.base.BaseActivityViewModel

class SplashActivity :
    BaseActivity<ActivitySplashBinding, BaseActivityViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (KvStorage.getBoolean("isAgreeRule", false)) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            AgreementDialog().apply {
                this.isCancelable = false
            }
                .show(supportFragmentManager, null)
        }
    }


}
