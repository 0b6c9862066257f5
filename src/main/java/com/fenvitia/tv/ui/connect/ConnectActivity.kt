/*
 * Drives the connect-to-game screen for the GameBean passed in the intent. The progress bar moves
 * through fixed steps: 30 while waiting for login, 50 while connecting or paying, 80 on success,
 * and 100 once the socket delivers cloud PC info. Login or pay fragments are placed in fl_content.
 * State arrives from the view model and from WebSocketManager LiveData. At 100 with info present,
 * game play launches and the screen closes two seconds later. connectSuccess and run() clear
 * fragments and reconnect, disconnectSuccess only reconnects, and a socket disconnect or back
 * press ends the screen.
 */
package com.fenvitia.tv.ui.connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.CloudGameLauncher
import app.common.UserSession
import app.common.setDebouncedClickListener
import app.common.showToast
import app.cloud.net.WebSocketManager
import app.area.ConnectState
import app.pay2.Runner
import util.log.LogUtil
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.bean.GameBean
import com.fenvitia.tv.databinding.ActivityConnectBinding
import com.fenvitia.tv.ui.pay.PayFragment

class ConnectActivity : BaseActivity<ActivityConnectBinding, ConnectActivityViewModel>(), Runner {

    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if the activity is started without "extra_bean"; the start() helper below
        // always supplies it.
        val gameBean: GameBean = intent.getParcelableExtra("extra_bean")!!
        viewModel.gameBean=gameBean
        viewModel.startTipRotation()
        // Posted so the focus request runs after the view is attached and laid out.
        mDataBinding.tvHint.post {
            mDataBinding.tvHint.isFocusable = true
            mDataBinding.tvHint.isFocusableInTouchMode = true
            mDataBinding.tvHint.requestFocus()
            mDataBinding.tvHint.requestFocusFromTouch()
        }
        // When not logged in, connect() is deferred until connectSuccess turns true.
        if (!UserSession.isLoggedIn()) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_content, LoginFragment())
                .commitNow()
            viewModel.updateProgress(30f)
            mDataBinding.tvHint.text = "游戏即将启动，扫码登录后继续..."
        } else {
            viewModel.connect()
            viewModel.updateProgress(50f)
        }

        viewModel.connectSuccess.observe(this) {
            if (it) {
                clearFragments()
                // Reset before reconnecting, so a re-delivered true, such as a new observer
                // receiving the latest value, does not connect again.
                viewModel.connectSuccess.value = false
                viewModel.connect()
                viewModel.updateProgress(50f)
            }
        }

        viewModel.disconnectSuccess.observe(this) {
            if (it) {
                viewModel.disconnectSuccess.value = false
                viewModel.connect()
            }
        }

        viewModel.repository.getState().observe(this) { status ->
            when (status) {
                ConnectState.NOT_COIN -> {
                    // Add into an empty container, otherwise replace. A repeated NOT_COIN
                    // therefore swaps in a fresh PayFragment instead of stacking a second one.
                    if (supportFragmentManager.fragments.isEmpty()) {
                        supportFragmentManager
                            .beginTransaction()
                            .add(R.id.fl_content, PayFragment())
                            .commitNow()
                    }else{
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fl_content, PayFragment())
                            .commitNow()
                    }
                    mDataBinding.tvHint.text="游戏即将启动，充值后继续..."
                    viewModel.updateProgress(50f)
                }

                ConnectState.NOT_GAME -> {
                    mDataBinding.tvHint.text = "抱歉,没有找到该游戏。请返回选择其他游戏。"
                    "抱歉,没有找到该游戏。请返回选择其他游戏。".showToast()
                }

                ConnectState.HAS_CONNECT -> {
                    mDataBinding.tvHint.text = "已在APP连接云电脑，请点击“APP投屏二维码”进行投屏使用"
                    "已在APP连接云电脑，请点击“APP投屏二维码”进行投屏使用".showToast()
                }
                ConnectState.SUC -> {
                    // Elvis binds tighter than >, so this reads (value ?: 0) > 0, and a null queue
                    // position counts as 0.
                    if (WebSocketManager.queueStatusLiveData.value ?: 0 > 0) {
                        mDataBinding.tvHint.text = "游戏即将启动(排队第" + WebSocketManager.queueStatusLiveData.value + "位)，启动后请根据提示，下载云游戏投屏一起玩APP作游戏手柄使用..."
                    } else {
                        mDataBinding.tvHint.text = "游戏即将启动，启动后请根据提示，下载云游戏投屏一起玩APP作游戏手柄使用..."
                    }

                    viewModel.updateProgress(80f)
                }

                else -> {}
            }
        }

        WebSocketManager.queueStatusLiveData.observe(this) {
            // At position 0 the last hint text stays as it is.
            if (it > 0) {
                mDataBinding.tvHint.text =
                    "游戏即将启动(排队第" + it + "位)，启动后请根据提示，下载云游戏投屏一起玩APP作游戏手柄使用..."
            }
        }
        //socket回调成功，有了ip 和端口
        WebSocketManager.cloudPcInfoLiveData.observe(this) {
            // Non-null info sets progress to 100, which makes the progressLive observer below
            // launch game play.
            if (it != null) {
                viewModel.updateProgress(100f)
            }
        }
        // A disconnect reported after an earlier connect screen closed does not close this one.
        WebSocketManager.disconnectedLiveData.value = false
        WebSocketManager.disconnectedLiveData.observe(this) {
            if (it) {
                WebSocketManager.disconnectedLiveData.value = false
                LogUtil.logInfo("socket 断开连接")
                finish()
            }
        }
        viewModel.tipText.observe(this) {
            mDataBinding.tvGameHint.text = it
        }
        viewModel.progressLive.observe(this) {
            mDataBinding.progressView.progress = it
            if (it == 100f) {
                // Launching needs info to be present. Clearing it to null afterwards stops a later
                // 100 from launching again; the cloudPcInfo observer ignores that null.
                WebSocketManager.cloudPcInfoLiveData.value?.let { res ->
                    CloudGameLauncher.launchGamePlay(this, res.ip, res.port, res.token,false)
                    WebSocketManager.cloudPcInfoLiveData.value=null
                    // Closing is delayed 2000 ms after the launch call.
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish() // 结束当前 Activity
                    }, 2000)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back)!!.setDebouncedClickListener {
            onBackPressed()
        }
    }

    companion object {
        fun start(context: Context, gameBean: GameBean) {
            // Opening is refused while a session is playing or while the queue position is above
            // 0, with null treated as 0.
            if (WebSocketManager.playingLiveData.value ==true) {
                "当前正在连接中。。。".showToast()
            } else if ((WebSocketManager.queueStatusLiveData.value ?: 0) > 0) {
                "当前正在排队中。。。".showToast()
            } else {
                val intent = Intent(context, ConnectActivity::class.java)
                intent.putExtra("extra_bean", gameBean)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Removes every attached fragment in a single transaction, committed synchronously with
     * commitNow.
     */
    private fun clearFragments() {
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach {
                remove(it)
            }
        }.commitNow()
    }

    /**
     * Runner callback; it behaves like a connectSuccess signal but without the progress update.
     */
    override fun run() {
        clearFragments()
        viewModel.connect()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // disconnect() runs after super.onBackPressed() has started finishing the activity.
        viewModel.disconnect()
    }
}
