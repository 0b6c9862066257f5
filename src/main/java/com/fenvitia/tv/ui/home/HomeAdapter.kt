/*
 * Feeds the home grid from a list of GameBean. Each item's type picks one of three row layouts: a
 * game tile, an advert banner (type 102) or a section title. Header and footer rows keep the base
 * adapter's types. Game tiles are sized to a quarter of the screen width at a 16:9 ratio. The
 * footer text depends on the inherited enabled flag.
 */
package com.fenvitia.tv.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.common.loadImage
import app.common.setDebouncedClickListener
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.ViewHolder
import com.fenvitia.tv.bean.GameBean
import com.fenvitia.tv.databinding.ItemHomeAdvBinding
import com.fenvitia.tv.databinding.ItemHomeBinding
import com.fenvitia.tv.databinding.ItemHomeGameTitleBinding
import com.blankj.utilcode.util.SizeUtils

class HomeAdapter(context: Context) :
    BaseAdapter<ItemHomeBinding, GameBean>(R.layout.item_home, context) {

    /**
     * Set by the owner; banners do nothing on click while it is null.
     */
    var advClickListener: ((GameBean) -> Unit)? = null


    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // The base type wins for footer and header rows. Normal rows take the item's own type,
        // falling back to TYPE_NORMAL when it is null.
        return if (viewType == TYPE_NORMAL) {
            getItem(position).type ?: TYPE_NORMAL
        } else viewType
    }

    override fun onFooterBind(viewHolder: ViewHolder) {
        super.onFooterBind(viewHolder)
        // enabled means more pages can load, so the footer shows the loading text; otherwise it
        // points users to search.
        if (enabled) {
            viewHolder.findView<TextView>(R.id.tv_name)?.setText("加载中...")
        } else {
            viewHolder.findView<TextView>(R.id.tv_name)?.setText("更多游戏，请使用搜索功能")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        if (viewType == TYPE_NORMAL) {
            // This assumes four columns with 50dp of total horizontal spacing. For example, a
            // 1920px screen with 50dp = 100px gives (1920 − 100) / 4 = 455px of width, so the
            // height is 455 × 9 / 16 = 255px.
            val width = (context!!.resources.displayMetrics.widthPixels - SizeUtils.dp2px(50f)) / 4
            viewHolder.convertView.findViewById<ConstraintLayout>(R.id.cl_content)!!.run {
                val param = layoutParams
                param.height = width * 9 / 16
                layoutParams = param
            }
        }
        return viewHolder
    }

    override fun onBindCustom(holder: ViewHolder, position: Int, binding: ViewDataBinding) {
        val data = getItem(position)
        // Type 102 is the advert banner. Every other custom type is bound as a section title,
        // matching the choice in createCustomBinding.
        if (getItemViewType(position) == 102) {
            val binding = binding as ItemHomeAdvBinding
            // For banners, desc holds the image URL; a null value loads an empty path.
            binding.rivContent.loadImage(data.desc ?: "")
            binding.llAdv.setDebouncedClickListener {
                advClickListener?.invoke(data)
            }
        } else {
            val binding = binding as ItemHomeGameTitleBinding
            // For titles, image is a drawable resource id; null falls back to 0.
            binding.iv.setImageResource(data.image ?: 0)
            binding.tvGameName.text = data.desc
        }
    }

    override fun createCustomBinding(parent: ViewGroup, viewType: Int): ViewDataBinding? {
        return if (viewType == 102) {
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_home_adv,
                parent,
                false
            )

        } else DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_home_game_title,
            parent,
            false
        )
    }

    override fun bindItem(holder: ViewHolder, position: Int, binding: ItemHomeBinding) {
        val gameBean = getItem(position)
        binding.rivContent.loadImage(gameBean.enter_img ?: "")
        binding.tvName.text = gameBean.top_title ?: ""
        // A null act_free counts as false and hides the badge.
        binding.tvAccountFree.visibility = if (gameBean.act_free == true) View.VISIBLE else View.GONE
        // A save value of 0 hides the archive label. A value of 1 or 2 shows it with the matching
        // text.
        binding.tvCloudArchiving.visibility = if (gameBean.save == 0) View.GONE else View.VISIBLE
        if (gameBean.save == 1) {
            binding.tvCloudArchiving.text = "云存档"
        } else if (gameBean.save == 2) {
            binding.tvCloudArchiving.text = "已存档"
        }
    }


}
