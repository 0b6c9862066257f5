/*
 * Shows one two-column grid that switches between two adapters. HomeAdapter holds the default game
 * list, and SearchAdapter holds the search results. The switch happens when the view model's
 * searching flag flips. The status value drives the loading gif and the empty layout, and a tap on
 * an item in either list opens ConnectActivity. The grid is set to SearchAdapter in initView, and
 * the first searching emission of false swaps it to HomeAdapter.
 */
package com.fenvitia.tv.ui.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import app.common.loadResource
import app.common.setDebouncedClickListener
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.BaseSelectFragment
import com.fenvitia.tv.databinding.FragmentSearchBinding
import com.fenvitia.tv.ui.connect.ConnectActivity
import com.fenvitia.tv.ui.home.HomeAdapter
import com.fenvitia.tv.ui.web.WebViewActivity

class SearchFragment : BaseSelectFragment<FragmentSearchBinding,SearchActivityViewModel>() {
    private var mHomeAdapter: HomeAdapter? = null
    private var mSearchAdapter: SearchAdapter? = null


    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.searchResults.observe(this) {
            // Null results are ignored. In that case the list only changes through the status
            // observer.
            it?.let { res -> mSearchAdapter?.setData(res) }
        }
        mViewModel.status.observe(this) {
            // 1 shows the gif and empties the search list. 2 hides the gif and sets the empty
            // layout. 3 does the same as 2 and also clears the data.
            when (it) {
                1 -> {//加载中
                    mDataBinding.ivLoading.visibility = View.VISIBLE
                    mDataBinding.ivLoading.loadResource(R.drawable.gif_load)
                    mSearchAdapter?.hideEmpty()
                    mSearchAdapter?.clearData()
                }
                2 -> {//显示内容
                    mDataBinding.ivLoading.visibility = View.GONE
                    mSearchAdapter?.showEmpty(R.layout.null_search)
                }
                3 -> {//没有搜到内容
                    mDataBinding.ivLoading.visibility = View.GONE
                    mSearchAdapter?.showEmpty(R.layout.null_search)
                    mSearchAdapter?.clearData()
                }
            }
        }
        mViewModel.gameList.observe(this) {
            mHomeAdapter?.setData(it)
        }
        mViewModel.searching.observe(this) {
            // The hot-search section and the result section are shown one at a time, depending on
            // the flag.
            mDataBinding.llHotSearch.visibility = if (!it) View.VISIBLE else View.GONE
            mDataBinding.llSearchResult.visibility = if (it) View.VISIBLE else View.GONE
            // The loading gif is shown on every flip. A status update hides it again afterwards.
            mDataBinding.ivLoading.visibility = View.VISIBLE
            if (it) {
                // Comparing the current adapter means a repeated value does not reassign an
                // adapter that is already in place.
                if (mDataBinding.recyclerView.adapter == mHomeAdapter) {
                    mDataBinding.recyclerView.adapter = mSearchAdapter
                    mDataBinding.tvGamePlayHint.visibility = View.VISIBLE
                }
            } else {
                if (mDataBinding.recyclerView.adapter == mSearchAdapter) {
                    mDataBinding.recyclerView.adapter = mHomeAdapter
                    mDataBinding.tvGamePlayHint.visibility = View.GONE
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mHomeAdapter = HomeAdapter(requireContext())
        mSearchAdapter = SearchAdapter(requireContext())
        val layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.adapter = mSearchAdapter
        // The lookup reads whichever adapter the grid holds at that moment. Normal items take one
        // of the 2 columns, and every other view type spans both.
        layoutManager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mDataBinding.recyclerView.adapter?.getItemViewType(position) ==
                    BaseAdapter.TYPE_NORMAL
                ) {
                    1
                } else {
                    2
                }
            }
        }
        mHomeAdapter?.setOnItemClickListener { _, _, data ->
            ConnectActivity.start(requireContext(), data)
        }
        mSearchAdapter?.setOnItemClickListener { _, _, data ->
            ConnectActivity.start(requireContext(), data)
        }

        mDataBinding.fllGuide.setDebouncedClickListener {
            WebViewActivity.startGuide(requireContext())
        }
    }

    /**
     * None of the four edge checks report an edge, and a child focus request does nothing.
     */
    override fun childRequestFocus(direction: Int) {

    }

    override fun isOnLeft(): Boolean {
        return false
    }

    override fun isOnRight(): Boolean {
        return false
    }

    override fun isOnTop(): Boolean {
        return false
    }

    override fun isOnBottom(): Boolean {
        return false
    }
}
