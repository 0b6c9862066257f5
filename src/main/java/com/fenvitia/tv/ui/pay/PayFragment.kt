/*
 * Shows payable cards in a banner and keeps a QR code for the selected card. The cards load first,
 * onCardsChanged picks the default card and requests its code, and onPageSelected clears the old
 * page and requests a code for the new one. selectPosition is shared by all of these. QR replies
 * are drawn only on the child at that index, and the expired button re-requests the code for it.
 */
package com.fenvitia.tv.ui.pay

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.get
import androidx.viewpager.widget.ViewPager
import app.common.setDebouncedClickListener
import app.common.setMargins2
import app.pay2.CardItemHolder
import app.pay2.Runner
import app.pay.util.QrCodeUtil
import cn.lingwoyun.tv.R
import com.fenvitia.tv.base.BaseFragment
import com.fenvitia.tv.bean.CycleCardRes
import com.fenvitia.tv.bean.QrCodeForPayRes
import com.fenvitia.tv.databinding.FragmentPayBinding
import com.blankj.utilcode.util.LogUtils

class PayFragment : BaseFragment<FragmentPayBinding, PayFragmentViewModel>(),
    ViewPager.OnPageChangeListener {

    /**
     * This index stays 0 until a card marked default is found.
     */
    private var selectPosition = 0

    /**
     * An offscreen limit equal to the card count keeps every page attached, so the later
     * get(selectPosition) lookups find a child.
     */
    private val onCardsChanged: (List<CycleCardRes>) -> Unit = { cards ->

        mDataBinding.banner.setPages(
            cards as List<CycleCardRes>?
        ) { CardItemHolder() }
        mDataBinding.banner.viewPager.offscreenPageLimit = cards.size

        for (i in 0 until cards.size) {
            cards[i].position = i
            if (cards[i].is_default) {
                selectPosition = i
                // Setting currentItem afterwards fires onPageSelected with this same index, which
                // returns early, so the code is not requested twice.
                mViewModel.createQrCode(cards[i])
                mDataBinding.banner.viewPager.currentItem = i
            }
        }
    }

    /**
     * A null code shows the expired layout, whose button re-requests the selected card's code. A
     * code whose position differs from selectPosition is ignored, so a late reply never paints
     * another page.
     */
    private val onQrCodeChanged: (QrCodeForPayRes?) -> Unit = { code ->
        val ivQrCode =
            mDataBinding.banner.viewPager.get(selectPosition).findViewById<ImageView>(R.id.iv_pay_code)!!
        val rlExpire =
            mDataBinding.banner.viewPager.get(selectPosition).findViewById<RelativeLayout>(R.id.rl_expire)!!
        val btnExpire = rlExpire.findViewById<Button>(R.id.btn_expire)!!
        if (code == null) {
            ivQrCode.visibility = View.VISIBLE
            rlExpire.visibility = View.VISIBLE
            btnExpire.requestFocus()
            btnExpire.requestFocusFromTouch()
            btnExpire.setDebouncedClickListener {
                if (mViewModel.cycleCards.value != null) {
                    mViewModel.createQrCode(mViewModel.cycleCards.value!![selectPosition])
                }
            }
        } else if (code.position == selectPosition) {
            ivQrCode.visibility = View.VISIBLE
            rlExpire.visibility = View.GONE
            // The bitmap is sized from the image view's current width and height.
            ivQrCode.setImageBitmap(
                QrCodeUtil.createQrBitmap(
                    code.url,
                    ivQrCode.width,
                    ivQrCode.height
                )
            )
        }
    }

    /**
     * Resetting paySuccess to false keeps the Runner from being called again when this observer
     * receives the value a second time.
     */
    private val onPaySuccess: (Boolean) -> Unit = {

        if (it == true) {
            if (requireActivity() is Runner) {
                (requireActivity() as Runner).run()
            }
            mViewModel.paySuccess.value = false
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.loadCycleCards()
        mViewModel.cycleCards.observe(this, onCardsChanged)
        mDataBinding.banner.setOnPageChangeListener(this)
        mViewModel.qrCode.observe(this, onQrCodeChanged)
        mViewModel.paySuccess.observe(this, onPaySuccess)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each side margin is a fifth of the screen width, for example 384 pixels on a
        // 1920-pixel-wide screen.
        val padding = resources.displayMetrics.widthPixels / 5
        mDataBinding.banner.viewPager.setMargins2(padding, 0, padding, 0)
        mDataBinding.banner.indicatorContainer.visibility = View.GONE
        mDataBinding.banner.setOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        LogUtils.d(selectPosition, position)
        // The default card's page, selected by onCardsChanged, already has its order.
        if (position == selectPosition) return
        // The old page is cleared only when the pager has a child at that index. Its image is
        // emptied and hidden and its expired layout is removed.
        if (mDataBinding.banner.viewPager.childCount > selectPosition) {
            val ivQrCode =
                mDataBinding.banner.viewPager.get(selectPosition).findViewById<ImageView>(R.id.iv_pay_code)!!
            ivQrCode.setImageBitmap(null)
            ivQrCode.visibility = View.INVISIBLE
            val rlExpire =
                mDataBinding.banner.viewPager.get(selectPosition).findViewById<RelativeLayout>(R.id.rl_expire)!!
            rlExpire.visibility = View.GONE
        }
        selectPosition = position
        if (mViewModel.cycleCards.value != null) {
            // The reply is drawn only if selectPosition still equals this position when it
            // arrives.
            mViewModel.createQrCode(mViewModel.cycleCards.value!![position])
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
