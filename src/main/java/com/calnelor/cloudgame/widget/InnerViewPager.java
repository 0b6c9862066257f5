/*
 * ViewPager that, when it has more than one page, asks its parent not to intercept touches, and
 * reports a tap to an OnSingleTouchListener. A finger lifted within 5 px of where it went down
 * counts as a tap, and that up event is consumed without reaching ViewPager.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InnerViewPager extends ViewPager {
    public PointF touchStart = new PointF();
    public OnSingleTouchListener singleTouchListener;

    /**
     * Protected constructor that hands a null context to ViewPager.
     */
    protected InnerViewPager() {
        super(null);
    }

    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifySingleTouch(View view) {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch(view);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart.x = event.getX();
                touchStart.y = event.getY();
                // With several pages, swipes are kept from the parent on both down and move; with
                // one page the parent may still take the gesture.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Distance between down and up in view coordinates. Example: moved 3 px across and
                // 4 px down is exactly 5, not under 5, so the event goes on to ViewPager as a
                // drag.
                float distance = PointF.length(event.getX() - touchStart.x, event.getY() - touchStart.y);
                if (distance < 5){
                    notifySingleTouch(this);
                    return true;
                }
                break;
        }
        return super.onTouchEvent( event);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }

    public interface OnSingleTouchListener {

        void onSingleTouch(View v);

    }
}
