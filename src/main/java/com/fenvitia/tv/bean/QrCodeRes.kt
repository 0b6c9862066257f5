package com.fenvitia.tv.bean

import g.c.a.a.h_2
import g.c.a.a.z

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
     * Prefers qr_code; falls back to qr_code_str only when z.b reports qr_code, and yields null
     * when both fail.
     */
    val qrCodeImg: ByteArray?
        get() = if (z.b(qr_code)) {
            if (z.b(qr_code_str)) null else h_2.a(qr_code_str)
        } else {
            h_2.a(qr_code)
        }
}
