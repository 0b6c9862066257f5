/*
 * Shows a six-second progress bar with a hint text fetched from the server. When the bar reaches
 * 100, it asks the server for connection info, launches game play if a token comes back, and
 * closes in every outcome of that request. initView starts the animation and registers on the
 * default EventBus. Any IntHolder event posted there cancels the animation and closes the screen
 * early. onDestroy unregisters and cancels, so a destroyed screen does not start the connect
 * check.
 */
package com.fenvitia.tv.ui

import android.animation.ValueAnimator
import android.os.Bundle
import app.common.CloudGameLauncher
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.cloud.net.WebSocketManager
import app.net.api.SystemApi
import app.gameplay.keyboard.model.IntHolder
import com.blankj.utilcode.util.StringUtils
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.bean.ConnectInfoRes
import com.fenvitia.tv.bean.TipsRes
import com.fenvitia.tv.databinding.ActivityProgressBinding
import com.calnelor.common.base.BaseActivityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ProgressActivity : BaseActivity<ActivityProgressBinding, BaseActivityViewModel>() {
    private var animator : ValueAnimator ?=null



    override fun initData(savedInstanceState: Bundle?) {
        RetrofitClient.createService(SystemApi::class.java)
            .getTips()
            .enqueue(object : HttpCallback<TipsRes>() {
                override fun handleResult(t: TipsRes?) {
                    // A null response clears the hint instead of leaving the previous text.
                    mDataBinding.tvHint.text = t?.content ?: ""
                }

            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        animator = ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 6000
            start()
            addUpdateListener {
                val progress = it.animatedValue as Float
                mDataBinding.progressView.progress = progress
                // This fires when the animation delivers its end value of 100f. A cancel() before
                // then means the connect check never runs.
                if (progress == 100f) {
                    checkConnectInfo()
                }
            }
        }
    }




    private fun checkConnectInfo() {
        RetrofitClient.createService(SystemApi::class.java)
            .getConnectInfo()
            .enqueue(object : HttpCallback<ConnectInfoRes>() {
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    finish()
                }

                override fun handleResult(res: ConnectInfoRes?) {
                    // A null response or an empty token is treated like a failure: the screen just
                    // closes.
                    if (res != null && !StringUtils.isEmpty(res.token)) {
                        CloudGameLauncher.launchGamePlay(this@ProgressActivity,res.ip, res.port, res.token, true)
                        finish()
                    } else {
                        finish()
                    }
                }
            })

        // This runs as soon as the request is queued, not after its result arrives.
        WebSocketManager.projectionActiveLiveData.value = false
    }

    /**
     * Any IntHolder on the default bus triggers this; the event's value is not read.
     */
    @Subscribe
    fun onCloudPcStatusTypeEvent(event: IntHolder) {
        animator?.cancel()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        animator?.cancel()
    }

}
