/*
 * Single read-only flag object whose isOnline is recomputed on each access.
 */
package app.tv

/**
 * 线路标识常量比较，当前恒为 false。
 */
object TvOnlineFlag {
    val isOnline: Boolean
        get() = "tvOnline" == "tvOpenLogOnline"
}
