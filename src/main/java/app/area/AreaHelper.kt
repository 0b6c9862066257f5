/*
 * Runs the quick-connect flow for a game and reports its outcome through a LiveData of
 * ConnectState. quickConnect drives everything on the IO dispatcher. It checks the coin or subcard
 * balance, then existing connect info, then fetches the game's areas and the full area list. It
 * expands those into one candidate per config entry, measures each candidate's delay concurrently
 * with SpeedTester, picks one and requests a dispatch. hasSubcard is set by the coin check and
 * must be filled before the dispatch request is built.
 */
package app.area

import androidx.lifecycle.MutableLiveData
import app.cloud.net.RetrofitClient
import app.common.showToast
import app.net.api.SystemApi
import app.net.api.GameApi
import com.fenvitia.tv.bean.AreaFilterBean
import com.fenvitia.tv.bean.AreaRes
import com.fenvitia.tv.bean.DispatcherReq
import com.blankj.utilcode.util.StringUtils
import util.log.LogUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class AreaHelper {

    /**
     * Observers receive NONE at the start of each quickConnect call, then at most one of NOT_COIN,
     * HAS_CONNECT, NOT_GAME or SUC. Paths that return without posting leave the state at NONE.
     */
    private val stateLiveData = MutableLiveData<ConnectState>()
    private val gameApi = RetrofitClient.createService(GameApi::class.java)
    private val connectApi = RetrofitClient.createService(SystemApi::class.java)
    /**
     * Written by hasEnoughCoin and read when DispatcherReq is built, so it reflects only the
     * latest coin check.
     */
    private var hasSubcard = false

    /**
     * Enough means at least one subcard, which also sets hasSubcard, or else 12 or more coins. A
     * null body or a non-zero code counts as not enough. Example: no subcards and a coin count of
     * 11 gives false.
     */
    private fun hasEnoughCoin(): Boolean {
        hasSubcard = false
        val bean = gameApi.getCoinInfo().getCall().body()
        if (bean != null && bean.code == 0) {
            if ((bean.data?.subcard?.size ?: 0) > 0) {
                hasSubcard = true
                return true
            }
            if ((bean.data?.coin ?: 0) >= 12) return true
        }
        return false
    }

    /**
     * True only when the response has code 0 and carries a non-empty token, which quickConnect
     * treats as an existing connection.
     */
    private fun hasConnectInfo(): Boolean {
        val bean = connectApi.getConnectInfo().getCall().body()
        if (bean != null && bean.code == 0) {
            if (!StringUtils.isEmpty(bean.data?.token)) {
                return true
            }
        }
        return false
    }

    fun getState() = stateLiveData

    suspend fun quickConnect(gameId: Int, isUserAccout: Boolean) {
        // setValue runs on the calling thread, so this call must come from the main thread. Every
        // later update uses postValue from the IO context.
        stateLiveData.setValue(ConnectState.NONE)
        withContext(Dispatchers.IO) {
            // Any exception, including one from parsing a response, ends the flow with a toast
            // rather than a new state. An unknown host shows the network message, and everything
            // else shows the generic one.
            try {
                if (!hasEnoughCoin()) {
                    stateLiveData.postValue(ConnectState.NOT_COIN)
                    return@withContext
                }
                if (hasConnectInfo()) {
                    stateLiveData.postValue(ConnectState.HAS_CONNECT)
                    return@withContext
                }
                // Only the success code of this response is checked. A failure ends the flow with
                // the state left at NONE.
                val areaBean = gameApi.getArea().execute().body()
                if (areaBean == null || areaBean.code != 0) {
                    return@withContext
                }
                val gameRes = gameApi.getAreaForGame(gameId).execute().body()
                if (gameRes == null || gameRes.code != 0) {
                    stateLiveData.postValue(ConnectState.NOT_GAME)
                    return@withContext
                }
                LogUtil.logError(gameRes.data?.toString())
                //获取所有的大区
                val allRes = gameApi.getAllAreas().execute().body()
                if (allRes == null || allRes.code != 0) {
                    return@withContext
                }
                LogUtil.logError(allRes.data?.toString())
                //过滤出当前游戏有的区
                val gameList = arrayListOf<AreaRes>()
                (allRes.data?.list ?: arrayListOf()).forEach { areaRes ->
                    if (gameRes.data?.rows?.contains(areaRes.code) == true) {
                        // An area is kept when its code appears in the game's rows list. A null
                        // rows list keeps nothing, which then leads to NOT_GAME.
                        gameList.add(areaRes)
                    }
                }
                LogUtil.logError("gamelist=$gameList")
                //当前游戏没有区域
                if (gameList.size == 0) {
                    stateLiveData.postValue(ConnectState.NOT_GAME)
                    return@withContext
                }
                // Each area expands into one candidate per entry of each config_ids map, paired by
                // index i with pings[i] and area_ids[i]. Entries with config id 3 are skipped.
                // Example: config_ids = [{"1":0,"2":4}] gives two candidates for area_ids[0], with
                // queues 0 and 4. A non-numeric key throws and ends in the generic error toast.
                val areaList = arrayListOf<AreaFilterBean>()
                gameList.forEach { areaRes ->
                    for (i in areaRes.config_ids.indices) {
                        (areaRes.config_ids[i] as Map<String, Int>).forEach {
                            val configId = it.key.toInt()
                            val queue = it.value.toInt()
                            if (configId != 3) {
                                areaList.add(AreaFilterBean(areaRes.code, areaRes.pings[i], 0, areaRes.name, configId, queue, areaRes.area_ids[i], mutableListOf(areaRes.area_ids[i])))
                            }
                        }
                    }
                }
                //没有区域
                if (areaList.size == 0) {
                    stateLiveData.postValue(ConnectState.NOT_GAME)
                    return@withContext
                }
                // Keeps only candidates whose smallCode is listed in the game's all_area_ids.
                val areaList2 = arrayListOf<AreaFilterBean>()
                areaList.forEach {
                    if (gameRes.data?.all_area_ids?.contains(it.smallCode) == true) {
                        areaList2.add(it)
                    }
                }
                //没有区域
                if (areaList2.size == 0) {
                    stateLiveData.postValue(ConnectState.NOT_GAME)
                    return@withContext
                }
                // Each candidate gets one async in the withContext scope. The blocking
                // measureDelay calls therefore run concurrently on the IO dispatcher, and each
                // writes only its own bean's delay.
                val deferredList = arrayListOf<Deferred<Unit>>().apply {
                    areaList2.forEach {
                        add(async {
                            it.delay = SpeedTester(it.ip).measureDelay()
                        })
                    }
                }
                // 等待所有异步任务完成（一般不用await()函数，是为了获取返回值的。这里只为等到模块完成）
                deferredList.forEach {
                    it.await()
                }
                areaList2.sort()
                // Selection takes the first candidate in sorted order with a delay strictly
                // between 0 and 60 and a zero queue, falling back to the first candidate;
                // areaList2 is non-empty here. Example: sorted (delay, queue) pairs (-1,0),
                // (45,2), (50,0) pick (50,0), since -1 marks a failed measurement.
                LogUtil.logInfo(areaList2.toString())
                //取出延迟低于60，排队小于1的模块ids
                val area =
                    areaList2.firstOrNull { bean -> bean.delay > 0 && bean.delay < 60 && bean.queueCnt < 1 }
                        ?: areaList2[0]
                // The fourth argument is 3 when the coin check found a subcard, else 1. The
                // remaining constants are passed unchanged.
                val dispatcherReq = DispatcherReq(
                    area.configId,
                    area.smallCodes,
                    0,
                    if (hasSubcard) 3 else 1,
                    isUserAccout,
                    gameId,
                    1,
                    1, 0, 0
                )
                var dispatchId = gameApi.dispatch(dispatcherReq).execute().body()?.data ?: 0
                // A missing or non-positive id retries once with the user-account flag forced to
                // false; if the retry also gives no positive id, the state stays at NONE.
                if (dispatchId <= 0) {
                    dispatchId = gameApi.dispatch(
                        DispatcherReq(
                            area.configId,
                            area.smallCodes,
                            0,
                            if (hasSubcard) 3 else 1,
                            false,
                            gameId,
                            1,
                            1, 0, 0
                        )
                    ).execute().body()?.data ?: 0
                }
                // The state stays NONE when both dispatch attempts fail.
                if (dispatchId <= 0) {
                    return@withContext
                }
                stateLiveData.postValue(ConnectState.SUC)
                // The report runs as a child of the withContext scope, so quickConnect returns
                // only after it finishes. Catching here keeps a failed report from failing the
                // scope after SUC was posted.
                async {
                    try {
                        gameApi.reportGame(gameId).execute()
                    } catch (e: Exception) {
                        LogUtil.logError(e.toString())
                    }
                }
            } catch (e: UnknownHostException) {
                "网络异常，请检查网络连接".showToast()
            } catch (e: Exception) {
                "程序异常，请稍后再试".showToast()
            }
        }
    }


}
