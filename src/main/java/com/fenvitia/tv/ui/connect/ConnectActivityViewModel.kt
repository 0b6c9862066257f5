/*
 * Drives the cloud PC connect screen: it starts a quick connect for the chosen game, rotates hint
 * texts, animates a progress value and disconnects on request. The UI reads tipText and
 * progressLive, while connectSuccess and disconnectSuccess are shared with other screens. The tip
 * loop runs on a main-thread Handler and the progress uses a ValueAnimator. onCleared stops the
 * animator, the connect job and every pending tip post.
 */
package com.fenvitia.tv.ui.connect

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.area.AreaHelper
import app.net.api.CloudPcApi
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.cloud.net.WebSocketManager
import util.log.LogUtil
import com.fenvitia.tv.bean.DisConnectRes
import com.fenvitia.tv.bean.GameBean
import com.calnelor.common.base.BaseActivityViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Random

class ConnectActivityViewModel : BaseActivityViewModel() {

    var gameBean: GameBean? = null
     var currentTipIndex = 0
     var progressAnimator: ValueAnimator? = null
     var progress = 0f
     var connectJob: Job? = null

    // 预定义的提示文本
    private val tips = arrayOf(
        "部分游戏启动较慢，连接成功后需等待系统启动",
        "实体手柄请选择云存档游戏,手柄在游戏启动和登录成功后，才能生效哦~",
        "非云存档游戏需要使用APP虚拟键鼠，滑动屏幕操作账号登录"
    )

    /**
     * Bound to the main looper so the delayed posts run on the UI thread, where LiveData.value may
     * be set.
     */
    private val handler = Handler(Looper.getMainLooper())
     var connectSuccess = MutableLiveData<Boolean>()
     var disconnectSuccess = MutableLiveData<Boolean>()
     val repository = AreaHelper()
    // 提示文本
    val tipText = MutableLiveData<String>()

    // 进度值
    val progressLive = MutableLiveData<Float>(0f)

    /**
     * Captured once at construction and used by updateProgress to hold the final animation until
     * 12000 ms after creation.
     */
    val startTime = System.currentTimeMillis()

    fun disconnect() {
        // The cloud PC info is cleared before the request is sent, and DisconnectHandler clears it
        // again when the result is handled.
        WebSocketManager.cloudPcInfoLiveData.value = null

        RetrofitClient
            .createService(CloudPcApi::class.java)
            .disconnect("2.1.0.0", 0, 0)
            .enqueue(DisconnectHandler())
    }

    fun connect() {
        // The job is kept so onCleared can cancel the quick connect. A missing gameBean falls back
        // to game id 0 and act_free false.
        connectJob = viewModelScope.launch {

            repository.quickConnect(gameBean?.game_id ?: 0, gameBean?.act_free ?: false)
        }
    }

    fun startTipRotation() {
        // Picks a random first tip from 0 to 2; later indexes grow without bound and wrap through
        // the modulo in showNextTip.
        currentTipIndex = Random().nextInt(3)
        // 立即显示第一条提示
        showNextTip()
    }

    /**
     * Shows one tip and then reschedules itself every 4000 ms, so the loop only stops when
     * onCleared removes the handler callbacks.
     */
    fun showNextTip() {
        // 更新提示文本
        tipText.value = tips[currentTipIndex % tips.size]

        // 移动到下一个提示索引
        currentTipIndex++

        // 设置下一条提示的延迟执行
        handler.postDelayed({
            showNextTip()
        }, 4000)
    }

    fun updateProgress(property: Float) {
        LogUtil.logInfo("当前进度 ${this.progress}  $property")
        // Equal or lower values are ignored, so the shown progress only rises.
        if (this.progress >= property) {
            // 进度不能回退
            return
        }
        this.progress = property

        LogUtil.logInfo("当前进度之后 ${this.progress}  $property")
        progressAnimator?.cancel()
        // Cancels the running animation so two animators never write progressLive at once. The new
        // one starts from the currently shown value, not from the old target.
        val animator = ValueAnimator.ofFloat(progressLive.value!!, property)
        //假如property == 100 且创建后未满12000毫秒，则让动画在创建后12000毫秒时结束
        if (property == 100f && System.currentTimeMillis() - startTime <= 12000) {
            animator.duration = 12000 - (System.currentTimeMillis() - startTime)
        } else {
            animator.duration = 2000 // 动画持续时间
        }
        animator.start()
        animator.addUpdateListener { animation ->
            progressLive.value = animation.animatedValue as Float
        }
        this.progressAnimator = animator
    }

    override fun onCleared() {
        super.onCleared()
        progressAnimator?.cancel()
        connectJob?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    class DisconnectHandler : HttpCallback<DisConnectRes>() {
        override fun handleResult(res: DisConnectRes?) {
            WebSocketManager.cloudPcInfoLiveData.value = null
        }

    }


}
