/*
 * Holds a QR login response and extracts its ticket.
 */
package com.fenvitia.tv.bean

import com.blankj.utilcode.util.StringUtils

data class LoginQrCodeResBean(
    val order_no: String,
    val tid: String,
    val url: String,
    val url_expire_at: Long
) {
    /**
     * An empty url gives null, and "a?ticket=XY" gives "XY".
     */
    fun getQrCodeImgStr(): String? {
        return if (!StringUtils.isEmpty(url)) {
            url.split("ticket=")[1]
        } else {
            null
        }
    }
}
