/*
 * Holds a join QR code in both qr_code and qr_code_str forms, plus its expired_at Int.
 */
package com.fenvitia.tv.bean

data class JoinQrCodeRes(
    val expired_at: Int,
    val qr_code: String,
    val qr_code_str: String
)
