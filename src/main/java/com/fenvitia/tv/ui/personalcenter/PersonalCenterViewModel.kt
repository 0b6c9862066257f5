/*
 * Fetches the user's coin info and publishes it in coinLiveData, which PersonalCenterActivity
 * observes.
 */
package com.fenvitia.tv.ui.personalcenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.GameApi
import com.fenvitia.tv.bean.CoinRes
import com.calnelor.common.base.BaseActivityViewModel

class PersonalCenterViewModel : BaseActivityViewModel() {
    private val userApi: GameApi = RetrofitClient.createService(GameApi::class.java)

    val coinLiveData = MutableLiveData<CoinRes>()

    /**
     * Runs when a lifecycle this model observes reaches ON_CREATE. Each run sends a new request
     * and overwrites the previous value.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getCoin() {
        userApi.getCoinInfo()
            .enqueue(object : HttpCallback<CoinRes>() {
                override fun handleResult(res: CoinRes?) {
                    // A null response is not posted.
                    if (res != null) coinLiveData.value = res
                }
            })
    }
}
