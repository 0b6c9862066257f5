/*
 * Callbacks for a load-more footer view: the drag progress as offset against threshold, the
 * loading state and its end. getView gives the view placed at the list's end.
 */
package com.calnelor.cloudgame.refresh;

import android.view.View;

/**
 * Footer of a list that loads more pages at its end.
 */
public interface RefreshFooter {
    View getView();

    void onPulling(float offset, float threshold, float touchY);

    void onDragging(float offset, float threshold, float touchY);

    void onLoading(float offset, float threshold);

    void onFinish();
}
