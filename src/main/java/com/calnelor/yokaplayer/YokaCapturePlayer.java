/*
 * Wraps a native streaming player in a Java class. The constructor runs _init, and most public
 * methods pass mNativePtr and their arguments to a matching native method. Play requests from
 * start wait in mPlayRequests until the surface exists; startImpl then hands the URL, surface and
 * options to native code. The notify methods turn status codes, stats and clipboard events into
 * listener calls and JSON reports. The instance is also a Runnable, posted on a shared main-thread
 * handler to count idle intervals without user input.
 */
package com.calnelor.yokaplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaCodecInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.calnelor.yokaplayer.video.VideoStats;

import usb.host.Defaults;
import usb.host.OptionKind;
import usb.host.ServiceState;
import usb.host.UsbEventListener;
import usb.host.PlayerEventListener;
import usb.host.TickListener;
import usb.host.PlayerStatus;
import usb.host.FloatQuad;
import usb.host.ReportType;
import usb.host.gamepad.GamepadType;
import usb.host.codec.CodecUtil;
import lib.player.core.view.PositionMode;
import lib.player.core.view.RenderViewEventListener;
import util.log.LogUtil;
import usb.host.util.NetworkUtil;
import usb.host.util.StorageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ContextUtils;

/**
 * Implements Runnable so this instance itself is the idle-check task; removeCallbacks(this)
 * cancels only this instance's pending check on the shared handler.
 */
public class YokaCapturePlayer implements Runnable {

    /**
     * Equals 300,000 ms. It is the repeat period between run() checks, not a one-shot deadline,
     * and is used until setUserOperationListener replaces it.
     */
    public static final int DEFAULT_USER_OPERATION_TIMEOUT = 1000 * 60 * 5; //缺省5分钟

    public static final String TAG = YokaCapturePlayer.class.getSimpleName();


    static {
        // Runs once at class initialization, so the native libraries are loaded before any
        // instance calls _init. The middle library loads only on API 23 or later and when
        // Defaults.FALSE_VALUE is true; an Exception here is logged and class loading continues.
        try {
            // load ijk player libs
            System.loadLibrary("ijkffmpeg");
            // load MsQuic if need
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Defaults.FALSE_VALUE) {
                System.loadLibrary("msquic");
            }
            // load yoka player lib
            System.loadLibrary("yoka_player");
        } catch (Exception e) {
            Log.e(TAG, "loadLibrary: " + e.getMessage());
        }
    }

    /**
     * Handle passed first to every instance native call. Some methods, such as
     * sendControllerInput, setScaleType and getScaleType, treat 0 as "no native player" and return
     * early; others pass it on as is.
     */
    public long mNativePtr; // Pointer to native YokaPlayer.
    public Boolean mEnableStats;
    /**
     * Counts input events sent since the last run() check; run() treats a nonzero value as
     * activity and clears it.
     */
    public long mOperationCnt = 0;
    /**
     * Counts consecutive idle checks and is the value reported through onTick; any activity resets
     * it to 0.
     */
    public long mNoUserOperationCnt = 0;
    public int mUserOperationTimeOutInMills = DEFAULT_USER_OPERATION_TIMEOUT;
    public TickListener mUserOperationListener;
    public PlayerEventListener mListener;
    public UsbEventListener mClipListener;
    /**
     * Static, so every instance shares one main-looper handler; each posts itself, which keeps the
     * instances' checks apart.
     */
    public static final Handler mCheckHandler = new Handler(Looper.getMainLooper());
    /**
     * Only consulted when the start URL carries a "cursor" query parameter; otherwise start
     * behaves as RELATIVE.
     */
    public PositionMode mMouseMode = PositionMode.RELATIVE;
    public Surface mSurface;
    public RenderViewEventListener mRenderViewListener;

    /**
     * Holds the arguments of a start call made before the surface exists, so it can be replayed
     * later.
     */
    public static class PlayRequest {
        public String url;
        public PlayOption[] options;
    }

    /**
     * Guarded by synchronized(this) in start and onSurfaceChanged; when drained, only the newest
     * entry is started.
     */
    public final List<PlayRequest> mPlayRequests = new ArrayList<>();
    public boolean mSurfaceCreated = false;

    /**
     * Default of 200, in milliseconds per the setter's parameter name; setCatonThreshold
     * overwrites it and forwards the new value to native code.
     */
    public int mCatonThreshold = 200;

    /**
     * Source of the uid, scheme, host and port used in reports; empty until the first startImpl.
     */
    public String mLatestPlayUrl = "";
    /**
     * Counts startImpl calls in the current summary window; the summary reports this minus one,
     * floored at 0, as ReconnCount.
     */
    public long mStartRequestCnt = 0;
    /**
     * Zero means "not currently disconnected"; otherwise it holds the time of the latest error
     * status.
     */
    public long mLastDisconnectTsInMillis = 0;
    public long mTotalDisconnectTsInMillis = 0;

    /**
     * Last cumulative counter values seen per key, so each summary reports only the growth since
     * the previous one.
     */
    public final Map<String, Integer> mCachePreStatMap = new HashMap<>();

    /**
     * Chooses between the two NETWORK_ERROR reports: set on RECV_FIRST_IDR, cleared after any
     * NETWORK_ERROR.
     */
    public boolean mHaveReceivedIdr = false;

    /**
     * Start of the current summary window; notifySummaryEvent measures TotalTime from here and
     * then moves it forward.
     */
    public long mPreSummaryTsInMillis = System.currentTimeMillis();

    /**
     * Reused buffer for the four crop values, in the order left, top, right, bottom.
     */
    public final float[] mCacheRenderCropInfos = new float[4];

    /**
     * Integer codes passed to native code for scale types; setScaleType ignores any ScaleType not
     * listed here.
     */
    public final Map<ImageView.ScaleType, Integer> mScaleTypeMap = new HashMap<ImageView.ScaleType, Integer>() {{
        put(ImageView.ScaleType.CENTER_INSIDE, 0);
        put(ImageView.ScaleType.FIT_XY, 1);
    }};

    public YokaCapturePlayer() {
        _init();
    }

    /**
     * Passes initParams to native global setup; needs no instance or native handle.
     */
    public static void init(String initParams) {
        _globalInit(initParams);
    }

    public static String getSDKVersion() {
        return "2.4.4";
    }

    @SuppressWarnings("unused")
    public static int getSDKVersionCode() {
        return 451;
    }

    /**
     * Builds one line such as "OS: <release>, Brand: <brand>, ..., Product: <product>", with no
     * separator after the last field.
     */
    public static String getDeviceInfo() {
        final StringBuilder sb = new StringBuilder();
        sb.append("OS").append(": ");
        sb.append(Build.VERSION.RELEASE).append(", ");
        sb.append("Brand").append(": ");
        sb.append(Build.BRAND).append(", ");
        sb.append("Device").append(": ");
        sb.append(Build.DEVICE).append(", ");
        sb.append("Id").append(": ");
        sb.append(Build.ID).append(", ");
        sb.append("Model").append(": ");
        sb.append(Build.MODEL).append(", ");
        sb.append("Product").append(": ");
        sb.append(Build.PRODUCT);

        return sb.toString();
    }

    /**
     * Builds a STATE_REPORT from a status and the latest URL. START is ignored, and statuses not
     * matched below leave ReportType unset and return before sending. Any exception, such as a
     * non-numeric uid, is logged and nothing is sent.
     */
    private void notifyStatusMsg(PlayerStatus playerState) {
        try {
            if (playerState == PlayerStatus.START) return;

            Uri playUrl = Uri.parse(mLatestPlayUrl);
            JSONObject rootData = new JSONObject();
            JSONObject data = new JSONObject();
            final String uid = playUrl.getQueryParameter("uid");
            if (uid != null && !uid.isEmpty()) {
                data.put("UserId", Long.parseLong(uid));
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) ContextUtils.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // NetType is 1 for Wi-Fi and 2 for mobile; it stays 3 when there is no active network
            // or the type is anything else.
            int netType = 3;
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = 2;
                }
            }
            data.put("NetType", netType);
            String protocol = playUrl.getScheme();
            // The URL scheme picks the Protocol code: udp 1, tcp 2, webrtc 3, anything else 0 (for
            // example "quic" gives 0). ServerPort is -1 when the URL has no port.
            Map<String, Integer> protocolMap = new HashMap<>();
            protocolMap.put("udp", 1);
            protocolMap.put("tcp", 2);
            protocolMap.put("webrtc", 3);
            data.put("Protocol", protocolMap.containsKey(protocol) ? protocolMap.get(protocol) : 0);
            data.put("ServerIP", playUrl.getHost());
            data.put("ServerPort", playUrl.getPort());
            data.put("ClientIP", NetworkUtil.getClientIp(ContextUtils.getApplicationContext()));
            Map<PlayerStatus, String> stateErrorInfoMap = new HashMap<>();
            if (playerState == PlayerStatus.HANDSHAKE_SUCCESS) {
                rootData.put("ReportType", "ClientConnect");
                data.put("Result", 1);
                data.put("Desc", "handshake success");
            } else if (playerState == PlayerStatus.NETWORK_ERROR) {
                // After the first IDR, a network error is reported as a ClientDisconnect with
                // 10007; before it, as a ClientConnect with 10005. The flag is then cleared so the
                // next session starts from the handshake case.
                if (mHaveReceivedIdr) {
                    rootData.put("ReportType", "ClientDisconnect");
                    data.put("Result", 10007);
                    data.put("Desc", "heart timeout");
                } else {
                    rootData.put("ReportType", "ClientConnect");
                    data.put("Result", 10005);
                    data.put("Desc", "handshake timeout");
                }
                mHaveReceivedIdr = false;
            } else if (playerState == PlayerStatus.CONNECT_FAILED) {
                rootData.put("ReportType", "ClientConnect");
                data.put("Result", 10006);
                data.put("Desc", "handshake reject");
            } else if (playerState == PlayerStatus.RECV_FIRST_IDR) {
                rootData.put("ReportType", "ClientConnect");
                data.put("Result", 0);
                data.put("Desc", "success");
                mHaveReceivedIdr = true;
            } else if (playerState == PlayerStatus.DECODER_ERROR) {
                rootData.put("ReportType", "ClientDisconnect");
                data.put("Result", 10009);
                data.put("Desc", "decoder failure");
            }
            if (!rootData.has("ReportType")) return;
            rootData.put("ReportData", data);
            if (mListener != null)
                mListener.onPlayerReport(ReportType.STATE_REPORT, rootData);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Delivers the raw VideoStats first, then a QUALITY report. That report is sent only if
     * building the JSON succeeds. VideoRecvBitrate is the bitrate divided by 1024, so 2,048,000
     * becomes 2000.0.
     */
    private void notifyCapturePlayerStats(VideoStats stats) {
        if (mListener != null) mListener.onVideoStats(stats);

        try {
            JSONObject rootData = new JSONObject();
            rootData.put("ReportType", "CliPeriodReport");
            JSONObject data = new JSONObject();
            data.put("JitterAvg", stats.avgJitter);
            data.put("JitterMax", stats.maxJitter);
            data.put("JitterMin", stats.minJitter);
            data.put("VideoRecvBitrate", stats.videoBitrate / 1024f);
            rootData.put("ReportData", data);
            if (mListener != null) {
                mListener.onPlayerReport(ReportType.QUALITY, rootData);
            }
        } catch (Exception e) {
            LogUtil.logError("capture player notify quality event error:" + e.getMessage());
        }
    }

    @Override
    public void finalize() throws Throwable {
        _destroy(mNativePtr);
        Log.e(TAG, "yoka player finalize, destroy native!");
        super.finalize();
    }

    /**
     * Kind 0 maps to COMMON; any other value maps to NUMBER.
     */
    private void notifyCapturePlayerKeyboardEvent(int kind, boolean isZh) {
        if (mListener != null) {
            mListener.onOptionChanged(kind == 0 ? OptionKind.COMMON : OptionKind.NUMBER, isZh);
        }
    }

    /**
     * Tracks disconnect time before forwarding the status. Each of the five error statuses
     * overwrites the stamp, so only time since the latest error counts. Example: an error at
     * t=10,000 ms and HANDSHAKE_SUCCESS at t=13,500 ms adds 3,500 ms and resets the stamp to 0.
     */
    private void notifyCapturePlayerStatusChanged(int status, PlayerUserInfo userAgent) {
        PlayerStatus playerStatus = PlayerStatus.getStatusByCode(status);
        List<PlayerStatus> disConnectStatus = new ArrayList<>();
        disConnectStatus.add(PlayerStatus.UNKNOW_ERROR);
        disConnectStatus.add(PlayerStatus.CONNECT_FAILED);
        disConnectStatus.add(PlayerStatus.PARAM_ERROR);
        disConnectStatus.add(PlayerStatus.NETWORK_ERROR);
        disConnectStatus.add(PlayerStatus.DECODER_ERROR);
        if (disConnectStatus.contains(playerStatus)) mLastDisconnectTsInMillis = System.currentTimeMillis();

        if (playerStatus == PlayerStatus.HANDSHAKE_SUCCESS && mLastDisconnectTsInMillis > 0) {
            // Math.max keeps the total from shrinking if the wall clock steps backwards between
            // the two readings.
            mTotalDisconnectTsInMillis += Math.max(0, System.currentTimeMillis() - mLastDisconnectTsInMillis);
            mLastDisconnectTsInMillis = 0;
        }

        if (mListener != null) {
            PlayerUserInfo userInfo = userAgent;
            mListener.onPlayerStatus(playerStatus, userInfo);
        }
        // Runs after the listener call, so the listener sees the status before the matching state
        // report is built.
        notifyStatusMsg(playerStatus);
    }

    /**
     * Passes the rtt value unchanged to the listener's onErrorCode.
     */
    private void notifyCapturePlayerNetworkDelay(int rtt) {
        if (mListener != null) {
            mListener.onErrorCode(rtt);
        }
    }

    /**
     * The key picks the ReportType through getStatusByCode. JSON that fails to parse is printed
     * and dropped without a report.
     */
    private void notifyStatisticsMsg(int key, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            if (mListener != null) {
                mListener.onPlayerReport(ReportType.getStatusByCode(key), obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the uid is missing or not numeric; parseLong of a null or malformed string
     * throws, and that is caught here.
     */
    private long getPlayUid() {
        try {
            Uri playUrl = Uri.parse(mLatestPlayUrl);
            return Long.parseLong((playUrl.getQueryParameter("uid")));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sends a ClientStart report for a new URL. Query "c" selects the MIME type looked up: "h264"
     * (any case) gives video/avc, anything else video/hevc. If "c" is absent, equalsIgnoreCase on
     * null throws, which is caught, so no report is sent.
     */
    private void notifyClientStartMsg(String playUrl) {
        try {
            Uri uri = Uri.parse(playUrl);
            String uid = uri.getQueryParameter("uid");
            String codec = uri.getQueryParameter("c");
            final boolean isH264 = codec.equalsIgnoreCase("h264");
            MediaCodecInfo codecInfo = CodecUtil.findCodecInfo(isH264 ? "video/avc" : "video/hevc");
            JSONObject rootData = new JSONObject();
            rootData.put("ReportType", "ClientStart");
            JSONObject data = new JSONObject();
            rootData.put("ReportData", data);
            if (uid != null && !uid.isEmpty())
                data.put("UserId", Long.parseLong(uid));
            data.put("Platform", 1);
            data.put("SdkVersion", getSDKVersion());
            if (codecInfo != null) {
                String name = codecInfo.getName();
                // AdapterName keeps the first two dot-separated parts of the decoder name:
                // "a.b.c.d" gives "a.b", and a name without a dot gives an empty string.
                String[] nameInfo = name.split("\\.");
                StringBuilder adapterName = new StringBuilder();
                if (nameInfo.length >= 2) adapterName.append(nameInfo[0]).append(".").append(nameInfo[1]);
                data.put("AdapterName", adapterName.toString());
            } else {
                data.put("AdapterName", "unknown");
            }
            data.put("Decoder", 4);
            data.put("HEVC", !isH264);
            data.put("YUV444", false);
            data.put("Result", 0);
            data.put("Desc", "SUCCESS");
            if (mListener != null) mListener.onPlayerReport(ReportType.STATE_REPORT, rootData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the growth of a cumulative counter, floored at 0. Example: cached 40, now 55, writes
     * 15 and caches 55. A counter reset to 10 writes 0 and caches 10. A missing key writes 0 and
     * leaves the cache unchanged.
     */
    private void limitCacheStateData(JSONObject data, String toKey, JSONObject obj, String fromKey) throws Exception {
        int preVal = 0;
        if (mCachePreStatMap.containsKey(fromKey)) preVal = mCachePreStatMap.get(fromKey);
        try {
            data.put(toKey, Math.max(0, obj.getInt(fromKey) - preVal));
            mCachePreStatMap.put(fromKey, obj.getInt(fromKey));
        } catch (Exception e) {
            data.put(toKey, 0);
        }
    }

    /**
     * Closes one summary window. The window start, the start count and the disconnect total are
     * reset before the native JSON is read. So if "global" is absent, those values are lost and no
     * report is sent. TotalTime uses integer division: 125,900 ms gives 125.
     */
    private void notifySummaryEvent() {
        try {
            JSONObject data = new JSONObject();
            data.put("UserId", getPlayUid());
            long ts = System.currentTimeMillis();
            data.put("TotalTime", (ts - mPreSummaryTsInMillis) / 1000);
            mPreSummaryTsInMillis = ts;
            data.put("ReconnCount", Math.max(0, mStartRequestCnt - 1));
            mStartRequestCnt = 0;
            data.put("DisconnDuration", mTotalDisconnectTsInMillis / 1000);
            mTotalDisconnectTsInMillis = 0;
            String content = _getVideoStatJson(mNativePtr);
            JSONObject obj = new JSONObject(content);
            if (!obj.has("global")) return;
            JSONObject global = obj.getJSONObject("global");
            limitCacheStateData(data, "RenderLossFrames", global, "pacerDroppedFrames");
            limitCacheStateData(data, "RebufCount", global, "totalReBufferCount");
            limitCacheStateData(data, "RebufTime", global, "totalReBufferDuration");

            JSONObject rootData = new JSONObject();
            rootData.put("ReportType", "ClientSummary");
            rootData.put("ReportData", data);
            if (mListener != null) mListener.onPlayerReport(ReportType.STATE_REPORT, rootData);
        } catch (Exception e) {
            LogUtil.logError("capture player notify summary event error:" + e.getMessage());
        }
    }

    /**
     * Forwards copied text from the remote side to the clip listener's onError callback, as wired
     * here.
     */
    private void notifyClipCopyText(String content) {
        if (mClipListener != null) {
            mClipListener.onError(content);
        }
    }

    private void notifyClipCopyFiles(long fileId, String[] files) {
        if (mClipListener != null) {
            mClipListener.onDevicesChanged(fileId, files);
        }
    }

    private void notifyClipPasteProgressChanged(long fileId, int fileSize, int packetSize) {
        if (mClipListener != null) {
            mClipListener.onDataReceived(fileId, fileSize, packetSize);
        }
    }

    /**
     * Converts the raw int state with ServiceState.getState before forwarding.
     */
    private void notifyClipPasteStateChanged(long fileId, int state) {
        if (mClipListener != null) {
            mClipListener.onStateChanged(fileId, ServiceState.getState(state));
        }
    }

    /**
     * Sets the native temp directory, rewrites the URL for the mouse mode, then starts now or
     * queues. A null URL is ignored. If the surface exists but no render view listener is set, the
     * request is neither run nor queued.
     */
    public void start(String playUrl, PlayOption[] options) {
        LogUtil.logError("gl start url," + playUrl);
        if (playUrl == null) return;

        String workTmpRootPath = StorageUtil.getTmpDirPath(ContextUtils.getApplicationContext());
        _setWorkTmpDirPath(mNativePtr, workTmpRootPath);

        Uri uri = Uri.parse(playUrl);
        Set<String> querySet = uri.getQueryParameterNames();
        Map<String, String> queries = new HashMap<>();
        for (String key : querySet) {
            queries.put(key, uri.getQueryParameter(key));
            LogUtil.logError("key:" + key + ",value:" + uri.getQueryParameter(key));
        }
        boolean hasCursorParam = querySet.contains("cursor");
        Uri.Builder builder = uri.buildUpon();
        PositionMode mode = hasCursorParam ? mMouseMode : PositionMode.RELATIVE;
        if (hasCursorParam) {
            if (mode == PositionMode.RELATIVE) {
                builder.clearQuery();
                for (String key : querySet) {
                    if ("cursor".equals(key)) continue;
                    builder.appendQueryParameter(key, queries.get(key));
                }
            }
        }
        String newUrl = builder.build().toString();
        LogUtil.logError("gl new start url," + newUrl + ",surface:" + (mSurface == null));
        // The lock pairs the surface check and the queueing with the drain in onSurfaceChanged, so
        // a request cannot be queued after the queue has just been emptied.
        synchronized (this) {
            if (mSurfaceCreated) {
                if (mRenderViewListener != null) {
                    // Runs startImpl through the render view's task queue rather than on the
                    // caller's thread.
                    mRenderViewListener.postTask(() -> startImpl(newUrl, options));
                }
            } else {
                LogUtil.logInfo("capture player start task wait surface created");
                PlayRequest request = new PlayRequest();
                request.url = newUrl;
                request.options = options;
                mPlayRequests.add(request);
            }
        }
    }

    public void stop() {
        stopImpl();
    }

    public void sendControllerInput(boolean connected, short buttonFlags,
                                    short leftTrigger, short rightTrigger, byte LX, byte LY, short RX, short RY,
                                    short DPad_LX, short DPad_LY, GamepadType type) {
        // Skipped entirely when there is no native handle, so the input is not counted as activity
        // either.
        if (mNativePtr == 0) return;

        _sendControllerInput(mNativePtr, connected, buttonFlags, leftTrigger, rightTrigger, LX, LY, RX, RY, DPad_LX, DPad_LY, type.getTypeValue());
        mOperationCnt++;
    }

    /**
     * Starts native playback for an already rewritten URL. Below API 23, a quic scheme is refused
     * with PARAM_ERROR before any native call. The idle countdown is cancelled, the URL recorded,
     * and ClientStart sent before _start.
     */
    private void startImpl(String url, PlayOption[] options) {
        LogUtil.logInfo("capture player start impl enter");
        Uri streamUrl = Uri.parse(url);
        String protocol = streamUrl.getScheme();
        // quic protocol backward api 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && protocol.equalsIgnoreCase("quic")) {
            if (mListener != null) {
                PlayerUserInfo playerUserInfo = new PlayerUserInfo();
                playerUserInfo.desc = "do not support quic protocol, when api < 23";
                mListener.onPlayerStatus(PlayerStatus.PARAM_ERROR, playerUserInfo);
            }
            return;
        }
        // Only asset and file URLs give native code the AssetManager.
        if (Objects.equals(protocol, "asset") || Objects.equals(protocol, "file")) {
            _initAssetManager(mNativePtr, ContextUtils.getApplicationContext().getAssets());
        }

        // Cancels any pending check first, so restarting never leaves two checks in flight.
        mCheckHandler.removeCallbacks(this);

        mLatestPlayUrl = url;
        notifyClientStartMsg(url);
        _start(mNativePtr, mSurface, url, options);
        mStartRequestCnt++;
        mNoUserOperationCnt = 0;
        // if operation listener is null, do not start check
        if (mUserOperationListener != null) {
            // The countdown restarts only when a listener exists; without one, run() is never
            // scheduled here.
            mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
        }
        LogUtil.logInfo("capture player start impl exit");
    }

    /**
     * Order: the summary is gathered from native stats first, then native playback stops, then the
     * pending idle check is cancelled.
     */
    private void stopImpl() {
        notifySummaryEvent();
        _stop(mNativePtr);
        mCheckHandler.removeCallbacks(this);
    }

    public void scaleByPoint(float focusX, float focusY, float scale) {
        _scaleByPoint(mNativePtr, focusX, focusY, scale);
    }

    public void translate(float distanceX, float distanceY) {
        _translate(mNativePtr, distanceX, distanceY);
    }

    public void sendKeyboardEvent(int keyCode, boolean pressed) {
        // The cast keeps only the low 16 bits of keyCode. Pressed and released map to actions 3
        // and 4, and modifiers are always 0.
        short keyCodeVal = (short) keyCode;
        byte action = pressed ? (byte) 3 : (byte) 4;
        byte modifiers = (byte) 0;
        _sendKeyboardInput(mNativePtr, keyCodeVal, action, modifiers);
        mOperationCnt++;
    }

    public void sendText(String text) {
        _sendText(mNativePtr, text);
    }

    public void sendMouseAbsMoveEvent(float x, float y) {
        if (mNativePtr == 0) return;
        _sendMouseAbsMove(mNativePtr, x, y);
        mOperationCnt++;
    }

    public void sendMouseMoveEvent(short dx, short dy) {
        _sendMouseMove(mNativePtr, dx, dy);
        mOperationCnt++;
    }

    public void sendMouseScroll(char movement) {
        _sendMouseScroll(mNativePtr, movement);
        mOperationCnt++;
    }

    public void sendMouseButton(boolean pressed, byte type) {
        // Pressed sends action 7 and released sends 8; the type byte is passed through unchanged.
        byte action = (byte) (pressed ? 7 : 8);
        _sendMouseButton(mNativePtr, action, type);
        mOperationCnt++;
    }

    /**
     * Precondition: enable must not be null, because it is unboxed for the native call.
     */
    public void setEnabledStats(Boolean enable) {
        mEnableStats = enable;
        _setEnableStats(mNativePtr, enable);
    }

    public void updateCrop(float leftCrop, float topCrop, float rightCrop, float bottomCrop) {
        _updateCrop(mNativePtr, leftCrop, topCrop, rightCrop, bottomCrop);
    }

    public void sendUpdateVideoProp(float fillRatio, int x, int y, int width) {
        // Shorter form that fills in height 1 and zoom 1.0.
        sendUpdateVideoProp(fillRatio, x, y, width, 1, 1.0f);
    }

    public void sendUpdateVideoProp(float fillRatio, int x, int y, int width, int height, float zoom) {
        if (mNativePtr == 0) return;
        _sendUpdateVideoProp(mNativePtr, fillRatio, x, y, width, height, zoom);
    }

    /**
     * Only CENTER_INSIDE and FIT_XY reach native code; other types, or a zero handle, return
     * silently.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (mNativePtr == 0) return;
        if (!mScaleTypeMap.containsKey(scaleType)) return;

        try {
            int type = mScaleTypeMap.get(scaleType);
            _setScaleType(mNativePtr, type);
        } catch (NullPointerException e) {
            LogUtil.logError("setScaleType: " + e.toString());
        }
    }

    /**
     * Reverse lookup of the native code; a zero handle or an unmapped code falls back to
     * CENTER_INSIDE.
     */
    public ImageView.ScaleType getScaleType() {
        if (mNativePtr == 0) return ImageView.ScaleType.CENTER_INSIDE;
        int type = _getScaleType(mNativePtr);
        if (mScaleTypeMap.containsValue(type)) {
            for (ImageView.ScaleType key : mScaleTypeMap.keySet()) {
                if (mScaleTypeMap.get(key) == type) return key;
            }
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public void setVolume(float volume) {
        _setVolume(mNativePtr, volume);
    }

    public float getVolume() {
        return _getVolume(mNativePtr);
    }

    public void setYokaPlayerListener(PlayerEventListener listener) {
        mListener = listener;
    }

    public void setYokaClipListener(UsbEventListener listener) {
        mClipListener = listener;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void pasteClip(long fileId, String fileName) {
        _pasteClip(mNativePtr, fileId, fileName);
    }

    public void cancelPasteClip(long fileId) {
        _cancelPasteClip(mNativePtr, fileId);
    }

    public void copyClipFiles(String[] fileIds) {
        _copyClipFiles(mNativePtr, fileIds);
    }

    public void copyClipText(String content) {
        try {
            _copyClipText(mNativePtr, content);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Only stores the values; they take effect at the next startImpl or resetUserOperationCheck.
     */
    public void setUserOperationListener(int userOperationTimeInMills, TickListener listener) {
        mUserOperationTimeOutInMills = userOperationTimeInMills;
        mUserOperationListener = listener;
    }

    public void destroy() {
        _destroy(mNativePtr);
    }

    /**
     * Clears both counters and restarts the countdown from now. If no listener is set, run()
     * executes once and does not reschedule.
     */
    public void resetUserOperationCheck() {
        mOperationCnt = 0;
        mNoUserOperationCnt = 0;

        mCheckHandler.removeCallbacks(this);
        mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    @Override
    public void run() {
        if (mOperationCnt == 0) {
            if (mUserOperationListener != null) {
                mNoUserOperationCnt++;
                mUserOperationListener.onTick(mNoUserOperationCnt);
            }
        } else {
            mOperationCnt = 0;
            mNoUserOperationCnt = 0;
        }

        // Rescheduling depends on the listener, so clearing it ends the cycle after the current
        // call.
        if (mUserOperationListener != null) mCheckHandler.postDelayed(this, mUserOperationTimeOutInMills);
    }

    public void setMouseMode(PositionMode mouseMode) {
        mMouseMode = mouseMode;
    }

    public PositionMode getMouseMode() {
        return mMouseMode;
    }

    public void setCatonThreshold(int delayInMillis) {
        mCatonThreshold = delayInMillis;
        _setCatonThreshold(mNativePtr, delayInMillis);
    }

    /**
     * A null argument is ignored and never reaches native code.
     */
    public void setRenderData(RenderData data) {
        if (data == null) return;

        _setRenderData(mNativePtr, data);
    }

    /**
     * Returns a new RenderData filled in by native code on each call.
     */
    public RenderData getRenderData() {
        RenderData data = new RenderData();
        _getRenderData(mNativePtr, data);
        return data;
    }

    /**
     * Copies the shared buffer into cropInfo using the buffer's left, top, right, bottom order.
     */
    public void getRenderCropInfo(FloatQuad cropInfo) {
        _getRenderCropInfo(mNativePtr, mCacheRenderCropInfos);
        cropInfo.leftEdge = mCacheRenderCropInfos[0];
        cropInfo.topEdge = mCacheRenderCropInfos[1];
        cropInfo.rightEdge = mCacheRenderCropInfos[2];
        cropInfo.bottomEdge = mCacheRenderCropInfos[3];
    }

    public void setRenderViewEventListener(RenderViewEventListener listener) {
        this.mRenderViewListener = listener;
    }

    /**
     * Only marks the surface as ready; queued requests are not started until onSurfaceChanged.
     */
    public void onSurfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        LogUtil.logInfo("capture player on surface created");
        _onSurfaceCreated(mNativePtr);
    }

    /**
     * Drains the queue after the native side learns the new size. Only the newest request runs:
     * three starts before the surface appears play only the third URL. It runs directly on this
     * callback's thread, not through postTask.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
        LogUtil.logInfo("capture player on surface changed, width:" + width + ", height:" + height);
        _onSurfaceChanged(mNativePtr, width, height);

        synchronized (this) {
            int playerRequestCount = mPlayRequests.size();
            if (playerRequestCount <= 0) return;

            PlayRequest request = mPlayRequests.get(playerRequestCount - 1);
            startImpl(request.url, request.options);
            mPlayRequests.clear();
        }
    }

    /**
     * Cancels the idle check, makes later start calls queue again, and drops any requests still
     * waiting.
     */
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logInfo("capture player on surface destroy");
        mCheckHandler.removeCallbacks(this);
        mSurfaceCreated = false;
        _onSurfaceDestroyed(mNativePtr);
        mPlayRequests.clear();
    }

    public void onDrawFrame(SurfaceHolder holder) {
        _onDrawFrame(mNativePtr);
    }

    /**
     * Every native method below except _init and _globalInit takes the native handle as its first
     * argument.
     */
    private native void _init();

    private native void _initAssetManager(long nativePtr, AssetManager manager);

    private native int _start(long nativePtr, Surface surface, String url, PlayOption[] options);

    private native void _stop(long nativePtr);

    private native void _scaleByPoint(long nativePtr, float focusX, float focusY, float scale);

    private native void _translate(long nativePtr, float distanceX, float distanceY);

    private native void _sendKeyboardInput(long nativePtr, short keyCode, byte action, byte modifiers);

    private native void _sendText(long nativePtr, String text);

    private native void _sendMouseAbsMove(long nativePtr, float x, float y);

    private native void _sendMouseMove(long nativePtr, short x, short y);

    private native void _sendMouseButton(long nativePtr, byte action, byte button);

    private native void _sendMouseScroll(long nativePtr, char wheelAmount);

    private native void _setEnableStats(long nativePtr, boolean enable);

    private native String _getVideoStatJson(long nativePtr);

    private native void _updateCrop(long nativePtr, float leftCrop, float topCrop, float rightCrop, float bottomCrop);

    private native void _sendUpdateVideoProp(long nativePtr, float fillRatio, int x, int y, int width, int height, float zoom);

    private native void _setScaleType(long nativePtr, int scaleType);

    private native int _getScaleType(long nativePtr);

    private native void _setVolume(long nativePtr, float volume);

    private native float _getVolume(long nativePtr);

    private native void _copyClipText(long nativePtr, String content);

    private native void _pasteClip(long nativePtr, long fileId, String fileName);

    private native void _cancelPasteClip(long nativePtr, long fileId);

    private native void _copyClipFiles(long nativePtr, String[] fileIds);

    private native void _sendClipFile(long nativePtr, String fileName, byte[] data);

    private native void _destroy(long nativePtr);

    private native void _sendControllerInput(long nativePtr, boolean connected, short buttonFlags, short leftTrigger,
                                             short rightTrigger, byte LX, byte LY, short RX, short RY,
                                             short DPad_LX, short DPad_LY, int gamePadType);

    private native void _setCatonThreshold(long nativePtr, int delayInMillis);

    private native void _setWorkTmpDirPath(long nativePtr, String path);

    public static native void _globalInit(String param);

    private native void _onSurfaceChanged(long nativePtr, int width, int height);

    private native void _onSurfaceCreated(long nativePtr);

    private native void _onSurfaceDestroyed(long nativePtr);

    private native void _onDrawFrame(long nativePtr);

    private native void _setRenderData(long nativePtr, RenderData data);
    
    private native void _getRenderCropInfo(long nativePtr, float[] cropInfos);

    private native void _getRenderData(long nativePtr, RenderData data);

}
