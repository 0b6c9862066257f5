/*
 * Shows one category's games in a four-column grid and answers the base fragment's edge queries,
 * so D-pad focus can leave the grid at its borders. The category comes from the arguments. The
 * ViewModel's games and hasMore LiveData feed the adapter, and reaching the footer requests the
 * next page. When data refreshes, the position of the focused item is recorded before setData and
 * restored after layout, keeping focus stable while pages append.
 */
package com.fenvitia.tv.ui.home

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.BaseSelectFragment
import com.fenvitia.tv.databinding.FragmentHomeBinding
import com.fenvitia.tv.ui.connect.ConnectActivity
import com.blankj.utilcode.util.LogUtils

class HomeFragment : BaseSelectFragment<FragmentHomeBinding, HomeFragmentViewModel>() {
    @JvmField
    var mAdapter: HomeAdapter? = null

    /**
     * Computes the column as adapter position modulo spanCount, which treats every row as one-span
     * tiles. With 4 columns, position 8 is column 0 and counts as the left edge.
     */
    override fun isOnLeft(): Boolean {
        val manager = mDataBinding.recyclerView.layoutManager
        val focusView = mDataBinding.recyclerView.layoutManager?.focusedChild
        if (manager != null && manager is GridLayoutManager && focusView != null) {
            val lm = manager
            if (manager.getPosition(focusView) % lm.spanCount == 0) {
                return true
            }
        }
        return false
    }

    override fun isOnBottom(): Boolean {
        val manager = mDataBinding.recyclerView.layoutManager
        val focusView = mDataBinding.recyclerView.layoutManager?.focusedChild
        if (manager != null && manager is GridLayoutManager && focusView != null) {
            mAdapter?.let {
                // This counts data items only. With 10 items and 4 columns, the last row holds 10
                // % 4 = 2 items, so positions 8 and above are the bottom. With 8 items the last
                // row is full, so positions 4 and above are the bottom.
                val itemCount: Int = it.data.size
                val lm = manager
                val lastSpanSize =
                    if (itemCount % lm.spanCount == 0) lm.spanCount else (mAdapter!!.data
                        .size % lm.spanCount) //最后一行
                if (manager.getPosition(focusView) >= mAdapter!!.data.size - lastSpanSize) {
                    return true
                }
            }

        }
        return false
    }

    override fun isOnRight(): Boolean {
        val manager = mDataBinding.recyclerView.layoutManager
        val focusView = mDataBinding.recyclerView.layoutManager?.focusedChild
        if (manager != null && manager is GridLayoutManager && focusView != null) {
            val lm = manager
            // With 4 columns, positions 3, 7 and 11 satisfy (pos + 1) % 4 == 0 and count as the
            // right edge.
            if ((manager.getPosition(focusView) + 1) % lm.spanCount == 0) {
                return true
            }
        }
        return false
    }

    /**
     * originPos is an index among attached child views, not an adapter position.
     */
    override fun childRequestFocus(originPos: Int) {
        val manager = mDataBinding.recyclerView?.layoutManager ?: return
        manager.getChildAt(originPos)?.requestFocus()
    }

    override fun isOnTop(): Boolean {
        val manager = mDataBinding.recyclerView.layoutManager
        if (manager != null && manager.getChildAt(0) != null && manager is GridLayoutManager) {
            val lm = manager
            val firstView = manager.getChildAt(0)
            // The check proceeds only when the first attached child lies in the first row. It then
            // walks children, adding span sizes until one row of spanCount is filled, and reports
            // true if any child in that row has focus. For example, a full-width first item (span
            // 4) means only child 0 is checked.
            if (manager.getPosition(firstView!!) < lm.spanCount) {
                var i = 0
                var j = 0
                while (i < lm.spanCount) {
                    i += lm.spanSizeLookup.getSpanSize(j)
                    val view = manager.getChildAt(j)
                    if (view!!.isFocused) {
                        return true
                    }
                    j++
                }
            }
        }
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mAdapter = HomeAdapter(requireContext())
        mDataBinding.recyclerView.adapter = mAdapter
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding.recyclerView.layoutManager = gridLayoutManager
        mDataBinding.recyclerView.setHasFixedSize(true)
        mAdapter?.showFooter(R.layout.item_loading_end)
        // Only normal game tiles take one column. Headers, the footer, banners and titles fill all
        // 4 columns, so each sits on its own row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter != null && mAdapter!!.getItemViewType(position) == BaseAdapter.TYPE_NORMAL) {
                    1
                } else {
                    4
                }
            }
        }
        // Reaching the footer asks for the next page; the false argument is passed as opposed to
        // the true used for the first load in onResume.
        mAdapter?.setOnFooterListener { mViewModel.loadGames(false) }
        mAdapter?.setOnItemClickListener { view, position, data ->
            ConnectActivity.start(requireContext(), data)
        }

    }

    override fun onResume() {
        super.onResume()
        // The initial load is made only while the list is empty or not yet loaded, so returning to
        // the fragment does not reload existing pages.
        if (mViewModel.games.value?.size?:0 == 0) {
            mViewModel.loadGames(true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.kind = arguments?.getParcelable(EXTRA_KIND)
        mViewModel.games.observe(this) { games ->
            val focusPositon: Int
            val layoutManager = mDataBinding.recyclerView.layoutManager!!
            // The adapter position of the focused view is captured before setData changes the
            // list. Without a focus view whose layout params belong to the RecyclerView, it
            // defaults to 0.
            focusPositon =
                if (focus_view != null && focus_view!!.focusView != null && focus_view!!.focusView?.layoutParams is RecyclerView.LayoutParams) {
                    LogUtils.d(
                        layoutManager.focusedChild, focus_view!!.focusView, layoutManager
                            .getPosition(focus_view!!.focusView)
                    )
                    layoutManager.getPosition(focus_view!!.focusView)
                } else {
                    0
                }
            mAdapter?.setData(games)
            // The post runs after the new data is laid out. It turns the saved adapter position
            // into a child index by subtracting the first attached child's position. For example,
            // position 13 with first child 8 focuses child 5.
            focus_view?.focusView?.postDelayed({
                val firstChildPosition: Int = layoutManager.getPosition(
                    layoutManager.getChildAt(0)!!
                )
                layoutManager.getChildAt(focusPositon - firstChildPosition)?.requestFocus()
            }, 0)
        }
        // hasMore drives the adapter's enabled flag, which selects the footer text.
        mViewModel.hasMore.observe(this) { more -> mAdapter?.enabled = more }
    }

    companion object {
        const val EXTRA_KIND = "extra_kind"
    }
}
