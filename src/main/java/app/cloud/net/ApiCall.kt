/*
 * Declares a request that returns a Retrofit Response directly or delivers its result through a
 * ResultCallback.
 */
package app.cloud.net

import retrofit2.Response

interface ApiCall<T> {
    fun getCall(): Response<T>

    fun enqueue(callback: ResultCallback<T>)
}
