package app.pay2

/**
 * A screen that goes on once a payment succeeded (PayFragment calls its host's run()).
 */
interface Runner {
    fun run()
}
