/*
 * Shows the signed-in user's profile, coin balance and cards, and opens exchange codes, messages,
 * logout and the filing page. Profile fields are read straight from UserSession. The balance and
 * card list arrive later through coinLiveData, whose observer passes them to updateCoinInfo and
 * from there to the CardAdapter.
 */
package com.fenvitia.tv.ui.personalcenter

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.common.UserSession
import app.common.loadImage
import app.common.setDebouncedClickListener
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.bean.CoinRes
import com.fenvitia.tv.bean.HintBean
import com.fenvitia.tv.databinding.ActivityPersonalCenterBinding
import com.fenvitia.tv.ui.dialog.HintDialog
import com.fenvitia.tv.ui.exchange.ExchangeCodeActivity
import com.fenvitia.tv.ui.msgcenter.MsgCenterActivity
import com.fenvitia.tv.ui.web.WebViewActivity

class PersonalCenterActivity :
    BaseActivity<ActivityPersonalCenterBinding, PersonalCenterViewModel>() {
    private var adapter: CardAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Requires a logged-in session; a null userInfo throws here.
        val userInfo = UserSession.userInfo!!
        mDataBinding.rivAvatar.loadImage(userInfo.head_img_url)
        mDataBinding.tvNickname.text = userInfo.nickname ?: ""
        mDataBinding.tvUserId.text = "用户ID：${userInfo.id}"

        viewModel.coinLiveData.observe(this) {
            updateCoinInfo(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back)!!.setDebouncedClickListener {
            finish()
        }

        // The adapter starts empty and is filled only when coin data arrives.
        adapter = CardAdapter(this)
        mDataBinding.recyclerView.setHasFixedSize(true)
        // Three cards per row.
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mDataBinding.recyclerView.adapter = adapter

        // 兑换码
        mDataBinding.fllExchangeCode.setDebouncedClickListener {
            startActivity(Intent(this, ExchangeCodeActivity::class.java))
        }

        // 消息
        mDataBinding.fllMsg.setDebouncedClickListener {
            startActivity(Intent(this, MsgCenterActivity::class.java))
        }

        // 退出登录
        mDataBinding.fllExitLogin.setDebouncedClickListener {
            HintDialog()
                .apply { bindData(HintBean("温馨提示", "是否确认退出登录？", "确定", "取消")) }
                .apply {
                    // Only the left button is given an action here: it clears the session and
                    // closes this screen.
                    onLeftBtnClickListener = View.OnClickListener {
                        UserSession.logout()
                        finish()
                    }
                }
                .show(supportFragmentManager, null)
        }

        // 备案信息
        mDataBinding.tvFiling.setDebouncedClickListener {
            WebViewActivity.start(this, "https://beian.miit.gov.cn/")
        }
        // When the filing text gains focus it is underlined, and it returns to plain text when
        // focus leaves, so remote-control navigation shows where focus is.
        mDataBinding.tvFiling.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mDataBinding.tvFiling.text =
                    Html.fromHtml("<u>" + getString(R.string.app_filing) + "</u>")
            } else {
                mDataBinding.tvFiling.text = getString(R.string.app_filing)
            }
        }
    }

    private fun updateCoinInfo(res: CoinRes) {
        // Coin and duration are shown as raw numbers with no formatting.
        mDataBinding.tvCoin.text = res.coin.toString()
        mDataBinding.tvTime.text = res.duration.toString()

        // Does nothing while the adapter is still null, that is, before initView has created it.
        adapter?.setData(res.subcard_detail)
    }
}
