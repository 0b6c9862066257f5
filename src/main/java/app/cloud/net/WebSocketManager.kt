/*
 * Holds one app-wide WebSocket to the cloud-play server, opened with the stored token. Incoming
 * JSON is turned into LiveData updates, dialogs, toasts, replies and game launches. OkHttp calls
 * the listener on its own threads, so onMessage posts each message to mainHandler and all parsing
 * and LiveData writes run on the main thread. The object's shared state covers the socket, the
 * play mode, the retry count, the last queue message type and the heartbeat handler. connect opens
 * the socket, onOpen starts the heartbeat, onFailure clears the socket and retries it, and
 * disconnect and release reset everything.
 */
package app.cloud.net

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.common.CloudGameLauncher
import app.common.KvStorage
import app.common.UserSession
import app.common.showToast
import app.net.api.CloudPcApi
import app.net.config.ServerOverride
import app.gameplay.keyboard.model.IntHolder
import cn.lingwoyun.tv.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvitia.tv.bean.CloudPCInfoRes
import com.fenvitia.tv.bean.ProjectionScreenMsgBean
import com.fenvitia.tv.bean.PushInfoRes
import com.fenvitia.tv.bean.TimeHintBean
import com.fenvitia.tv.bean.WebSocketBean
import com.fenvitia.tv.ui.dialog.JoinQrCodeDialog
import com.fenvitia.tv.ui.dialog.PushInfoDialog
import com.fenvitia.tv.ui.dialog.TimeHintDialog
import com.fenvitia.tv.ui.game.TvGamePlayActivity
import com.calnelor.cloudgame.application.CloudGameApplication
import com.calnelor.cloudgame.gameplay.GamePlayActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.time.Duration.Companion.seconds

 object WebSocketManager {
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val projectionActive = MutableLiveData<Boolean>()
    private val disconnected = MutableLiveData<Boolean>()
    private val queueStatus = MutableLiveData<Int>()
    private val cloudPcInfo = MutableLiveData<CloudPCInfoRes>()

    private val gameRunning = MutableLiveData<Boolean>()

    /**
     * These getters return the private MutableLiveData itself, so outside code can set values as
     * well as observe them.
     */
    val cloudPcInfoLiveData: MutableLiveData<CloudPCInfoRes> get() = cloudPcInfo

    val projectionActiveLiveData: MutableLiveData<Boolean> get() = projectionActive

    val playingLiveData: MutableLiveData<Boolean> get() = gameRunning

    val disconnectedLiveData: MutableLiveData<Boolean> get() = disconnected

    val queueCountLiveData: MutableLiveData<Int> get() = queueCount

    val queueStatusLiveData: MutableLiveData<Int> get() = queueStatus


    /**
     * It is declared after its getter, which is safe because the getter has no backing field and
     * reads queueCount only when called.
     */
    private val queueCount = MutableLiveData<Int>()

    /**
     * When true, message types 1, 2 and 5 are ignored. It only changes when connect receives a
     * non-null argument.
     */
    private var connectForPlay = false


    /**
     * A non-null value means a socket is open or opening, so connect will not start a second one.
     * onFailure and release set it to null.
     */
    private var webSocket: WebSocket? = null

    private var qrCodeDialog: JoinQrCodeDialog? = null

    /**
     * Counts reconnect attempts scheduled after failures. onOpen resets it, and after 5 attempts
     * no more are scheduled.
     */
    private var retryCount = 0

    /**
     * Created in onOpen and cleared in onFailure. While it is null, startHeartbeat schedules
     * nothing, so the ping loop stops.
     */
    private var heartbeatHandler: Handler? = null

    /**
     * Stays -1 until the first message of type 1, 2, 3 or 5 arrives. Type 5 checks it to skip
     * repeats.
     */
    private var lastMessageType: Int = -1


    private val webSocketClient: OkHttpClient

    init {
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(60, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(60, TimeUnit.SECONDS)
        // OkHttp sends protocol ping frames every 30 s. This runs alongside the text "ping"
        // heartbeat sent every 60 s.
        okHttpBuilder.pingInterval(30, TimeUnit.SECONDS)
        // 对旧设备设置https证书检查
        if (Build.VERSION.SDK_INT <= 23) {
            // Passing a null KeyStore builds the trust manager from the platform's default trust
            // store.
            val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers.first { it is X509TrustManager } as X509TrustManager
            val sslcontext = SSLContext.getInstance("SSL")
            sslcontext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslcontext.socketFactory
            okHttpBuilder.sslSocketFactory(sslSocketFactory, trustManager)
            okHttpBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        }
        // This runs after the timeout and TLS settings, so it sees the fully configured builder.
        ServerOverride.install(okHttpBuilder)
        webSocketClient = okHttpBuilder.build()
    }

    /**
     * The next ping is scheduled before this one is sent, so the 60 s loop continues even when
     * webSocket is null and nothing is sent.
     */
    private fun sendPing() {
        startHeartbeat()
        webSocket?.send("ping")
    }

    /**
     * This is kept apart from mainHandler, so showTimeHint clearing its callbacks does not cancel
     * pending reconnects or queued messages, and the reverse also holds.
     */
    private val uiHandler = Handler(Looper.getMainLooper())


    fun connect(forPlay: Boolean?) {
        LogUtils.i("WebSocket-connect $webSocket")
        // A null argument keeps the previous play mode, which is how reconnectSocket keeps it.
        if (forPlay != null) {
            connectForPlay = forPlay
        }
        // Does nothing while a socket exists or no token is stored.
        if (webSocket != null || StringUtils.isEmpty(KvStorage.getString("token"))) {
            return
        }
        // Pending reconnects and queued message handling are dropped before the new socket opens.
        mainHandler.removeCallbacksAndMessages(null)
        val url = "wss://ws.cloudplay.example/api/v2/ws/client/multi/${CloudGameApplication.getApplication().getString(R.string.appid)}/${KvStorage.getString("token")}"
        val request = Request.Builder().get().url(url).header("client", "phone").build()
        // newWebSocket returns immediately, and storing the socket now makes any repeat connect
        // return early while the handshake runs.
        webSocket = webSocketClient.newWebSocket(request, webSocketListener)
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            LogUtils.i("WebSocket-onOpen")
            // 添加发送消息的处理
            send(
                WebSocketBean(
                    17, ProjectionScreenMsgBean(
                        6, 2, 1, "1"
                    )
                )
            )
            retryCount = 0
            // Each open gets a fresh handler, and onFailure later clears it to stop that socket's
            // heartbeat.
            heartbeatHandler = Handler(Looper.getMainLooper())
            startHeartbeat()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            LogUtils.i("WebSocket-onMessage-$text")
            // Plain-text keepalive frames are dropped before any JSON parsing.
            if (text == "ping" || text == "pong" || text == "ping1") {
                return
            }
            // LiveData setValue and the dialogs need the main thread, and posting also handles
            // messages one at a time in arrival order.
            mainHandler.post {
                handleTextMessage(text)
            }
        }

        private fun handleTextMessage(text: String) {
            // Malformed JSON becomes null and the message is ignored.
            val jsonObj = kotlin.runCatching {
                JSONObject(text)
            }.onFailure {
            }.getOrNull()
            if (jsonObj == null || !jsonObj.has("type")) {
                return
            }
            // The when below uses equals, so only a numeric type matches, and a type sent as a
            // JSON string falls through every branch.
            val type = jsonObj.get("type")
            when (type) {
                18 -> {
                    val data = jsonObj.getJSONObject("data")
                    val msg = gson.fromJson(
                        data.toString(),
                        ProjectionScreenMsgBean::class.java
                    )
                    handleMessage(msg)
                }

                1 -> {
                    // Queue position, for example data 3 sets queueStatus to 3 and data -1
                    // disconnects.
                    if (connectForPlay) return
                    lastMessageType = 1
                    val code = jsonObj.getInt("data")
                    val configId = jsonObj.getInt("config_id")
                    if (code >= 0) {
                        queueStatusLiveData.value = code
                    } else {
                        disconnect()
                    }
                }

                2 -> {//已开机成功可以进入游戏内
                    if (connectForPlay) return
                    lastMessageType = 2
                    val bean: CloudPCInfoRes = gson.fromJson(
                        jsonObj.getString("data"),
                        object : TypeToken<CloudPCInfoRes>() {}.type
                    )
                    // The queue status is cleared before the machine info is published, and
                    // sendStartGame then marks the game running and tells the server.
                    queueStatus.value = 0
                    cloudPcInfoLiveData.value = bean
                    sendStartGame()
                }

                3 -> {//排队时 断开连接
                    disconnect()
                    // Recording 3 lets a later type 5 pass the repeat check below.
                    lastMessageType = 3
                }

                // Types 4, 9, 10 and 13 are recognised and ignored.
                4 -> {
                }

                5 -> {//已在游戏内正则启动
                    if (connectForPlay) return
                    // After a type 2 or an earlier type 5, further type 5 messages are skipped
                    // until a type 1 or 3 arrives.
                    if (lastMessageType == 2) return
                    lastMessageType = 2
                    val bean: CloudPCInfoRes = gson.fromJson(
                        jsonObj.getString("data"),
                        object : TypeToken<CloudPCInfoRes>() {}.type
                    )
                    // LiveData notifies observers on every set, even with the same value, so this
                    // guard avoids repeat notifications.
                    if (playingLiveData.value != true) {
                        playingLiveData.value = true
                    }
                }

                // Unlike type 5, this is applied even in play mode.
                6 -> {
                    if (playingLiveData.value != true) {
                        playingLiveData.value = true
                    }
                }

                8 -> {//显示剩余时间或自动进队弹窗
                    val time = jsonObj.getInt("data")
                    val canSwitchCardCost = jsonObj.getBoolean("can_switch_cost")
                    val switchCostType = jsonObj.getInt("switch_cost_type")
                    val bean = TimeHintBean(
                        time,
                        canSwitchCardCost,
                        switchCostType
                    )
                    // showTimeHint keeps retrying until the game screen is on top.
                    showTimeHint(bean)
                }


                9 -> {
                }

                10 -> {

                }

                11 -> {//系统消息 显示原因弹窗
                    val barBean: PushInfoRes = gson.fromJson(
                        jsonObj.getString("data"),
                        object : TypeToken<PushInfoRes>() {}.type
                    )
                    // When there is no usable activity the notice is dropped, without the retry
                    // that time hints get.
                    val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
                    if (activity.isFinishing) {
                        return
                    }
                    // showNow commits synchronously, so the dialog is attached before bindData
                    // runs.
                    PushInfoDialog().apply {
                        showNow(activity.supportFragmentManager, null)
                        bindData(barBean)
                    }
                }

                12 -> {//通用提示
                    val toastInfo = jsonObj.getString("data")
                    toastInfo.showToast()
                }

                13 -> {
                }
            }
        }


        // Only logs here, and state cleanup and retries happen in onFailure, disconnect and
        // release.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            LogUtils.i("WebSocket-onClosed-$code-$reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            t.printStackTrace()
            // 响应的url中带有token，只记录状态码
            LogUtils.i("WebSocket-onFailure-${response?.code}")
            // A socket released before reports its end here too; it must not clear the one opened after it.
            if (webSocket !== WebSocketManager.webSocket) return

            // Stops the heartbeat loop tied to the failed socket.
            heartbeatHandler?.removeCallbacksAndMessages(null)
            heartbeatHandler = null

            // Pending reconnects are cleared so the retry below is the only one queued.
            mainHandler.removeCallbacksAndMessages(null)
            WebSocketManager.webSocket = null
            // A 401 logs the user out on the main thread, and this happens even when the retry
            // below is skipped.
            if (response?.code == 401) {
                mainHandler.post {
                    UserSession.logout()
                }
            }
            // A failure with this message ends here without scheduling a reconnect.
            if (t.message == "Socket closed") {
                return
            }
            // Failures 1 to 5 each schedule a reconnect after 5 s. A sixth failure with no
            // successful open in between schedules none.
            if (retryCount < 5) {
                retryCount++
                mainHandler.postDelayed({ reconnectSocket() }, 5 * 1000)
            }
        }
    }

    /**
     * Does nothing while heartbeatHandler is null.
     */
    private fun startHeartbeat() {
        heartbeatHandler?.postDelayed({
            sendPing()
        }, 60_000)
    }

    /**
     * Must run on the main thread because of setValue. gameRunning is set first, so a later
     * sendPlayingStatus reports the game.
     */
    fun sendStartGame() {
        gameRunning.value = true
        send(
            WebSocketBean(
                17, ProjectionScreenMsgBean(
                    6, 2, 4, "1"
                )
            )
        )
    }

    /**
     * Retries every 2 s on a new Handler, which clearing mainHandler or uiHandler does not cancel.
     * The dialog is kept so a hide message can dismiss it.
     */
    private fun showJoinQrCodeDialog() {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        if (activity == null || activity.isFinishing) {
            Handler(Looper.getMainLooper()).postDelayed({ showJoinQrCodeDialog() }, 2000)
            return
        }
        qrCodeDialog = JoinQrCodeDialog().apply {
            show(activity.supportFragmentManager, null)
        }
    }

    private fun showTimeHint(bean: TimeHintBean) {
        // Only the latest hint stays pending, so a newer hint cancels the retry of an older one.
        uiHandler.removeCallbacksAndMessages(null)
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        // Two hints that arrive while another screen is on top leave only the second one retrying
        // every 2 s.
        if (activity == null || activity.isFinishing || activity !is TvGamePlayActivity) {
            uiHandler.postDelayed({ showTimeHint(bean) }, 2000)
            return
        }
        val dialog = TimeHintDialog().apply {
            showNow(activity.supportFragmentManager, null)
            bindData(bean)
        }

    }

    /**
     * Only messages whose to field is 6 are handled, and any other action is ignored.
     */
    private fun handleMessage(bean: ProjectionScreenMsgBean) {
        if (bean.to != 6) {
            return
        }
        when (bean.action) {
            // The reply only goes out when gameRunning is true.
            1 -> {//手机端 kengf服务 投屏状态
                if (bean.value == "1") {
                    sendPlayingStatus()
                }
            }

            2 -> {//显示或隐藏二维码
                // A value of "0" hides the dialog and "1" shows it, and any other value does
                // nothing.
                if (bean.value == "0") {
                    qrCodeDialog?.dismissAllowingStateLoss()
                    qrCodeDialog = null
                } else if (bean.value == "1") {
                    showJoinQrCodeDialog()
                }
            }

            3 -> {//  退出并停止运行游戏
                if (bean.value == "0") {
                    disconnect()
                }
            }

            4 -> {//pc端 kengf服务 投屏状态
                if (bean.value == "1") {
                    // This only ever sets true, and disconnect resets it to false.
                    projectionActive.value = true
                }
            }

            6 -> {
                val count = bean.value.toInt()
                // The value string is read as an integer count.
                queueCount.value = count
            }

            8 -> {//获取云电脑信息
                // Replies first and then asks the HTTP API for the machine's connection details.
                send(
                    WebSocketBean(
                        17, ProjectionScreenMsgBean(
                            6, 2, 8, "2"
                        )
                    )
                )
                fetchCloudPcInfo()
            }
        }
    }

    /**
     * Must run on the main thread because it writes LiveData.
     */
    fun disconnect() {
        LogUtils.d("WebSocket-disconnect")
        // IntHolder(0) is posted to EventBus subscribers before any state is reset.
        EventBus.getDefault().post(IntHolder(0))
        queueStatus.value = 0
        disconnected.value = true
        gameRunning.value = false
        projectionActive.value = false
        cloudPcInfo.value = null
        val user = UserSession.userInfo
        // The socket is only torn down and reopened when the session's token differs from the
        // stored one. When they match, the socket stays open.
        if (user?.token != KvStorage.getString("token")) {
            // release clears mainHandler callbacks, so it has to run before the reconnect is
            // posted or the reconnect would be dropped.
            release()
            mainHandler.postDelayed({
                reconnectSocket()
            }, 5.seconds.inWholeMilliseconds)
        }
    }

    fun release() {
        LogUtils.i("WebSocket-destory")
        mainHandler.removeCallbacksAndMessages(null)
        // The cancelled socket's later onFailure is ignored because the field no longer points to
        // it.
        webSocket?.cancel()
        webSocket = null

        val user = UserSession.userInfo
        val token = user?.token ?: ""
        // The session's current token is handed to UserSession.saveToken.
        UserSession.saveToken(token)

        if (playingLiveData.value == true) {
            gameRunning.value = false
        }
    }

    /**
     * Reuses the current play mode, and connect still returns early if a socket exists or no token
     * is stored.
     */
    private fun reconnectSocket() {
        LogUtils.d("websockt reconnect $retryCount")
        connect(connectForPlay)
    }

    fun sendPlayingStatus() {
        if (gameRunning.value == true) {
            send(
                WebSocketBean(
                    17, ProjectionScreenMsgBean(
                        6, 2, 7, if (ActivityUtils.getTopActivity() is GamePlayActivity) {
                            "1"
                        } else {
                            "2"
                        }
                    )
                )
            )
        }
    }

    /**
     * Does nothing while webSocket is null, and the result of send is not checked.
     */
    private fun <T> send(req: WebSocketBean<T>) {
        webSocket?.send(gson.toJson(req))
    }

    private class CloudPcInfoCallback() : HttpCallback<CloudPCInfoRes>() {
        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }

        /**
         * The game is launched only when the info has a non-empty token and the top activity
         * exists and is not already the play screen. A null or token-less result marks the game as
         * not playing.
         */
        override fun handleResult(res: CloudPCInfoRes?) {
            if (res != null && res.token.isNotEmpty()) {
                if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() !is GamePlayActivity) {

                    CloudGameLauncher.launchGamePlay(
                        ActivityUtils.getTopActivity(),
                        res.ip,
                        res.port,
                        res.token,
                        false
                    )
                }
            } else {
                WebSocketManager.playingLiveData.value = false
            }
        }
    }

    private fun fetchCloudPcInfo() {
        // Builds the service proxy from the shared Retrofit instance on every call.
        RetrofitClient.createService(CloudPcApi::class.java).getCloudPcInfo().enqueue(CloudPcInfoCallback())
    }
}
