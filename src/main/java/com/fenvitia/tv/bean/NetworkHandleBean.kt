/*
 * Pairs a Retrofit call with its optional callback and a mutable isRes flag.
 */
package com.fenvitia.tv.bean

import app.cloud.net.ResultCallback
import retrofit2.Call

data class NetworkHandleBean(
    val call: Call<Any>,
    val callback: ResultCallback<Any>?,
    internal var isRes: Boolean = false
)
