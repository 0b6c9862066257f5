/*
 * Binds each GameBean to a search result card. It loads an icon whose URL is built from g_id, sets
 * the name, and toggles the free-account and cloud-save badges.
 */
package com.fenvitia.tv.ui.search

import android.content.Context
import android.view.View
import app.common.loadImage
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.ViewHolder
import com.fenvitia.tv.bean.GameBean
import com.fenvitia.tv.databinding.ItemSearchGameBinding

class SearchAdapter(context: Context) : BaseAdapter<ItemSearchGameBinding,GameBean>(R.layout.item_search_game, context) {
    override fun bindItem(
        holder: ViewHolder, position: Int, binding: ItemSearchGameBinding
    ) {
        val bean = getItem(position)
        binding.rivContent.loadImage("https://static.game-assets.example/cpccdn/website/static_images/" + "${bean.g_id}.ico")
        binding.tvName.beforeTextChange()
        binding.tvName.text = bean.game_name ?: ""
        binding.tvName.afterTextChange()

        // A null or false act_free hides the badge.
        binding.tvAccountFree.visibility = if (bean.act_free == true) View.VISIBLE else View.GONE

        // save 0 hides the badge. 1 and 2 set its label. Any other non-zero value shows the badge
        // with whatever text the recycled view last held.
        binding.tvCloudArchiving.visibility = if (bean.save != 0) View.VISIBLE else View.GONE
        if (bean.save == 1) {
            binding.tvCloudArchiving.text = "云存档"
        } else if (bean.save == 2) {
            binding.tvCloudArchiving.text = "已存档"
        }
    }
}
