/*
 * Formats minute counts as hours and minutes without padding, and Unix-second timestamps as
 * yyyy-MM-dd dates.
 */
package app.common

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat

object TimeFormatter {

    // 示例：125分钟 -> "2时5分"
    fun formatHoursMinutes(minutes: Int): String {
        return if (minutes == 0) {
            "0时0分"
        } else {
            val hours = minutes / 60
            val mins = minutes % 60
            "${hours}时${mins}分"
        }
    }


    fun formatDate(unixTimestamp: Int): String {
        // Multiplying by 1000L widens to Long first, so 1700000000 seconds does not overflow Int.
        val millis = unixTimestamp * 1000L
        return TimeUtils.millis2String(millis, SimpleDateFormat("yyyy-MM-dd"))
    }
}
