/*
 * Turns a minute count into an hours-and-minutes label, for example 125 becoming "2时05分".
 */
package app.common

/**
 * 时长格式化工具
 * 将分钟时长转换为 0时0分 格式字符串
 */
object DurationFormatter {
    fun formatDuration(totalMinutes: Int): String {
        return when (totalMinutes) {
            // Zero and -1 are special values; other values pad minutes below 10 with a leading
            // zero.
            0 -> "0"
            -1 -> "无线时长"
            else -> {
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                "${hours}时${if (minutes >= 10) minutes.toString() else "0" + minutes.toString()}分"
            }
        }
    }
}
