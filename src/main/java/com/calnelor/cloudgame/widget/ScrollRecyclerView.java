/*
 * RecyclerView that claims sideways drags: once a move has gone farther horizontally than
 * vertically from the down point, it intercepts the gesture and asks its parents not to.
 */
package com.calnelor.cloudgame.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {
    public float downX;
    public float downY;


    /**
     * Protected constructor that hands a null context to RecyclerView.
     */
    protected ScrollRecyclerView() {
        super(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(ev.getX() - downX);
                float offsetY = Math.abs(ev.getY() - downY);
                // Example: down at (10, 10), move to (14, 12): offsetX 4 is more than offsetY 2,
                // so the gesture is intercepted; a mostly vertical move keeps RecyclerView's own
                // decision.
                if (offsetX > 0 || offsetY > 0) {
                    if (offsetX > offsetY) {
                        requestDisallowInterceptTouchEvent(true);
                        intercepted = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up is never intercepted here, so a child still receives the end of a tap.
                intercepted = false;
                break;
        }

        return intercepted;
    }
}
