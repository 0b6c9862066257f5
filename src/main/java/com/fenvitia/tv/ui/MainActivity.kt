/*
 * Hosts MainFragment and, on first creation only, checks for a newer version and starts analytics
 * and crash reporting. Version results go to VersionCheckListener, which may call
 * checkStoragePermission. If that has to ask for storage access, onRequestPermissionsResult
 * repeats the check once access is granted. The "1.0.2" string here must match the copies in
 * VersionCheckListener and MainFragment.
 */
package com.fenvitia.tv.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.kit.core.net.ApiClient
import app.kit.core.net.ApiService
import app.kit.core.util.ChannelUtils
import cn.lingwoyun.tv.R
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.ToastUtils
import com.obvivex.analyticssdk.BaseSdk
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.bean.VersionReq
import com.fenvitia.tv.databinding.ActivityMainBinding
import com.tencent.bugly.crashreport.CrashReport
import com.calnelor.cloudgame.application.CloudGameApplication
import com.blankj.utilcode.util.AppUtils
import g.b.a.a.p

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        // savedInstanceState is null only on a fresh start, so recreating the activity does not
        // check again.
        if (null == savedInstanceState) {
            //检查版本
            checkVersion(false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // On recreation the FragmentManager restores MainFragment itself, so adding it again would
        // stack a second copy. commitNow adds it synchronously.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_main, MainFragment(), "main_tag")
                    .commitNow()
            //埋点
            initAnalytics()
            //异常上报
            initCrashReport()
        }
        // Runs on every creation, because each new instance must register to receive the @Download
        // callbacks below.
        Aria.download(this).register()
    }


    /**
     * 检查更新
     * @param autoDownload true为自动下载,false为弹窗提示，手动下载
     */
    fun checkVersion(autoDownload: Boolean) {
        ApiClient.api(ApiService::class.java)
                .checkVersion(VersionReq("1.0.2"))
                .subscribe(VersionCheckListener(autoDownload, this, lifecycle))
    }

    fun initAnalytics() {
        val channelID = ChannelUtils.getChannel()
        // Any exception from the analytics SDK is caught and passed to p.k, so startup continues.
        try {
            BaseSdk.setDebug(false)
            BaseSdk.setRequestPermissionsCount(0)
            BaseSdk.init(this,"YOUR_ANALYTICS_APP_ID", channelID, null,null, "collector.analytics.example")
            BaseSdk.synchronizationSend(true)
        } catch (e: Exception) {
            p.k(e)
        }
    }

    /**
     * 异常上报
     */
    fun initCrashReport() {
        val context = CloudGameApplication.getApplication()
        val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(context)
        strategy.appVersion = "1.0.2"
        strategy.appPackageName = context.packageName
        // The false argument turns Bugly's debug mode off. The strategy reports the same "1.0.2"
        // that the update check uses.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    fun checkStoragePermission(): Boolean {
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 111)
                // The request is asynchronous. false tells the caller to stop now, and the answer
                // arrives in onRequestPermissionsResult under the same code, 111.
                return false
            }
        }
        return true
    }

    @Download.onTaskComplete
    fun onDownloadComplete(task: DownloadTask) {
        // Aria calls this when a task finishes. It installs the APK from the task's own filePath.
        Toast.makeText(CloudGameApplication.getApplication(), "下载完成,准备安装！", Toast.LENGTH_SHORT).show()
        AppUtils.installApp(task.filePath)
    }

    @Download.onTaskRunning
    fun onDownloadRunning(task: DownloadTask) {
    }

    fun openProgressActivity() {
        startActivity(Intent(this, ProgressActivity::class.java))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            // An empty grantResults, as when the request is cancelled, matches neither branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //需要文件管理权限，才能正常更新应用哦~
                ToastUtils.t("需要文件管理权限，才能正常更新应用哦~")
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许权限 弹出更新弹窗提示
                checkVersion(false)
            }
        }
    }

}
