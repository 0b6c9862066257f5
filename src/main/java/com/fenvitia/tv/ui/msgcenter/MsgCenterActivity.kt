/*
 * Hosts the message list. initView builds the adapter and its footer. initData starts the first
 * page load and observes the list, the has-more flag and the detail result. Reaching the footer
 * requests the next page, and clicking an entry fetches its detail, which opens in a dialog.
 */
package com.fenvitia.tv.ui.msgcenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.setDebouncedClickListener
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseActivity
import com.fenvitia.tv.bean.MsgRes
import com.fenvitia.tv.bean.PushInfoRes
import com.fenvitia.tv.databinding.ActivityMsgCenterBinding
import com.fenvitia.tv.ui.dialog.PushInfoDialog

class MsgCenterActivity : BaseActivity<ActivityMsgCenterBinding, MsgCenterViewModel>() {

    private var adapter: MsgAdapter? = null

    private val onMessagesChanged: (MutableList<MsgRes>) -> Unit = { messages ->
        adapter?.setData(messages)
    }

    private val onHasMoreChanged: (Boolean) -> Unit = { hasMore ->
        adapter?.enabled = hasMore
    }

    /**
     * Resetting the value to null after showing the dialog means the observer skips it when it
     * fires again, so the same detail never opens a second dialog.
     */
    private val onPushInfoChanged: (PushInfoRes?) -> Unit = {
        if (it != null) {
            val d = PushInfoDialog()
            d.showNow(this.supportFragmentManager, null)
            d.bindData(it)
            viewModel.pushInfo.value = null
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        // The load can start before the observers are attached because the reply arrives
        // asynchronously and LiveData gives a new observer its latest value.
        viewModel.loadMessages(true)
        viewModel.messages.observe(this, onMessagesChanged)
        viewModel.hasMore.observe(this, onHasMoreChanged)
        viewModel.pushInfo.observe(this,onPushInfoChanged)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back)!!.setDebouncedClickListener {
            finish()
        }
        adapter = MsgAdapter(this)
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        adapter?.showFooter(R.layout.item_loading_end)
        adapter?.setOnFooterListener {
            viewModel.loadMessages(false)
        }
        adapter?.setOnItemClickListener { _, _, data ->
            viewModel.loadPushInfo(data.id)
        }
    }
}
