package com.fenvitia.tv.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Carousel of pages: a ViewPager filling the view and an indicator row of dots at the bottom.
 * Pages come from a list and a holder creator, one holder per page.
 */
class Banner(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Builds the view of one page and fills it from that page's item.
     */
    interface PageHolder<T> {
        fun createView(context: Context): View
        fun updateUI(context: Context, position: Int, data: T)
    }

    val viewPager: ViewPager = ViewPager(context)
    val indicatorContainer: LinearLayout = LinearLayout(context)

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        viewPager.id = View.generateViewId()
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicatorContainer.orientation = LinearLayout.HORIZONTAL
        indicatorContainer.gravity = Gravity.CENTER
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.addRule(ALIGN_PARENT_BOTTOM)
        lp.addRule(CENTER_HORIZONTAL)
        addView(indicatorContainer, lp)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                updateIndicator(position)
                pageChangeListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Shows one page per item, each built by a new holder from holderCreator. A null list shows
     * no pages.
     */
    fun <T> setPages(list: List<T>?, holderCreator: () -> PageHolder<T>): Banner {
        val items = list ?: emptyList()
        viewPager.adapter = PageAdapter(items, holderCreator)
        indicatorContainer.removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in items.indices) {
            val dot = View(context)
            val lp = LinearLayout.LayoutParams(size, size)
            lp.setMargins(size / 2, size, size / 2, size)
            dot.layoutParams = lp
            indicatorContainer.addView(dot)
        }
        updateIndicator(viewPager.currentItem)
        return this
    }

    /**
     * Sets the one listener told of page changes; setting it again replaces the earlier one.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?): Banner {
        pageChangeListener = listener
        return this
    }

    private fun updateIndicator(selected: Int) {
        for (i in 0 until indicatorContainer.childCount) {
            indicatorContainer.getChildAt(i)
                .setBackgroundColor(if (i == selected) 0xFFFFFFFF.toInt() else 0xFF56708F.toInt())
        }
    }

    /**
     * Adds each page's view at the child index equal to its position among the pages shown, so
     * while every page is kept (offscreenPageLimit >= count) child i is page i.
     */
    private class PageAdapter<T>(
        private val items: List<T>,
        private val holderCreator: () -> PageHolder<T>
    ) : PagerAdapter() {
        private val positions = HashMap<View, Int>()

        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val holder = holderCreator()
            val view = holder.createView(container.context)
            holder.updateUI(container.context, position, items[position])
            var index = 0
            for (i in 0 until container.childCount) {
                val p = positions[container.getChildAt(i)] ?: continue
                if (p < position) index = i + 1
            }
            positions[view] = position
            container.addView(view, index)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            positions.remove(obj as View)
            container.removeView(obj)
        }
    }
}
