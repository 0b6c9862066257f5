/*
 * Holds the search screen state as LiveData. One part is a default game list loaded for the first
 * region category. The other is search results, fetched two seconds after the last text change.
 * Each text change updates searching and status right away. The delayed request is posted on a
 * main-thread handler, so a newer change cancels one that is still pending. getRegionGameList runs
 * on ON_CREATE when this object observes a lifecycle. It sets the first kind returned and then
 * calls loadGames(true).
 */
package com.fenvitia.tv.ui.search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.GameApi
import com.fenvitia.tv.bean.GameBean
import com.fenvitia.tv.bean.GameClassifyRes
import com.fenvitia.tv.bean.GameListRes
import com.fenvitia.tv.bean.KindRes
import com.fenvitia.tv.bean.SearchGameRes
import com.calnelor.common.base.BaseActivityViewModel
import com.blankj.utilcode.util.StringUtils

class SearchActivityViewModel : BaseActivityViewModel() {
    private val gameApi: GameApi = RetrofitClient.createService(GameApi::class.java)
    private var currentKind: KindRes? = null
    /**
     * This is the page number sent with getGameList. loadGames(true) resets it to 1.
     */
    private var page = 1
    val gameList = MutableLiveData<List<GameBean>>()
    val searchResults = MutableLiveData<List<GameBean>?>()
    val searching = MutableLiveData(false)
    //1 加载中 2 加载完成 3 加载失败
    val status = MutableLiveData<Int>()
    /**
     * This handler only carries the pending search runnable.
     */
    val handler = Handler(Looper.getMainLooper())


    fun loadGames(refresh: Boolean) {
        if (refresh)
            page = 1
        // With no kind set, 0 is sent for both the id and the endpoint.
        gameApi.getGameList(currentKind?.id ?: 0, currentKind?.endpoint ?: 0, page)
            .enqueue(object : HttpCallback<GameListRes>() {
                override fun handleResult(res: GameListRes?) {
                    val list = res?.rows
                    // Null rows become an empty list, so observers always receive a non-null list.
                    val list2: List<GameBean> = list ?: ArrayList()
                    gameList.value = list2
                }
            })
    }

    fun onSearchTextChanged(text: String?) {
        // Drops any search still waiting. If "a" and then "ab" are typed within two seconds, only
        // "ab" is requested.
        handler.removeCallbacksAndMessages(null)
        val isEmpty = StringUtils.isEmpty(text)
        if (isEmpty) {
            // The value is written only when it changes, because each write makes the fragment
            // re-check which adapter to show.
            if (searching.value != false) {
                searching.value = false
            }
            // The fragment's observer ignores null, so the list itself is changed by the status 2
            // branch.
            searchResults.value = null
            status.value = 2
        } else {
            if (searching.value != true) {
                searching.value = true
            }
            status.value = 1
            //输入停止2秒后再搜索
            handler.postDelayed({
                // text is non-null here because the empty case was handled above.
                gameApi.searchGame(text!!).enqueue(object : HttpCallback<SearchGameRes>() {
                    override fun handleResult(res: SearchGameRes?) {
                        status.value = 2
                        // When rows is null, searchResults keeps its previous value.
                        res?.rows?.let {
                            searchResults.value = it
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        super.onFailure(throwable)
                        // Status 3 is the failure state. The fragment shows the empty layout and
                        // clears the list.
                        status.value = 3
                    }
                })
            }, 2000)
        }
    }

    fun setKind(kind: KindRes?) {
        currentKind = kind
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getRegionGameList() {
        gameApi.getRegionGameClassify(6).enqueue(object : HttpCallback<GameClassifyRes>() {
            override fun handleResult(res: GameClassifyRes?) {
                // Runs only when at least one kind comes back.
                if ((res?.kinds?.size ?: 0) > 0) {
                    res!!.kinds!![0].let {
                        setKind(it)
                        loadGames(true)
                    }
                }
            }
        })
    }
}
