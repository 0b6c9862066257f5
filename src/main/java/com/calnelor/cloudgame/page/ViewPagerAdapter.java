/*
 * Supplies a ViewPager with a fixed number of pages whose views come from a PageViewProvider,
 * built only when the pager calls instantiateItem. Each page view is both added to the container
 * and returned as the page key, which isViewFromObject matches by identity, and destroyItem
 * removes it again.
 */
package com.calnelor.cloudgame.page;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * ViewPager的adapter
 */
public class ViewPagerAdapter extends PagerAdapter {
    public int pageCount;
    public String[] titles;
    public PageViewProvider viewProvider;

    public ViewPagerAdapter(int pageCount, PageViewProvider pageViewProvider, String[] titles) {
        this.pageCount = pageCount;
        this.viewProvider = pageViewProvider;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title=null;
        if (titles==null){
            title="";
        }else {
            // A non-null titles array must hold an entry for every position below pageCount.
            title=titles[position];
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = viewProvider.createView(position);
        container.addView(v);
        return v;
    }

    /**
     * 获取子view的显示位置
     */
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages
        // through the provider.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 提供页面View，在instantiateItem时调用
     */
    public interface PageViewProvider {
        View createView(int position);
    }
}
