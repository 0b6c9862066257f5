package com.fenvitia.tv.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.cloud.net.HttpCallback
import app.cloud.net.RetrofitClient
import app.cloud.net.WebSocketManager
import app.common.CloudGameLauncher
import app.common.UserSession
import app.common.setDebouncedClickListener
import app.net.api.SystemApi
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.base.BaseSelectFragment
import com.fenvitia.tv.bean.KindRes
import com.fenvitia.tv.bean.VersionReq
import com.fenvitia.tv.bean.VersionRes
import com.fenvitia.tv.databinding.ActivityHomeBinding
import com.fenvitia.tv.ui.dialog.SignDialog
import com.fenvitia.tv.ui.dialog.UpdateHintDialog
import com.fenvitia.tv.ui.login.LoginDialog
import com.fenvitia.tv.ui.pay.PayActivity
import com.fenvitia.tv.ui.personalcenter.PersonalCenterActivity
import com.fenvitia.tv.ui.screenscan.ScreenScanActivity
import com.fenvitia.tv.ui.search.SearchActivity
import core.cloud.app.util.AppInitializer

/**
 * Home hub: the top bar entries, one tab per game category (the first tab is HotFragment, every
 * other tab a HomeFragment of its kind), the queue and connected panels, and the D-pad hand-over
 * between the tab bar and the shown tab's grid.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding, HomeActivityViewModel>() {

    private val tabs = ArrayList<View>()

    /**
     * One slot per tab; a tab's fragment is added the first time the tab is selected and is then
     * only shown or hidden, so it keeps its list and focus.
     */
    private val fragments = ArrayList<BaseSelectFragment<*, *>?>()
    private var kinds: List<KindRes> = ArrayList()
    private var selectedIndex = -1

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.fllLogin.setDebouncedClickListener {
            LoginDialog().apply {
                onDismissListener = { refreshUser(); viewModel.getUserInfo() }
            }.show(supportFragmentManager, null)
        }
        mDataBinding.fllUesr.setDebouncedClickListener {
            startActivity(Intent(this, PersonalCenterActivity::class.java))
        }
        mDataBinding.fllRecharge.setDebouncedClickListener { openRechargePage() }
        mDataBinding.fllSign.setDebouncedClickListener {
            SignDialog().show(supportFragmentManager, null)
        }
        mDataBinding.fllSearch.setDebouncedClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        mDataBinding.fllScreenScan.setDebouncedClickListener {
            startActivity(Intent(this, ScreenScanActivity::class.java))
        }
        mDataBinding.fllRefresh.setDebouncedClickListener {
            mDataBinding.fllRefresh.visibility = View.GONE
            viewModel.loadFailed.value = false
            viewModel.getGameClassify()
        }
        // Leaving the queue and ending the session are the same server call; the push channel
        // then reports the new state.
        mDataBinding.btnCannelLineUp.setDebouncedClickListener { viewModel.checkVersion() }
        mDataBinding.btnDisconnect.setDebouncedClickListener { viewModel.checkVersion() }
        mDataBinding.btnReconnect.setDebouncedClickListener {
            viewModel.cloudPcInfo.value?.let { info ->
                CloudGameLauncher.launchGamePlay(this, info.ip, info.port, info.token, false)
            }
        }
        refreshUser()
        // The analytics SDK starts only after the agreement, once, as the older start screen ran it.
        if (savedInstanceState == null) AppInitializer.initAnalytics(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The update check the older start screen ran, once per launch.
        if (savedInstanceState == null) checkVersion()
        // A login kept from an earlier launch joins the push channel (a no-op when logged out or joined).
        WebSocketManager.connect(null)
        // The categories are requested by the view model when the activity reaches ON_CREATE.
        viewModel.gameClassifyData.observe(this) { res ->
            buildTabs(res.kinds ?: ArrayList())
        }
        viewModel.loadFailed.observe(this) { failed ->
            if (failed) {
                mDataBinding.fllRefresh.visibility = View.VISIBLE
                mDataBinding.fllRefresh.requestFocus()
            }
        }
        viewModel.cloudPcInfo.observe(this) { info ->
            if (info != null) {
                mDataBinding.tvAreaName.text = getString(R.string.home_area_name_value, info.area_name)
                mDataBinding.tvDeviceId.text = getString(R.string.home_device_id_value, info.device_id)
                mDataBinding.tvDeviceIp.text = getString(R.string.home_device_ip_value, info.ip)
                mDataBinding.tvConnectTime.text = getString(R.string.home_connect_time_value, info.connect_time)
                mDataBinding.llPlayGame.visibility = View.VISIBLE
            }
        }
        // A running session is fetched for the connected panel; the view model clears the flag
        // when the server reports none.
        WebSocketManager.playingLiveData.observe(this) { playing ->
            if (playing == true) {
                viewModel.loadCloudPcInfo()
            } else {
                mDataBinding.llPlayGame.visibility = View.GONE
            }
        }
        WebSocketManager.queueStatusLiveData.observe(this) { position ->
            if ((position ?: 0) > 0) {
                mDataBinding.tvHint.text = getString(R.string.home_line_up_position, position)
                mDataBinding.llLineUp.visibility = View.VISIBLE
            } else {
                mDataBinding.llLineUp.visibility = View.GONE
            }
        }
        UserSession.loginState.observe(this) { refreshUser() }
    }

    override fun onResume() {
        super.onResume()
        // A login on the connect screen or a logout in the personal centre happened elsewhere.
        refreshUser()
    }

    /**
     * A version newer than this build's opens the update dialog; a forced one (update type 2) has
     * no Cancel and BACK does not close it.
     */
    private fun checkVersion() {
        val local = "2.1.0"
        RetrofitClient.createService(SystemApi::class.java).checkVersion(VersionReq(local))
            .enqueue(object : HttpCallback<VersionRes>() {
                override fun handleResult(value: VersionRes?) {
                    if (value == null || value.version.isEmpty()) return
                    if (value.version.replace(".", "").toInt() > local.replace(".", "").toInt()) {
                        UpdateHintDialog().apply { isCancelable = value.update_type == 1; data = value }
                            .show(supportFragmentManager, null)
                    }
                }
            })
    }

    /**
     * Called by HotFragment for advert routes "coin" and "card".
     */
    fun openRechargePage() {
        startActivity(Intent(this, PayActivity::class.java))
    }

    private fun refreshUser() {
        val loggedIn = UserSession.isLoggedIn()
        mDataBinding.fllLogin.visibility = if (loggedIn) View.GONE else View.VISIBLE
        mDataBinding.fllUesr.visibility = if (loggedIn) View.VISIBLE else View.GONE
    }

    private fun buildTabs(newKinds: List<KindRes>) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { it?.let { fragment -> transaction.remove(fragment) } }
        transaction.commitAllowingStateLoss()
        fragments.clear()
        tabs.clear()
        mDataBinding.llTitle.removeAllViews()
        selectedIndex = -1
        kinds = newKinds
        kinds.forEachIndexed { index, kind ->
            val tab = LayoutInflater.from(this)
                .inflate(R.layout.item_home_tab, mDataBinding.llTitle, false) as TextView
            tab.text = kind.title
            // Moving along the tab bar switches the content; OK goes into the grid.
            tab.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) selectTab(index) }
            tab.setDebouncedClickListener { enterGrid() }
            mDataBinding.llTitle.addView(tab)
            tabs.add(tab)
            fragments.add(null)
        }
        if (tabs.isNotEmpty()) {
            selectTab(0)
            tabs[0].requestFocus()
        }
    }

    private fun selectTab(index: Int) {
        if (index == selectedIndex) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.getOrNull(selectedIndex)?.let { transaction.hide(it) }
        val shown = fragments[index]
        if (shown == null) {
            val fragment: BaseSelectFragment<*, *> = if (index == 0) HotFragment() else HomeFragment()
            // No "type" argument: BaseSelectFragment then wraps the tab in its focus frame.
            fragment.arguments = Bundle().apply { putParcelable(HomeFragment.EXTRA_KIND, kinds[index]) }
            fragments[index] = fragment
            transaction.add(R.id.fl_content, fragment)
        } else {
            transaction.show(shown)
        }
        // Not committed now: a tab switch may start from a focus change inside another transaction.
        transaction.commitAllowingStateLoss()
        selectedIndex = index
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN && handOverFocus(event.keyCode)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Tab bar: LEFT/RIGHT move between tabs and stop at the ends, DOWN enters the shown grid.
     * Grid: UP on its top row returns to the selected tab; other moves stay inside the grid.
     * Elsewhere: moving down into the tab bar lands on the selected tab.
     */
    private fun handOverFocus(keyCode: Int): Boolean {
        val direction = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return false
        }
        val focused = window.currentFocus ?: return false
        val fragment = fragments.getOrNull(selectedIndex)
        if (isInside(focused, mDataBinding.llTitle)) {
            return when (direction) {
                View.FOCUS_DOWN -> enterGrid()
                View.FOCUS_LEFT -> focused == tabs.firstOrNull()
                View.FOCUS_RIGHT -> focused == tabs.lastOrNull()
                else -> false
            }
        }
        if (fragment != null && isInside(focused, mDataBinding.flContent)) {
            val edge = when (direction) {
                View.FOCUS_UP -> fragment.isOnTop()
                View.FOCUS_LEFT -> fragment.isOnLeft()
                View.FOCUS_RIGHT -> fragment.isOnRight()
                else -> false
            }
            val next = focused.focusSearch(direction)
            val leaving = next != null && !isInside(next, mDataBinding.flContent)
            if (direction == View.FOCUS_UP && (edge || leaving)) {
                tabs.getOrNull(selectedIndex)?.requestFocus()
                return true
            }
            // isOnBottom is not asked: DOWN on the last row still reaches the grid, so a paged list
            // can lay out its footer and load the next page.
            return leaving || edge
        }
        if (direction == View.FOCUS_DOWN && selectedIndex >= 0) {
            val next = focused.focusSearch(direction)
            if (next != null && isInside(next, mDataBinding.llTitle)) {
                tabs[selectedIndex].requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * Focuses the shown tab's first item; false while the tab has no view yet.
     */
    private fun enterGrid(): Boolean {
        val fragment = fragments.getOrNull(selectedIndex)
        if (fragment?.view == null) return false
        fragment.childRequestFocus(0)
        return true
    }

    private fun isInside(view: View, parent: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v == parent) return true
            v = v.parent as? View
        }
        return false
    }
}
