/*
 * Retrofit callback whose response and failure handlers both do nothing, so the outcome of the
 * call it is attached to is discarded either way.
 */
package com.fenvitia.tv.ui.game

import com.fenvitia.tv.bean.HttpResBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SessionDisableCallback : Callback<HttpResBean<Any>> {
    override fun onResponse(
        call: Call<HttpResBean<Any>>,
        response: Response<HttpResBean<Any>>
    ) {
    }

    override fun onFailure(
        call: Call<HttpResBean<Any>>,
        t: Throwable
    ) {
    }
}
