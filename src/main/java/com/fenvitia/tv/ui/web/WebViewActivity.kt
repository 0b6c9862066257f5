/*
 * Hosts a full-screen WebView that loads one address passed in the launching intent. Launcher
 * builds that intent with the "extra_url" extra. initView configures the WebView and attaches the
 * two client objects, and initData then reads the extra and loads it after passing it through
 * ServerOverride.rewrite. PageClient shows the app-wide dialog when a page starts and hides it
 * when the page finishes, and keeps http and https navigation inside this WebView. ChromeClient
 * answers every geolocation prompt with a denial.
 */
package com.fenvitia.tv.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.setDebouncedClickListener
import app.net.config.ServerOverride
import cn.lingwoyun.tv.R
import com.fenvitia.tv.App
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.databinding.ActivityWebViewBinding
import com.calnelor.common.base.BaseActivityViewModel
import util.log.LogUtil

class WebViewActivity : BaseActivity<ActivityWebViewBinding, BaseActivityViewModel>() {

    companion object Launcher {

        /**
         * Opens the fixed guide page with the same intent shape as start, so initData handles both
         * launches alike.
         */
        fun startGuide(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    WebViewActivity::class.java
                ).putExtra(
                    "extra_url",
                    "https://tv.example/guide.html"
                )
            )
        }

        /**
         * Any string is accepted here; it is only rewritten and loaded later, in initData.
         */
        fun start(context: Context, url: String) {
            context.startActivity(
                Intent(
                    context,
                    WebViewActivity::class.java
                ).putExtra(
                    "extra_url",
                    url
                )
            )
        }
    }


    /**
     * Runs before initData, so the settings and clients are in place before the first loadUrl.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val ivBack = findViewById<View>(R.id.iv_back)!!
        ivBack.setDebouncedClickListener {
            finish()
        }
        val webSettings = mDataBinding.webView.settings
        webSettings.setSupportZoom(true)
        // Together with useWideViewPort, pages without a viewport tag are laid out wide and then
        // zoomed out to fit the screen width.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        //设置是否允许webview使用DOM storage
        webSettings.domStorageEnabled = true
        //这个属性设置是否可以与js重修交互
        webSettings.javaScriptEnabled = true
        //可以开启多个窗口
        webSettings.setSupportMultipleWindows(true)

        mDataBinding.webView.webChromeClient = ChromeClient()
        // pageClient is a property set at construction, so it already exists when initView runs.
        mDataBinding.webView.webViewClient = pageClient
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Throws if the extra is missing; both Launcher methods always set it.
        val url = intent.getStringExtra("extra_url")!!
        LogUtil.logInfo(url)
        // The logged value is the address before ServerOverride.rewrite, not the one actually
        // loaded.
        mDataBinding.webView.loadUrl(ServerOverride.rewrite(url))
    }

    val pageClient = PageClient()

    open class ChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            //不授予网页地理位置权限
            val geolocationAllowed = false
            // Denies access with retain set to false, so the choice is not remembered and the page
            // is asked again on its next request.
            callback.invoke(origin, geolocationAllowed, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }


        override fun onReceivedIcon(view: WebView, icon: Bitmap) {
            super.onReceivedIcon(view, icon)
        }
    }

    class PageClient : WebViewClient() {

        /**
         * Paired with onPageStarted, this fires once per navigation, so each page shows and hides
         * the shared dialog once; the null-safe call skips this when no dialog exists.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            App.instance.dialog?.hide()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            App.instance.dialog?.show()
        }

        /**
         * http and https links are reloaded into this same view and reported as handled, while any
         * other scheme returns false so the WebView continues loading it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtil.logInfo("加载的地址  $url")
            if (url.startsWith("http://")
                || url.startsWith("https://")
            ) {
                view.loadUrl(url)
                return true

            }
            return false
        }

    }
}
