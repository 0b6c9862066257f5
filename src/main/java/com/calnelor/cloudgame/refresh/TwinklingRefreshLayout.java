/*
 * Hooks a scroll listener onto the first RecyclerView found under it after inflation and turns
 * reaching the bottom into one onLoadMore call. loadingMore is the latch shared by requestLoadMore
 * and finishLoadmore: it is set before the listener runs and cleared only by finishLoadmore.
 */
package com.calnelor.cloudgame.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Container of a paged list: when its RecyclerView is scrolled (or moved with the remote) to the
 * end and load-more is enabled, it asks its listener for the next page once, until
 * finishLoadmore. Refresh is asked for by the list's owner; finishRefreshing ends it.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    public interface RefreshListener {
        void onRefresh(TwinklingRefreshLayout refreshLayout);

        void onLoadMore(TwinklingRefreshLayout refreshLayout);
    }

    public boolean enableRefresh = true;
    public boolean enableLoadmore = true;
    /**
     * If finishLoadmore is never called after a load, no further page is ever requested.
     */
    public boolean loadingMore;
    public RefreshListener refreshListener;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The search runs once, after XML inflation, so a RecyclerView added later is not hooked.
        RecyclerView list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being
                    // false means the last row is fully in view. Each further scroll there calls
                    // requestLoadMore again, which the latch ignores.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        requestLoadMore();
                    }
                }
            });
        }
    }

    /**
     * The search is depth-first in child order: the first RecyclerView met wins, and null means
     * there is none.
     */
    public static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    public final void requestLoadMore() {
        if (!enableLoadmore || loadingMore || refreshListener == null) return;
        // The latch is set before the listener is called, so a scroll event during onLoadMore
        // cannot start a second load.
        loadingMore = true;
        refreshListener.onLoadMore(this);
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        // Turning load-more off does not clear loadingMore; only finishLoadmore does.
        this.enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void finishRefreshing() {
    }

    public void finishLoadmore() {
        loadingMore = false;
    }
}
