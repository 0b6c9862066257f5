/*
 * Builds a TV page of four featured game tiles beside a looping, muted background video, above a
 * four-column game grid. It hands the extra_kind argument to the view model and loads data on
 * resume when the list is empty. On each list update it fills the adapter, fills the tiles from
 * hotGames and focuses the first tile. Tile and grid clicks open ConnectActivity, and advert
 * clicks open a web page or the host's recharge page. The isOn methods report whether focus sits
 * at an edge of the layout.
 */
package com.fenvitia.tv.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseAdapter
import com.fenvitia.tv.base.BaseSelectFragment
import com.fenvitia.tv.bean.KindRes
import com.fenvitia.tv.databinding.FragmentHotBinding
import com.fenvitia.tv.ui.connect.ConnectActivity
import com.fenvitia.tv.ui.web.WebViewActivity
import app.common.loadImage
import app.common.setDebouncedClickListener
import com.blankj.utilcode.util.SizeUtils
import util.log.LogUtil

class HotFragment : BaseSelectFragment<FragmentHotBinding, HotFragmentViewModel>() {

    private var mAdapter: HomeAdapter? = null

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.kind = arguments?.getParcelable<KindRes>("extra_kind")
        mViewModel.gameListLive.observe(this) {
            mAdapter?.setData(it)
            setTopView()
            childRequestFocus(0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val games = arrayOf(
            mDataBinding.llGame1.clContent, mDataBinding.llGame2.clContent,
            mDataBinding.llGame3.clContent, mDataBinding.llGame4.clContent
        )
        // Tile height is a quarter of the screen width less 50dp, at 16:9 with integer division;
        // e.g. width 1920 with 50dp as 75px gives 1845/4 = 461, then 461*9/16 = 259.
        val itemHeight = (resources.displayMetrics.widthPixels - SizeUtils.dp2px(50f)) / 4 * 9 / 16
        games.forEach { v ->
            v.layoutParams = v.layoutParams.apply {
                height = itemHeight
            }
        }
        // The video spans two tile rows plus 40dp, e.g. 2*259 + 40dp.
        val videoHeight = itemHeight * 2 + SizeUtils.dp2px(40f)
        mDataBinding.llVideo.let {
            it[0].layoutParams = it[0].layoutParams.apply {
                height = videoHeight
            }
        }
        mAdapter = HomeAdapter(requireContext())
        mDataBinding.recyclerView.adapter = mAdapter
        val manager = GridLayoutManager(requireContext(), 4)
        mDataBinding.recyclerView.layoutManager = manager
        mDataBinding.recyclerView.setHasFixedSize(true)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Normal game items take one of four columns; every other view type fills a whole
                // row.
                return if (mAdapter?.getItemViewType(position) == BaseAdapter.TYPE_NORMAL) 1 else 4
            }
        }

        // 在view中初始化VideoView
        val mediaController = MediaController(requireContext())
        mediaController.visibility = View.GONE
        mDataBinding.videoView.setMediaController(mediaController)
        // Kept unfocusable so D-pad focus moves among the tiles and grid, never onto the video.
        mDataBinding.videoView.isFocusable = false
        mDataBinding.videoView.isFocusableInTouchMode = false
        mDataBinding.videoView.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
            mp.setVolume(0F, 0F)
        }
        // 获取视频文件地址
        val uri = Uri.parse("android.resource://cn.lingwoyun.tv/${R.raw.bg_video}")
        mDataBinding.videoView.setVideoURI(uri)
        mDataBinding.videoView.start()
        // On a playback error the video stops, and returning true marks the error handled, so
        // VideoView shows no default error dialog.
        mDataBinding.videoView.setOnErrorListener { mp, what, extra ->
            mDataBinding.videoView.stopPlayback()
            true
        }
        val llGames = arrayOf(
            mDataBinding.llGame1.gflRoot, mDataBinding.llGame2.gflRoot,
            mDataBinding.llGame3.gflRoot, mDataBinding.llGame4.gflRoot
        )
        llGames.forEachIndexed { index, view ->
            view.setDebouncedClickListener {
                // The index maps tile 0..3 to hotGames[0..3]; tiles past the end of a shorter list
                // do nothing.
                if (index < (mViewModel.hotGames?.size ?: 0)) {
                    LogUtil.logInfo("点击位置 $index")
                    ConnectActivity.start(requireContext(), mViewModel.hotGames!![index])
                }
            }
        }
        mAdapter?.setOnItemClickListener { _, _, data ->
            ConnectActivity.start(requireContext(), data)
        }
        // Only op_type link and route act. A route acts only for coin or card, and only when the
        // host is HomeActivity; any other value is ignored.
        mAdapter?.advClickListener = { bean ->
            if (bean.advBean != null) {
                when(bean.advBean!!.op_type) {
                    "link" -> {
                        WebViewActivity.start(requireContext(), bean.advBean?.link ?: "")
                    }
                    "route" -> {
                        // coin 与 card 交由 HomeActivity 处理
                        if (bean.advBean!!.link == "coin" || bean.advBean!!.link == "card") {
                            if (requireActivity() is HomeActivity)
                                (requireActivity() as HomeActivity).openRechargePage()
                        }
                    }
                }
            }
        }
    }

    override fun childRequestFocus(position: Int) {
        // Always focuses the first tile, whatever position is passed.
        mDataBinding.llGame1.gflRoot.requestFocus()
    }

    private fun setTopView() {
        // 热门部分
        if ((mViewModel.hotGames?.size ?: 0) < 4) return
        val games = arrayOf(
            mDataBinding.llGame1, mDataBinding.llGame2,
            mDataBinding.llGame3, mDataBinding.llGame4
        )
        for (i in 0 until 4) {
            val game = mViewModel.hotGames!![i]
            games[i].rivContent.loadImage(game.enter_img ?: "")
            games[i].tvName.text = game.top_title ?: ""
            games[i].tvAccountFree.isVisible =
                game.act_free == true
            // The cloud-save label shows for any save value but 0, yet its text is set only for 1
            // and 2, so other values keep the previous text.
            games[i].tvCloudArchiving.isVisible =
                game.save != 0
            if (game.save == 1) {
                games[i].tvCloudArchiving.text = "云存档"
            } else if (game.save == 2) {
                games[i].tvCloudArchiving.text = "已存档"
            }
        }
    }

    /**
     * Top edge means the video or one of the first two tiles has focus.
     */
    override fun isOnTop(): Boolean {
        return mDataBinding.llVideo.isFocused ||
                mDataBinding.llGame1.gflRoot.isFocused ||
                mDataBinding.llGame2.gflRoot.isFocused
    }

    override fun isOnBottom(): Boolean {
        val recyclerView = mDataBinding.recyclerView
        val manager = recyclerView.layoutManager
        val child: View? = mDataBinding.recyclerView.layoutManager?.focusedChild
        if (manager != null && manager is GridLayoutManager && child != null) {
            if (mAdapter != null) {
                // Counts the items in the last grid row, leaving out extraCount; e.g. 10 items, 1
                // extra and 4 columns give 9 % 4 = 1, so only position 9 is bottom, while 8 items
                // and 0 extra give 4, so positions 4 to 7 are.
                val size = if ((mAdapter!!.data.size - mViewModel.extraCount) % manager.spanCount == 0) {
                    // 最后一行数量刚好占满，则=spanCount
                    manager.spanCount
                } else {
                    // 否则，最后一行的数量=数量%spanCount
                    (mAdapter!!.data.size - mViewModel.extraCount) % (manager.spanCount)
                }
                val childPosition = manager.getPosition(child)
                if (childPosition >= mAdapter!!.data.size - size) return true
            }
        }
        return false
    }

    override fun isOnLeft(): Boolean {
        val recyclerView = mDataBinding.recyclerView
        val manager = recyclerView.layoutManager
        val child: View? = manager?.focusedChild
        if (child != null) {
            val location = IntArray(2)
            child.getLocationInWindow(location)
            // Left edge means the focused grid child starts within one child width of the window's
            // left side.
            if (location[0] < child.width) {
                return true
            }
        }
        return false
    }

    override fun isOnRight(): Boolean {
        // Tiles 2 and 4 count as the right edge.
        if (mDataBinding.llGame2.gflRoot.isFocused || mDataBinding.llGame4.gflRoot.isFocused) {
            return true
        }
        val recyclerView = mDataBinding.recyclerView
        val manager = recyclerView.layoutManager
        val child: View? = manager?.focusedChild
        if (child != null) {
            val location = IntArray(2)
            child.getLocationInWindow(location)
            val screenWidth = requireContext().resources.displayMetrics.widthPixels
            // A grid child is at the right edge when its left side lies past the screen width less
            // two child widths, e.g. 1920 and 400 give x > 1120.
            if (location[0] > screenWidth - child.width * 2) {
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        mDataBinding.videoView.stopPlayback()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logInfo("onResume ${(mViewModel.gameListLive.value?.size ?: 0) == 0} ${mViewModel.kind}")
        // Loads only when the list is empty or unset, so returning to the fragment keeps the data
        // already loaded.
        if ((mViewModel.gameListLive.value?.size ?: 0) == 0) mViewModel.loadData()
    }

}
