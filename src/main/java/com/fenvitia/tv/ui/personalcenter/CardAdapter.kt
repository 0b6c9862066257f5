/*
 * Binds one card item per row: its title, a duration label and a validity line.
 */
package com.fenvitia.tv.ui.personalcenter

import android.content.Context
import app.common.TimeFormatter
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.ViewHolder
import com.fenvitia.tv.bean.SubcardDetailBean
import com.fenvitia.tv.databinding.ItemCardBinding

class CardAdapter(context: Context) :
    BaseAdapter<ItemCardBinding, SubcardDetailBean>(R.layout.item_card, context) {
    override fun bindItem(holder: ViewHolder, position: Int, binding: ItemCardBinding) {
        val item = getItem(position)

        binding.tvName.text = item.title
        // An amount of -1 shows a fixed unlimited label instead of the formatted duration.
        binding.tvTime.text =
            if (item.amount == -1) "无限时长" else TimeFormatter.formatHoursMinutes(item.duration)
        // 有效期
        val desc =
            if (item.pay_time == 0 && item.expire_time == 0) {
                "激活后${item.valid_days}天内有效"
            } else {
                "${
                    TimeFormatter.formatDate(
                        item.pay_time
                    )
                } - ${TimeFormatter.formatDate(item.expire_time)}"
            }
        binding.tvDesc.text = desc
    }
}
