package app.speed

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * ICMP round trip to a host through the system `ping` command.
 */
object PingUtil {
    private val TIME = Regex("time[=<]([0-9.]+)")

    /**
     * The round-trip time of one echo in milliseconds, or -1 when the host does not answer or no
     * ping command can run.
     */
    @JvmStatic
    fun ping(ip: String): BigDecimal? {
        return try {
            val process = ProcessBuilder("ping", "-c", "1", "-W", "1", ip).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            if (!process.waitFor(3, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy()
                return BigDecimal(-1)
            }
            TIME.find(output)?.groupValues?.get(1)?.let { BigDecimal(it) } ?: BigDecimal(-1)
        } catch (e: Exception) {
            BigDecimal(-1)
        }
    }
}
