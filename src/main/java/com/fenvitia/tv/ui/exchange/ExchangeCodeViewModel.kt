/*
 * Sends a redemption code through CardApi and publishes the response as an ExchangeCodeRes in
 * codeResult, which the activity observes.
 */
package com.fenvitia.tv.ui.exchange

import androidx.lifecycle.MutableLiveData
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.CardApi
import com.google.gson.Gson
import com.fenvitia.tv.bean.ExchangeCodeRes
import com.calnelor.common.base.BaseActivityViewModel

class ExchangeCodeViewModel : BaseActivityViewModel() {
    private val api = RetrofitClient.createService(CardApi::class.java)
    val codeResult = MutableLiveData<ExchangeCodeRes>()

    fun exchange(code: String) {
        api.redeemCard(code).enqueue(object : HttpCallback<Any>() {
            override fun handleResult(data: Any?) {
                val gson = Gson()
                // The untyped response is serialized to JSON and parsed back, so its keys fill the
                // ExchangeCodeRes fields of the same names.
                codeResult.value = gson.fromJson(gson.toJson(data), ExchangeCodeRes::class.java)
            }
        })
    }
}
