package app.speed

/**
 * Clock of the speed test, in milliseconds.
 */
class TimeUtil private constructor() {

    fun getTime(): Long = System.currentTimeMillis()

    companion object {
        private val instance = TimeUtil()

        @JvmStatic
        fun getInstance(): TimeUtil = instance
    }
}
