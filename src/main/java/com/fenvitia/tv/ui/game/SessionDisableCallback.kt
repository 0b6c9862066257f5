package com.fenvitia.tv.ui.game

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Empty handlers: the leave-room result and failures are ignored.
 */
internal class SessionDisableCallback : Callback<String> {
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
