/*
 * Push message data whose companion constants, going by their names, are values for href_type,
 * button_type and type. Nothing in the class checks the fields against these constants.
 */
package com.fenvitia.tv.bean

/**
 * 推送消息 bean 类
 */
data class PushMessageRes(
    val button_text: String,
    val button_type: Int,
    val content: String,
    val href: String,
    val href_type: Int,
    val id: Int,
    val pic_url: String,
    val seq: String,
    val title: String,
    val type: Int
) {
    companion object {
        /**
         * Zero means no link target.
         */
        const val HREF_TYEPE_NULL = 0
        const val HREF_TYEPE_PC = 1
        /*** 链接跳转 */
        const val HREF_TYEPE_LINK = 2

        /*** 不带按钮 */
        const val BTN_TYPE_HAS_NOT_BTN = 0
        /*** 带按钮 */
        const val BTN_TYPE_HAS_BTN = 1

        /*** 文字 */
        const val TYPE_TEXT = 1
        /*** 图片 */
        const val TYPE_IMAGE = 2
    }
}
