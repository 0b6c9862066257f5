/*
 * Holds a scan response; qrCodeImg Base64-decodes qr_code, falls back to qr_code_str, and is null
 * when both are empty.
 */
package com.fenvitia.tv.bean

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.StringUtils

/**
 * 扫码请求
 */
data class QrCodeRes(
    val expired_at: Int,
    val qr_code: String,
    val qr_code_str: String,
    val tid: String,
) {
    /**
     * Decoded again on every read, so cache the result if it is used often.
     */
    val qrCodeImg: ByteArray?
        get() = if (StringUtils.isEmpty(qr_code)) {
            if (StringUtils.isEmpty(qr_code_str)) null else EncodeUtils.base64Decode(qr_code_str)
        } else {
            EncodeUtils.base64Decode(qr_code)
        }
}
