/*
 * Loads a paged game list for one kind into the games LiveData, appending each page to the same
 * list. A refresh resets the page and the list. A loading flag, cleared in onComplete, drops any
 * call made while a request is in flight.
 */
package com.fenvitia.tv.ui.home

import androidx.lifecycle.MutableLiveData
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.GameApi
import com.fenvitia.tv.bean.GameBean
import com.fenvitia.tv.bean.GameListRes
import com.fenvitia.tv.bean.KindRes
import com.calnelor.common.base.BaseFragmentViewModel

class HomeFragmentViewModel : BaseFragmentViewModel() {

    var kind: KindRes? = null

    private val gameApi = RetrofitClient.createService(GameApi::class.java)

    val games: MutableLiveData<MutableList<GameBean>> = MutableLiveData(ArrayList())

    val hasMore: MutableLiveData<Boolean> = MutableLiveData()

    private var loading = false

    var page = 1

    fun loadGames(refresh: Boolean) {
        if (refresh) {
            page = 1
            games.value?.clear()
            hasMore.value = true
        }
        if (loading) return
        if (hasMore.value != true) return
        loading = true
        gameApi.getGameList(
            kindId = kind?.id ?: 0,
            endpoint = kind?.endpoint ?: 0, page = page
        ).enqueue(object : HttpCallback<GameListRes>() {

            override fun handleResult(res: GameListRes?) {
                // More pages remain while the total count exceeds the rows covered at twenty per
                // page; e.g. count 45 on page 2 gives 45 > 40, true.
                hasMore.value = (res?.count ?: 0) > (page * 20)
                page++
                games.value?.addAll(res?.rows ?: ArrayList())
                // Reassigns the same list so observers learn of the append.
                games.value = games.value
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
            }

            override fun onComplete() {
                super.onComplete()
                loading = false
            }
        })
    }

}
