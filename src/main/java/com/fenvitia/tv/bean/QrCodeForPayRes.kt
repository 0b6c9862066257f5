/*
 * Payment QR code result; url and position are var, so they can be reassigned after creation.
 */
package com.fenvitia.tv.bean

data class QrCodeForPayRes(
    val order_no: String,
    val tid: String,
    var url: String,
    val url_expire_at: Int,
    var position: Int
)
