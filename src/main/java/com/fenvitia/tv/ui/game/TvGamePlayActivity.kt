/*
 * Extends the base game screen with TV overlays: a phone-connect QR hint, a delay readout, a back
 * button, and dialogs for exiting, phone connect and joystick hints. Whether the inline
 * phone-connect hint shows is decided in one place, refreshVisibility, which reruns when the queue
 * count LiveData, the OTG joystick count or the open dialogs change. While the hint is visible the
 * view model keeps the join QR code refreshed; hiding it cancels that refresh. A heartbeat sends
 * updateSession with 1 at creation and every five minutes after, and onDestroy sends 0 and clears
 * the pending heartbeat.
 */
package com.fenvitia.tv.ui.game

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.cloud.net.WebSocketManager
import app.common.ViewModelHelper
import app.common.setDebouncedClickListener
import app.gameplay.keyboard.model.Label
import app.net.api.GameApi
import app.otg.OtgDeviceListener
import app.otg.OtgDeviceManager
import android.util.Base64
import util.log.LogUtil

import com.fenvitia.tv.bean.DisConnectRes
import com.fenvitia.tv.bean.ExitBean
import com.fenvitia.tv.bean.JoinQrCodeRes
import com.fenvitia.tv.bean.NullDataBean
import com.fenvitia.tv.ui.dialog.HandleHintDialog
import com.fenvitia.tv.ui.pay.PayActivity
import com.calnelor.cloudgame.gameplay.GamePlayActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏中页面
 */
class TvGamePlayActivity : GamePlayActivity() {

    private var phoneConnectHintLayout: LinearLayout? = null
    /**
     * Non-null from showPhoneConnectHint until its dismiss listener clears it; refreshVisibility
     * keeps the inline hint hidden while this or appletDialog is set.
     */
    private var phoneConnectHintDialog: PhoneConnectHintDialog? = null
    private var appletDialog: AppletDialog? = null

    private var delayView: TextView? = null

    private var handleHintDialog: HandleHintDialog? = null

    /** 是否存在既存多控（其他手柄） */
    private var hasOtherPlayers = false

    private val viewModel: TvGamePlayViewModel by lazy {
        ViewModelHelper.getViewModel(this, TvGamePlayViewModel::class.java)
    }

    /** 手机连接提示是否启用 */
    private var phoneConnectEnabled = true

    /**
     * Runs only the heartbeat timer; onDestroy removes its pending callback so no heartbeat fires
     * after the activity is destroyed.
     */
    private val mainHandler2 = Handler(Looper.getMainLooper())

    private val gameApi = RetrofitClient.createService(GameApi::class.java)

    /**
     * Posts delay text updates to the main thread, so the view is touched there whatever thread
     * onErrorCode is called on.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Recomputes hasOtherPlayers from the joystick count on each OTG add or remove, ignoring
     * totalPlayers; the hint dialog appears only when an add leaves exactly one joystick, e.g.
     * plugging in the first one but not the second.
     */
    private val playerCountListener = object : OtgDeviceListener {
        override fun onDeviceAdded(totalPlayers: Int) {
            val joystickCount = OtgDeviceManager.getInstance().countJoysticks()
            if (joystickCount == 1) {
                showHandleHint()
            }
            hasOtherPlayers = joystickCount >= 1
            refreshVisibility()
        }

        override fun onDeviceRemoved(totalPlayers: Int) {
            val joystickCount = OtgDeviceManager.getInstance().countJoysticks()
            hasOtherPlayers = joystickCount >= 1
            refreshVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each overlay layout is added to the base class's root view and its children are then
        // found by id, so every findViewById must come after its addView.
        val rootView = findViewById<FrameLayout>(cn.lingwoyun.tv.R.id.id_root_view)!!
        // 添加手机连接功能
        rootView.addView(
            layoutInflater.inflate(
                cn.lingwoyun.tv.R.layout.item_phone_connect_hint,
                null,
                false
            )
        )
        phoneConnectHintLayout = findViewById(cn.lingwoyun.tv.R.id.ll_phone_connect_hint)

        // 延迟布局
        rootView.addView(layoutInflater.inflate(cn.lingwoyun.tv.R.layout.item_delay, null, false))
        delayView = findViewById(cn.lingwoyun.tv.R.id.tv_delay)

        // 返回按钮
        rootView.addView(
            layoutInflater.inflate(
                cn.lingwoyun.tv.R.layout.item_game_back,
                null,
                false
            )
        )
        findViewById<ImageView>(cn.lingwoyun.tv.R.id.iv_back)!!.setDebouncedClickListener {
            showExitDialog()
        }
        // The phone-connect dialog opens at start, so the inline hint stays hidden until that
        // dialog is dismissed.
        showPhoneConnectHint()
        // These observers tie queue count changes and the two view-model codes to this activity's
        // lifecycle; queue count changes rerun refreshVisibility.
        WebSocketManager.queueCountLiveData.observe(this, this::onPlayerCountChanged)
        viewModel.qrCodeLiveData.observe(this, this::onQrCodeLoaded)
        viewModel.appletCodeLiveData.observe(this, this::onAppletCodeLoaded)
        startHeartbeat()
        WebSocketManager.sendPlayingStatus()
        // 监听手柄插入
        OtgDeviceManager.getInstance().addListener(playerCountListener)
        // Covers a joystick plugged in before the listener was added; here only a count of exactly
        // one sets hasOtherPlayers and shows the hint.
        if (OtgDeviceManager.getInstance().countJoysticks() == 1) {
            hasOtherPlayers = true
            showHandleHint()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OtgDeviceManager.getInstance().removeListener(playerCountListener)
        // Sends the session update with 0, the counterpart of the heartbeat's 1.
        leaveRoom()
        // 释放handler
        mainHandler2.removeCallbacksAndMessages(null)
        WebSocketManager.sendPlayingStatus()
    }

    /**
     * Example: with the switch on, queue count 1 (or unset), no dialog open and no joystick, the
     * hint shows; a queue count of 2 or a plugged joystick hides it.
     */
    private fun refreshVisibility() {
        // 手机连接开关：off 或 其他手柄存在 时，优先隐藏手机连接提示
        val showPhone = phoneConnectEnabled
                && (WebSocketManager.queueCountLiveData.value ?: 0) <= 1
                && phoneConnectHintDialog == null
                && appletDialog == null
                && !hasOtherPlayers

        if (showPhone) {
            // The QR refresh starts only on the change from hidden to visible, so repeated calls
            // while visible do not restart it; hiding always cancels it.
            if (phoneConnectHintLayout?.visibility != View.VISIBLE) {
                phoneConnectHintLayout?.visibility = View.VISIBLE
                viewModel.refreshQrCode()
            }
        } else {
            phoneConnectHintLayout?.visibility = View.GONE
            viewModel.cancelRefresh()
        }
    }

    /**
     * The base class reports the delay through this hook; the number is shown as the delay text.
     */
    override fun onErrorCode(delay: Int) {
        super.onErrorCode(delay)
        uiHandler.post {
            updateDelayText(delay)
        }
    }

    private fun updateDelayText(delay: Int) {
        // Above 50 the text turns red, otherwise green; e.g. 51 is red and 50 is green.
        if (delay > 50) {
            delayView?.setTextColor(Color.parseColor("#FF1F1C"))
        } else {
            delayView?.setTextColor(
                Color.parseColor("#22EA17")
            )
        }
        delayView?.text = delay.toString()
    }

    /**
     * 显示手机连接提示窗口
     */
    private fun showPhoneConnectHint() {
        // The dismiss listener clears the field before calling refreshVisibility, so that check
        // sees the dialog as gone.
        phoneConnectHintDialog = PhoneConnectHintDialog().apply {
            onDismissListener = {
                phoneConnectHintDialog = null
                refreshVisibility()
            }
            onClickToAppletListener = View.OnClickListener { onAppletClick(it) }
        }
        phoneConnectHintDialog!!.bindData(NullDataBean())
            .show(supportFragmentManager, null)
    }

    private fun onAppletClick(view: View) {
        // 触发弹窗
        appletDialog = AppletDialog().apply {
            onClickToAppListener = View.OnClickListener { onAppletConfirmClick(it) }
            onDismissListener = {
                appletDialog = null
                refreshVisibility()
            }
        }
        // appletDialog is assigned before the phone dialog is dismissed, so when that dismiss
        // listener runs refreshVisibility still finds a dialog open and keeps the hint hidden.
        phoneConnectHintDialog?.dismiss()
        appletDialog?.bindData(NullDataBean())
            ?.show(supportFragmentManager, null)
    }

    /**
     * Swaps back from the applet dialog to a new phone-connect dialog.
     */
    private fun onAppletConfirmClick(view: View) {
        appletDialog?.dismiss()
        showPhoneConnectHint()
    }

    private fun onPlayerCountChanged(playerCount: Int?) {
        LogUtil.logInfo("当前的人数$playerCount")
        refreshVisibility()
    }

    private fun onQrCodeLoaded(qrCodeRes: JoinQrCodeRes) {
        // Base64.decode throws on malformed input, and decodeByteArray returns null for bytes that
        // are not an image, leaving the view blank.
        val bytes = Base64.decode(qrCodeRes.qr_code, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        findViewById<ImageView>(cn.lingwoyun.tv.R.id.iv_login_code)!!.setImageBitmap(bitmap)
    }

    private fun onAppletCodeLoaded(bitmap: Bitmap?) {
        findViewById<ImageView>(cn.lingwoyun.tv.R.id.iv_applet_code)!!.setImageBitmap(bitmap)
    }

    /**
     * 显示退出弹窗
     */
    private fun showExitDialog() {
        val dialog = ExitDialog()
        // Leaving is allowed only while phone connect is on and the queue count is at most one
        // (unset counts as 0); with the switch off canLeave is always false.
        val canLeave = if (phoneConnectEnabled) {
            (WebSocketManager.queueCountLiveData.value ?: 0) <= 1
        } else false
        val exitData = ExitBean(
            "温馨提示",
            "断开后所有游戏参与者均会断开，确定断开连接吗？ 游戏菜单支持3000+游戏再看看吧",
            canLeave
        )
        dialog.bindData(exitData)
        dialog.onDisconnectClickListener = View.OnClickListener { onDisconnectClick(it) }
        dialog.onBackHomeClickListener = View.OnClickListener { onBackHomeClick(it) }
        // The dialog's Boolean is stored inverted as phoneConnectEnabled; false turns phone
        // connect on and reopens its dialog. Writing the queue count back to itself (or 1 when
        // unset) makes LiveData notify its observers, which reruns refreshVisibility with the new
        // switch value.
        dialog.onOpenPhoneConnectBtnClickListener = {
            phoneConnectEnabled = !it
            if (!it) {
                showPhoneConnectHint()
            }
            val queueCountLiveData = WebSocketManager.queueCountLiveData
            val queueCount = queueCountLiveData.value
            queueCountLiveData.value = queueCount ?: 1
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * 显示手柄提示
     */
    private fun showHandleHint() {
        // The dialog is created once and reused; the isShowing check avoids a second show while it
        // is already on screen.
        handleHintDialog ?:let {
            handleHintDialog = HandleHintDialog()
            handleHintDialog?.bindData(NullDataBean())
        }
        if (handleHintDialog?.dialog?.isShowing != true){
            handleHintDialog?.show(supportFragmentManager,null)
        }
    }

    /**
     * 断开联机
     */
    private fun onDisconnectClick(view: View) {
        // The disconnect request is only enqueued: finish runs at once, and the result handler
        // ignores the response.
        RetrofitClient
            .createService(app.net.api.CloudPcApi::class.java)
            .disconnect("2.1.0.0", 0, 0)
            .enqueue(object : HttpCallback<DisConnectRes>() {
                override fun handleResult(res: DisConnectRes?) {
                }
            })
        finish()
    }

    /**
     * 返回首页
     */
    private fun onBackHomeClick(view: View) {
        finish()
    }

    /**
     * 退出房间
     */
    private fun leaveRoom() {
        // The first argument is an empty string; SessionDisableCallback discards the outcome.
        gameApi.updateSession("",0).enqueue(SessionDisableCallback())
    }

    override fun confirmQuit() {
        showExitDialog()
    }

    /**
     * The in-game menu's exit ends the cloud PC session, as the exit dialog's Disconnect does.
     */
    override fun onPause2() {
        // The decor view only fills the view parameter, which onDisconnectClick does not read.
        onDisconnectClick(window.decorView)
    }

    /**
     * The in-game menu's recharge entry ("/buy") opens the recharge page over the game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoute(label: Label) {
        // Only the "/buy" label is handled; any other label is ignored. The annotation asks
        // EventBus to deliver on the main thread.
        if (label.value == "/buy") startActivity(Intent(this, PayActivity::class.java))
    }

    private fun onDelayedRefresh() {
        startHeartbeat()
    }

    /**
     * 开始心跳
     */
    private fun startHeartbeat() {
        // Each run re-posts itself before sending, so the session update with 1 repeats every
        // 300000 ms until onDestroy removes the pending callback.
        mainHandler2.postDelayed({
            onDelayedRefresh()
        }, 300000L)
        gameApi.updateSession("",1).enqueue(SessionEnableCallback())
    }

}
