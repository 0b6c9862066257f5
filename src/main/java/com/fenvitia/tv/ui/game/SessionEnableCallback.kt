package com.fenvitia.tv.ui.game

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Empty handlers: the heartbeat result and failures are ignored.
 */
internal class SessionEnableCallback : Callback<String> {
    override fun onResponse(
        call: Call<String>,
        response: Response<String>
    ) {
    }

    override fun onFailure(
        call: Call<String>,
        t: Throwable
    ) {
    }
}
