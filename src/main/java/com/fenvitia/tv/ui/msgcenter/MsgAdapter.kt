/*
 * Shows message entries in a list and recolors a row's three text views when it gains or loses
 * focus. The footer text follows the enabled flag, which the activity sets from whether more pages
 * remain.
 */
package com.fenvitia.tv.ui.msgcenter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.ViewHolder
import com.fenvitia.tv.bean.MsgRes
import com.fenvitia.tv.databinding.ItemMsgBinding

class MsgAdapter(context: Context) : BaseAdapter<ItemMsgBinding, MsgRes>(R.layout.item_msg, context) {

    companion object {

        /**
         * The view must be an inflated message row, because all three lookups are asserted
         * non-null.
         */
        fun applyFocusTint(view: View, focused: Boolean) {
            val color = if (focused) Color.WHITE else Color.parseColor("#86B4E8")
            view.findViewById<TextView>(R.id.tv_title)!!.setTextColor(color)
            view.findViewById<TextView>(R.id.tv_content)!!.setTextColor(color)
            view.findViewById<TextView>(R.id.tv_time)!!.setTextColor(color)
        }
    }

    override fun onFooterBind(holder: ViewHolder) {
        super.onFooterBind(holder)
        // One footer text shows while more pages remain, and the other shows once the list is
        // complete.
        if (enabled) {
            holder.findView<TextView>(R.id.tv_name)!!.text = "加载中..."
        } else {
            holder.findView<TextView>(R.id.tv_name)!!.text = "没有更多了"
        }
    }

    override fun bindItem(holder: ViewHolder, position: Int, binding: ItemMsgBinding) {
        val res = getItem(position)
        binding.tvTitle.text = res.title.toString()
        binding.tvContent.text = res.content.toString()
        binding.tvTime.text = res.created_at.toString()
        // Setting the listener on every bind replaces the one left on a recycled row.
        binding.root.setOnFocusChangeListener { v, hasFocus ->
            applyFocusTint(v, hasFocus)
        }
    }
}
