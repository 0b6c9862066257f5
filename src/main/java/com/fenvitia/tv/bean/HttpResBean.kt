/*
 * Generic response envelope pairing a data payload with a code and an optional msg.
 */
package com.fenvitia.tv.bean

data class HttpResBean<T>(
    var data: T,
    var code: Int,
    var msg: String?,
)
