/*
 * Sets up app-wide services at process start: MMKV storage, the utility library, a log switch that
 * follows TvOnlineFlag, and a saved "isGuide" preference. It registers itself for activity
 * lifecycle callbacks so that one LoadingDialog always belongs to the activity most recently
 * created or resumed. It also keeps the WebSocket connected by calling connect at start-up and
 * again on every network reconnect.
 */
package com.fenvitia.tv

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.NetworkUtils
import com.tencent.mmkv.MMKV
import com.calnelor.cloudgame.application.CloudGameApplication
import app.util.Prefs
import app.tv.TvOnlineFlag
import app.cloud.net.WebSocketManager
import core.tv.app.widget.LoadingDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class App : CloudGameApplication(), Application.ActivityLifecycleCallbacks {
    /**
     * Held in a field so the same listener instance stays registered for the life of the process.
     */
    private val networkListener: NetworkListener = NetworkListener()
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        MultiDex.install(newBase)
    }

    /**
     * Any dialog tied to an earlier activity is dismissed first, so only one LoadingDialog exists
     * at a time.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        dialog = LoadingDialog(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        // A new dialog is built when none exists or it belongs to another activity. For example,
        // when B is destroyed and A resumes, the dialog is rebuilt for A.
        if (dialog?.activity != activity || dialog == null) {
            dialog?.dismiss()
            dialog = LoadingDialog(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    /**
     * Only the dialog of the destroyed activity is cleared, so destroying a background activity
     * leaves the foreground dialog in place.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (dialog?.activity == activity) {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading App.instance before this line throws.
        instance = this

        MMKV.initialize(this)
        Utils.init(this)
        LogUtils.getConfig().setLogSwitch(TvOnlineFlag.isOnline)


        // 注册Activity的生命周期
        registerActivityLifecycleCallbacks(this)

        // Written as true on every start, not only the first one.
        Prefs.putBoolean(this, "isGuide", true)



        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        // The listener fires only on a change, so a login kept from an earlier start connects here.
        WebSocketManager.connect(null)

    }


    private class NetworkListener : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        /**
         * Each reconnect calls connect again with a null argument, the same call made at start-up.
         */
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            WebSocketManager.connect(null)
        }
    }

    companion object {
        lateinit var instance: App
    }

    /**
     * Rebuilt by the lifecycle callbacks above, so it may be null between destroy and the next
     * create or resume.
     */
    var dialog: LoadingDialog? = null
}
