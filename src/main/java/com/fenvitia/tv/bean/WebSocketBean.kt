/*
 * Generic message envelope that pairs an integer type code with a payload of type T. The companion
 * constants name the codes; 7 and 14 to 16 are not assigned.
 */
package com.fenvitia.tv.bean

/**
 * As a data class, equals, hashCode and copy all take both type and data into account.
 */
data class WebSocketBean <T>(
    val type: Int,
    val data: T
) {
    companion object {
        const val QUEUE = 1
        const val CLOUD_PC = 2
        const val OUT_LINE = 3
        const val COIN = 4
        const val ERROR_DIS_CONNECT = 5
        const val SUCCESS_CONNECT = 6
        const val NOTICE_TIME_SURPLUS = 8//系统周知时间 剩余时间
        const val NOTICE_CLOSE_VIEW = 9//系统周知关闭视频画面连接
        const val ERROR_SWITCH = 10//切换取消
        const val PUSH_MESSAGE = 11//弹幕沟通
        const val NOTICE_MESSAGE = 12//系统周知弹幕
        const val ARCHIVE_FAILED = 13//存档失败

        const val SEND = 17
        const val RECEIVE = 18
    }
}
