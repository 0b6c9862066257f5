/*
 * Mirrors RefreshFooter for the view shown above the list. getView supplies that view, and the
 * other callbacks report the pull, the refresh and its end.
 */
package com.calnelor.cloudgame.refresh;

import android.view.View;

/**
 * Header of a pull-to-refresh list. offset/threshold below 1 is a pull short of refreshing,
 * above 1 one that refreshes on release.
 */
public interface RefreshHeader {
    View getView();

    void onPulling(float offset, float threshold, float touchY);

    void onDragging(float offset, float threshold, float touchY);

    void onLoading(float offset, float threshold);

    void onFinish();
}
