/*
 * Cycle-card payment strategy: pay type 1, login not required.
 */
package app.pay2

/**
 * 周期卡购买
 */
class CycleCardPayer : PayStrategy {
    override fun getPayType(): Int {
        return 1
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

}
