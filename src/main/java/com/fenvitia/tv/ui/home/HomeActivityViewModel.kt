/*
 * Backs the home screen with three network flows: game categories, the cloud PC session state and
 * the signed-in user's profile. getGameClassify starts all three together. Categories land in
 * gameClassifyData, or loadFailed is set on failure. The session check drives WebSocketManager's
 * shared playing and queue LiveData, and the profile is merged into UserSession. loadCloudPcInfo
 * is a separate path that also publishes the session info itself. Every callback writes LiveData
 * with setValue, which LiveData only accepts on the main thread.
 */
package com.fenvitia.tv.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.common.UserSession
import app.cloud.net.WebSocketManager
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.GameApi
import app.net.api.UserApi
import app.net.api.CloudPcApi
import com.fenvitia.tv.bean.CloudPCInfoRes
import com.fenvitia.tv.bean.DisConnectRes
import com.fenvitia.tv.bean.GameClassifyRes
import com.fenvitia.tv.bean.UserInfoBean
import com.calnelor.common.base.BaseActivityViewModel

class HomeActivityViewModel : BaseActivityViewModel() {

    private val cloudPcService = RetrofitClient.createService(GameApi::class.java)
    private val gameRepository = RetrofitClient.createService(CloudPcApi::class.java)

    val cloudPcInfo = MutableLiveData<CloudPCInfoRes>()
    val gameClassifyData = MutableLiveData<GameClassifyRes>()
    val loadFailed = MutableLiveData<Boolean>()

    fun loadCloudPcInfo() {
        // Reading the scope creates it on first access
        viewModelScope
        // A non-empty token means a live session, and the result is published to cloudPcInfo. A
        // null result or an empty token instead sets the shared playing flag to false.
        gameRepository.getCloudPcInfo().enqueue(object : HttpCallback<CloudPCInfoRes>() {
            override fun handleResult(result: CloudPCInfoRes?) {
                if (result != null && result!!.token.isNotEmpty()) {
                    cloudPcInfo.setValue(result)
                } else {
                    WebSocketManager.playingLiveData.setValue(false)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }
        })
    }

    fun checkVersion() {
        // The fixed arguments are sent as they stand, and DisConnectCallback ignores the response.
        gameRepository.disconnect("2.1.0.0", 0, 0).enqueue(DisConnectCallback())
    }

    class DisConnectCallback : HttpCallback<DisConnectRes>() {
        override fun handleResult(result: DisConnectRes?) {

        }
    }

    /**
     * This runs on ON_CREATE only if the ViewModel is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getGameClassify() {
        // Here a null result leaves gameClassifyData unchanged, and only a transport failure sets
        // loadFailed.
        cloudPcService.getGameClassify().enqueue(object : HttpCallback<GameClassifyRes>(null, true) {
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadFailed.setValue(true)
            }

            override fun handleResult(result: GameClassifyRes?) {
                if (result != null) {
                    gameClassifyData.setValue(result)
                }
            }
        })
        // The profile and session requests are fired without waiting for the category request, so
        // their callbacks may arrive in any order.
        getUserInfo()
        gameRepository.getCloudPcInfo()
            .enqueue(
                CloudPcInfoCallback()
            )
    }

    /** Also run after a login in the dialog. */
    fun getUserInfo() {
        // Logged-out users trigger no request, so UserSession keeps whatever it already holds.
        if (UserSession.isLoggedIn()) {
            RetrofitClient.createService(UserApi::class.java).getUserInfo().enqueue(UserInfoUpdater())
        }
    }


    /**
     * Merges a fresh profile into the stored one. coin, duration, head_img_url, nickname and role
     * come from the server; every other field, including token, keeps its stored value.
     */
    class UserInfoUpdater : HttpCallback<UserInfoBean>() {
        override fun handleResult(result: UserInfoBean?) {
            if (result != null) {
                // This requires a stored userInfo whenever the user is logged in; a null here
                // throws.
                val old = UserSession.userInfo!!
                UserSession.saveUserInfo(
                    UserInfoBean(
                        client_soft = old.client_soft,
                        coin = result.coin,
                        duration = result.duration,
                        head_img_url = result.head_img_url,
                        id = old.id,
                        is_new_register = old.is_new_register,
                        new_register_experience = old.new_register_experience,
                        new_register_reward_info = old.new_register_reward_info,
                        nickname = result.nickname,
                        prize_id = old.prize_id,
                        receive_coin_high_delay = old.receive_coin_high_delay,
                        reward_coin = old.reward_coin,
                        role = result.role,
                        token = old.token,
                        used_free_duration = old.used_free_duration
                    )
                )

            }
        }
    }

    class CloudPcInfoCallback : HttpCallback<CloudPCInfoRes>() {
        override fun onFailure(e: Throwable) {
            super.onFailure(e)
        }

        /**
         * Decides the state in order. A non-empty token marks the session as playing. Otherwise a
         * config_id above 0 sets queue status 1. For example, an empty token with config_id 3
         * counts as queued. A null result, or neither condition, posts nothing.
         */
        override fun handleResult(result: CloudPCInfoRes?) {
            if (result != null && result!!.token.isNotEmpty()) {
                WebSocketManager.playingLiveData.setValue(true)
            } else if (result != null && result!!.config_id > 0) {
                WebSocketManager.queueStatusLiveData.setValue(1)
            }
        }
    }

}
