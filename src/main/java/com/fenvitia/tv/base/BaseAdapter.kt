/*
 * RecyclerView adapter that keeps its own data list and inflates a data-binding layout per view
 * type. The types are the item layout, optional header, footer and empty layouts, and other types
 * built by createCustomBinding. getItemCount and getItemViewType decide the row layout: the empty
 * row replaces everything, a header takes position 0 and shifts items by one, and the footer is
 * always last. onBindViewHolder reads the binding back from the row view and dispatches to the
 * bind hook for its type.
 */
package com.fenvitia.tv.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.setDebouncedClickListener

abstract class BaseAdapter<T : ViewDataBinding, E>
    (private val itemLayout: Int) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Set only by the second constructor. When null, inflation uses the parent's context.
     */
    var context: Context? = null
        private set
    val data: MutableList<E> = ArrayList()


    private var headerEnabled = false //头部默认隐藏
    private var footerEnabled = false //底部默认隐藏

    private var headerLayout = 0
    private var footerLayout = 0
    /**
     * Receives the clicked view, the adapter position (which includes any header offset) and the
     * data item.
     */
    private var itemClickListener: ((
        View,
        Int,
        E
    ) -> Unit)? = null

    //底部监听
    private var footerListener: ((
    ) -> Unit)? = null

    //空视图
    private var emptyEnabled = false
    private var emptyLayout = 0

    //是否可用
    private var _enabled = true
    /**
     * notifyDataSetChanged runs only when the value actually changes.
     */
    var enabled: Boolean
        get() = _enabled
        set(enabled) {
            if (_enabled != enabled) notifyDataSetChanged()
            _enabled = enabled
        }

    constructor(itemLayout: Int, context: Context) : this(itemLayout) {
        this.context = context
    }

    @Suppress("NotifyDataSetChanged")
    fun addData(dataList: List<E>) {
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified here, so the footer shows up only on the next refresh, for example via
     * setData or clearData.
     */
    fun showFooter(@LayoutRes footerLayout: Int) {
        footerEnabled = true
        _enabled = true
        this.footerLayout = footerLayout
    }

    /**
     * Takes effect when the list is empty at the next refresh, since nothing is notified here.
     */
    fun showEmpty(@LayoutRes emptyLayout: Int) {
        emptyEnabled = true
        this.emptyLayout = emptyLayout
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun hideEmpty() {
        emptyEnabled = false
        this.emptyLayout = 0
    }

    /**
     * With empty enabled and no data the count is 1, whatever the header and footer flags are.
     * Example: 5 items with header and footer give 7.
     */
    override fun getItemCount(): Int {
        if (emptyEnabled && data.size == 0) {
            return 1
        }
        var size = data.size
        if (footerEnabled) {
            size++
        }
        if (headerEnabled) {
            size++
        }
        return size
    }

    /**
     * Checks run in order: empty, header at 0, footer at the last position, then normal. Example:
     * 3 items with header and footer gives 0 as header, 4 as footer, and 1 to 3 as normal. Custom
     * types are never returned, so using them needs an override.
     */
    override fun getItemViewType(position: Int): Int {
        return if (emptyEnabled && data.size == 0) {
            TYPE_EMPTY
        } else if (headerEnabled && position == 0) {
            TYPE_HEADER
        } else if (footerEnabled && position == itemCount - 1) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    /**
     * Indexes data directly with no header offset, so callers must pass a data index, not an
     * adapter position.
     */
    fun getItem(position: Int): E {
        return data[position]
    }

    /**
     * Clears and appends through addData, which notifies, then notifies once more.
     */
    @Suppress("NotifyDataSetChanged")
    fun setData(dataList: List<E>) {
        data.clear()
        addData(dataList)
        notifyDataSetChanged()
    }

    fun setOnFooterListener(listener: () -> Unit) {
        footerListener = listener
    }

    fun setOnItemClickListener(listener: (View, Int, E) -> Unit) {
        itemClickListener = listener
    }

    /**
     * 只需要重写自定义视图的方法，配合viewType返回空，会使用createCustomBinding创建自定义的binding
     *
     * @param parent
     * @param viewType
     * @return
     */
    open fun createCustomBinding(parent: ViewGroup, viewType: Int): ViewDataBinding? {
        return null
    }

    /**
     * 只需要重写自定义视图的方法，配合viewType返回空
     *
     * @param holder
     * @param position
     * @param binding
     */
    open fun onBindCustom(holder: ViewHolder, position: Int, binding: ViewDataBinding) {}

    abstract fun bindItem(holder: ViewHolder, position: Int, binding: T)
    open fun onHeaderBind(holder: ViewHolder) {}
    /**
     * Runs each time the footer row is bound, for example when it scrolls into view, so it fires
     * repeatedly and not just once.
     */
    open fun onFooterBind(holder: ViewHolder) {
        if (footerListener != null) {
            footerListener!!.invoke()
        }
    }

    open fun onEmptyBind(holder: ViewHolder) {}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_NORMAL) {
            // With a header, adapter position 1 maps to data[0].
            val correctPosition: Int = if (headerEnabled) position - 1 else position
            val binding: T =
                DataBindingUtil.getBinding(holder.convertView!!)!!
            bindItem(holder, correctPosition, binding)
            // Applies the binding changes now instead of on the next frame, so the row is correct
            // when it is laid out.
            binding.executePendingBindings()
            // 设置Item点击事件
            holder.convertView!!.setDebouncedClickListener { v ->
                if (itemClickListener != null) {
                    itemClickListener!!.invoke(v, position, data[correctPosition])
                }
            }
        } else if (viewType == TYPE_FOOTER) {
            onFooterBind(holder)
        } else if (viewType == TYPE_HEADER) {
            onHeaderBind(holder)
        } else if (viewType == TYPE_EMPTY) {
            onEmptyBind(holder)
        } else {
            val binding: ViewDataBinding =
                DataBindingUtil.getBinding(holder.convertView!!)!!
            onBindCustom(holder, position, binding)
            binding.executePendingBindings()
        }
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The binding
     * is stored on the root view for getBinding in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding: ViewDataBinding? = null
        if (viewType == TYPE_NORMAL) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context ?: parent.context),
                itemLayout,
                parent,
                false
            )
        } else if (viewType == TYPE_FOOTER) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context ?: parent.context),
                footerLayout,
                parent,
                false
            )
        } else if (viewType == TYPE_HEADER) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context ?: parent.context),
                headerLayout,
                parent,
                false
            )
        } else if (viewType == TYPE_EMPTY) {
            binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context ?: parent.context),
                emptyLayout,
                parent,
                false
            )
        }
        // Any type not handled above goes to createCustomBinding. If that returns null, binding!!
        // throws.
        if (binding == null) {
            binding = createCustomBinding(parent, viewType)
        }
        return ViewHolder(binding!!.root)
    }

    companion object {
        /**
         * Custom view types must avoid the values 1 to 4 or they will be treated as built-in rows.
         */
        val TYPE_NORMAL = 1
        const val TYPE_FOOTER = 2
        const val TYPE_HEADER = 3
        const val TYPE_EMPTY = 4
    }
}
