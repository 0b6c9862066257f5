/*
 * Builds the home screen's game list from several parallel requests: a first page of eight games
 * for the current kind, the played games, a region classification whose first kind triggers a
 * further list request, and an advertisement. Each callback stores its rows in a nullable field
 * before its completion calls refreshList, which counts completions and merges only once enough
 * have arrived. The merged list goes out through gameListLive, and extraCount tells observers how
 * many of its entries are banner or header rows rather than games.
 */
package com.fenvitia.tv.ui.home

import androidx.lifecycle.MutableLiveData
import cn.lingwoyun.tv.R
import com.fenvitia.tv.bean.AdvRes
import com.fenvitia.tv.bean.GameBean
import com.fenvitia.tv.bean.GameClassifyRes
import com.fenvitia.tv.bean.GameListRes
import com.fenvitia.tv.bean.KindRes
import com.calnelor.common.base.BaseFragmentViewModel
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.net.api.AdvApi
import app.net.api.GameApi

class HotFragmentViewModel : BaseFragmentViewModel() {

    //游戏相关api
    private val gameApi = RetrofitClient.createService(GameApi::class.java)

    //广告api
    private val adApi = RetrofitClient.createService(AdvApi::class.java)

    /**
     * Only the rows at indexes 4 to 7 of this list reach the merged list, and only when it holds
     * at least eight rows.
     */
    var hotGames: List<GameBean>? = null
    private var bannerGame: GameBean? = null
    private var frequentGames: List<GameBean>? = null
    private var moreGames: List<GameBean>? = null
    /**
     * Completions seen since the last loadData; refreshList compares it with five.
     */
    private var refreshCount: Int = 0
    /**
     * When null, the first request uses 0 for both the kind id and the endpoint.
     */
    var kind: KindRes? = null
    var extraCount: Int = 0
        private set

    val gameListLive = MutableLiveData<List<GameBean>>()

    fun loadData() {
        // Reset before any request is sent so completions from this round count from zero.
        refreshCount = 0

        gameApi.getGameList(
            kindId = kind?.id ?: 0,
            endpoint = kind?.endpoint ?: 0,
            page = 1,
            pageSize = 8
        ).enqueue(object : HttpCallback<GameListRes>() {
            override fun handleResult(res: GameListRes?) {
                // A null response becomes an empty list, so the merge skips this section instead
                // of reusing old rows.
                hotGames = res?.rows ?: arrayListOf()
            }

            override fun onComplete() {
                super.onComplete()
                refreshList()
            }
        })

        gameApi.getPlayedGames().enqueue(object : HttpCallback<GameListRes>() {
            override fun handleResult(res: GameListRes?) {
                frequentGames = res?.rows ?: arrayListOf()
            }

            override fun onComplete() {
                super.onComplete()
                refreshList()
            }
        })

        // Only the first returned kind is followed up; an empty kind list calls refreshList
        // directly so the count can still reach its gate.
        gameApi.getRegionGameClassify(5).enqueue(object : HttpCallback<GameClassifyRes>() {
            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                refreshList()
            }

            override fun handleResult(res: GameClassifyRes?) {
                val kinds = res?.kinds
                if ((kinds?.size ?: 0) > 0) {
                    loadKindGames(kinds!![0])
                } else {
                    refreshList()
                }
            }

            override fun onComplete() {
                super.onComplete()
                refreshList()
            }
        })

        adApi.getAdv("idx_img").enqueue(object : HttpCallback<List<AdvRes>>() {
            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                throwable.printStackTrace()
            }

            override fun handleResult(list: List<AdvRes>?) {
                if ((list?.size ?: 0) > 0) {
                    val advs = list?.get(0)?.advs
                    if ((advs?.size ?: 0) > 0) {
                        // Built only when the first ad group has at least one entry; loadData
                        // never clears bannerGame, so otherwise a banner from an earlier load
                        // stays in the merge.
                        bannerGame = GameBean(
                            type = 102,
                            desc = list?.get(0)?.advs?.get(0)?.img ?: "",
                            advBean = list?.get(0)?.advs?.get(0)
                        )
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                refreshList()
            }
        })

    }


    fun loadKindGames(kindRes: KindRes) {
        gameApi.getGameList(
            kindId = kindRes.id,
            endpoint = kindRes.endpoint,
            page = 1
        ).enqueue(object : HttpCallback<GameListRes>() {
            override fun handleResult(res: GameListRes?) {
                // Fills moreGames, which the merge shows after its own header.
                moreGames = res?.rows ?: arrayListOf()
            }

            override fun onComplete() {
                super.onComplete()
                refreshList()
            }
        })
    }

    private fun refreshList() {

        // Five completions gate the merge: four from the requests in loadData, plus a fifth from
        // either loadKindGames or the classify callback. loadData resets the count; a completion
        // after the fifth rebuilds the list again.
        refreshCount++
        if (refreshCount < 5) {
            return
        }
        // Merge order is hot games, banner, frequent header and games, then more header and games.
        // With 8 hot rows, a banner, 3 frequent and 5 more games, the list holds 4 + 1 + 1 + 3 + 1
        // + 5 = 15 entries and extraCount ends at 3.
        val cloudGames = arrayListOf<GameBean>()
        extraCount = 0
        // With fewer than eight hot rows, none of them are added.
        if ((hotGames?.size ?: 0) >= 8) {
            cloudGames.addAll(hotGames!!.subList(4, 8))
        }
        bannerGame?.let {
            // extraCount counts the non-game entries (banner and section headers) in the list,
            // counted afresh on each rebuild.
            extraCount++
            cloudGames.add(it)
        }
        if ((frequentGames?.size ?: 0) > 0) {
            extraCount++
            cloudGames.add(
                GameBean(
                    type = 103,
                    desc = "常玩游戏",
                    image = R.drawable.ic_star
                )
            )
            cloudGames.addAll(frequentGames!!)
        }
        if ((moreGames?.size ?: 0) > 0) {
            extraCount++
            cloudGames.add(
                GameBean(
                    type = 103,
                    desc = "更多游戏",
                    image = R.drawable.ic_star
                )
            )
            cloudGames.addAll(moreGames!!)
        }
        gameListLive.value = cloudGames
    }

}
