/*
 * Downloads an APK with Aria into a "download" folder under the app's external cache, and
 * remembers the target file so that a Handler on the main thread can install it. download must run
 * first, because it sets apkFile, which the Handler's install step reads.
 */
package com.fenvitia.tv.network

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import com.arialyy.aria.core.Aria
import com.calnelor.cloudgame.application.CloudGameApplication
import com.blankj.utilcode.util.AppUtils
import g.b.a.a.p
import java.io.File

class AppUpdate : LifecycleObserver {
    /**
     * The Handler is bound to the main looper, so the Toast and the install run on the UI thread.
     * For what 100 it builds a progress text from msg.obj and passes it to p.k, and for what 200
     * it installs apkFile.
     */
    private val mH: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    p.k("下载进度${msg.obj}")
                }
                200 -> {
                    Toast.makeText(CloudGameApplication.getApplication(), "下载完成,准备安装！", Toast.LENGTH_SHORT).show()
                    AppUtils.installApp(apkFile)
                }
            }
        }
    }
    private var apkFile: File? = null

    fun download(httpUrl: String) {
        apkFile = buildCacheFile(httpUrl)
        Aria.download(CloudGameApplication.getApplication()).load(httpUrl)
                .setFilePath(apkFile!!.path)
                .create()
    }

    fun buildCacheFile(url: String): File? {
        val cacheFileDir = File(CloudGameApplication.getApplication().getExternalCacheDir(), "download")
        if (!cacheFileDir.exists()) {
            cacheFileDir.mkdir()
        }
        return File(cacheFileDir, extractFileName(url))
    }

    fun extractFileName(url: String): String {
        // Keeps everything from the last "/" onward, so ".../1.0.3/tv.apk" gives "/tv.apk". A url
        // with no "/" gives -1, and substring then throws.
        val separatorIndex = url.lastIndexOf("/")
        return url.substring(separatorIndex, url.length)
    }
}
