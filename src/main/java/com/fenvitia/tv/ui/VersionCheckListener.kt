/*
 * Compares the server version with the local "1.0.2" by removing the dots and parsing the rest as
 * an integer, so "1.0.3" gives 103, which is above 102. For a newer version it either shows
 * UpdateHintDialog, cancellable only when update_type is 1, or, with autoDownload, downloads
 * through AppUpdate from a URL built from that version.
 */
package com.fenvitia.tv.ui

import androidx.lifecycle.Lifecycle
import app.kit.core.net.ApiObserver
import com.fenvitia.tv.bean.VersionRes
import com.fenvitia.tv.network.AppUpdate
import com.blankj.utilcode.util.StringUtils

class VersionCheckListener(private val autoDownload: Boolean, val context: MainActivity, lifecycle: Lifecycle) :
        ApiObserver<VersionRes>(lifecycle) {
    override fun onSuccess(t: VersionRes?) {
        t?.let {
            if (StringUtils.isEmpty(it.version)) {
                return
            }
            //去除.
            val apkVersion = it.version.replace(".", "").toInt()
            val localVersion = "1.0.2".replace(".", "").toInt()
            // checkStoragePermission comes last, so access is requested only when a newer version
            // would be offered.
            if (apkVersion > localVersion && !autoDownload && context.checkStoragePermission()) {
                val updateHintDialog = UpdateHintDialog()
                updateHintDialog.setCancelable(it.update_type == 1)
                updateHintDialog.setData(t)
                updateHintDialog.show(context.supportFragmentManager, null)
            } else if (apkVersion > localVersion && autoDownload) {
                val appUpdate = AppUpdate()
                appUpdate.download("https://static.cdnhost.example/update/cpctv/tv/${it.version}/tv.apk")
            }
        }
    }
}
