package com.fenvitia.tv.bean

/**
 * Request for a payment QR code; both MAC addresses default to null when unknown.
 */
data class QrCodeForPayReq(
    /*** goods id */
    val goods_id: Int,
    /*** 购买类型 */
    val type: Int,
    /*** 支付方式 */
    val pay_type: Int,
    /*** 网卡 mac */
    val wired_mac: String? = null,
    /*** wifi mac */
    val wireless_mac: String? = null
)
