package com.fenvitia.tv.bean

import app.cloud.net.ResultCallback
import n.b

/**
 * Pairs a pending call with its optional callback; isRes is mutable and defaults to false.
 */
data class NetworkHandleBean(
    val call: b<Any>,
    val callback: ResultCallback<Any>?,
    internal var isRes: Boolean = false
)
