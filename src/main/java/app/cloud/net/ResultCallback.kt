/*
 * Request callback contract: onStart, then onSuccess or onFailure, then onComplete, with isValid
 * screening each non-null body.
 */
package app.cloud.net

import retrofit2.Call

interface ResultCallback<T> {
    fun onStart(call: Call<T>)
    fun onSuccess(result: Any?)
    fun onFailure(throwable: Throwable)
    fun isValid(value: T): Boolean

    fun onComplete()

    object Defaults {
        // The default accepts every body.
        fun <T> isValid(callback: ResultCallback<T>, value: T): Boolean {
            return true
        }
    }
}
