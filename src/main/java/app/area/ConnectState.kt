/*
 * Outcomes quickConnect posts to observers, where NONE means no result yet.
 */
package app.area

enum class ConnectState {
    NONE, HAS_CONNECT, NOT_COIN, NOT_GAME, SUC
}
