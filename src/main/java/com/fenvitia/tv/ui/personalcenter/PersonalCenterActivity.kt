package com.fenvitia.tv.ui.personalcenter

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.common.UserSession
import app.cloud.core.common.loadImage
import app.cloud.core.common.setDebouncedClickListener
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
        // This assumes a logged-in user; a null userInfo throws here.
        val userInfo = UserSession.instance.userInfo!!
        dataBinding.rivAvatar.loadImage(userInfo.head_img_url)
        dataBinding.tvNickname.text = userInfo.nickname ?: ""
        dataBinding.tvUserId.text = "用户ID：${userInfo.id}"

        // Each coin result refreshes the totals and the card grid; a null value posted by the view
        // model would not match the non-null parameter.
        viewModel.coinLiveData.observe(this) {
            updateCoinInfo(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back).setDebouncedClickListener {
            finish()
        }

        adapter = CardAdapter(this)
        dataBinding.recyclerView.setHasFixedSize(true)
        // The card list is laid out as three columns.
        dataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        dataBinding.recyclerView.adapter = adapter

        // 兑换码
        dataBinding.fllExchangeCode.setDebouncedClickListener {
            startActivity(Intent(this, ExchangeCodeActivity::class.java))
        }

        // 消息
        dataBinding.fllMsg.setDebouncedClickListener {
            startActivity(Intent(this, MsgCenterActivity::class.java))
        }

        // 退出登录
        dataBinding.fllExitLogin.setDebouncedClickListener {
            HintDialog()
                .setHintData(HintBean("温馨提示", "是否确认退出登录？", "确定", "取消"))
                .apply {
                    // On this dialog the left button is "确定", so it confirms logout and then
                    // closes the page.
                    setOnLeftBtnClickListener {
                        UserSession.instance.logout()
                        finish()
                    }
                }
                .show(supportFragmentManager, null)
        }

        // 备案信息
        dataBinding.tvFiling.setDebouncedClickListener {
            WebViewActivity.launcher(this, "https://beian.miit.gov.cn/")
        }
        // Underlining the filing text on focus gives a visible focus cue on a TV remote, and plain
        // text is restored when focus leaves.
        dataBinding.tvFiling.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.tvFiling.text =
                    Html.fromHtml("<u>" + getString(R.string.app_filing) + "</u>")
            } else {
                dataBinding.tvFiling.text = getString(R.string.app_filing)
            }
        }
    }

    private fun updateCoinInfo(res: CoinRes) {
        dataBinding.tvCoin.text = res.coin.toString()
        dataBinding.tvTime.text = res.duration.toString()

        // The adapter exists only after initView, so the safe call skips the update if it has not
        // been created yet.
        adapter?.setData(res.subcard_detail)
    }
}
