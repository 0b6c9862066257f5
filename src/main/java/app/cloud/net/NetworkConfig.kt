/*
 * Translates request failures into app-specific errors before callbacks receive them.
 */
package app.cloud.net

interface NetworkConfig {
    fun mapError(throwable: Throwable): Throwable
}
