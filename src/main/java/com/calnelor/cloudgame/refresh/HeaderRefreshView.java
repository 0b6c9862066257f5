/*
 * Draws a pull-to-refresh header whose arrow, title, spinner and last-refresh label follow the
 * callbacks of the refresh framework. While pulling or dragging, the arrow rotates in proportion
 * to the reported values and the title switches between pull and release prompts; onLoading swaps
 * the arrow for the spinner, and onFinish records the finish time that the next drag shows.
 */
package com.calnelor.cloudgame.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;

import com.blankj.utilcode.util.TimeUtils;

/**
 * 刷新->下拉刷新view
 */
public class HeaderRefreshView extends FrameLayout implements RefreshHeader {

    public ImageView arrowView;
    public TextView titleText;
    public ProgressBar loadingBar;
    public TextView timeText;
    /**
     * True until the first drag after construction or a finish, and set again whenever a drag
     * reports a value below 1.
     */
    public boolean refreshPending = true;
    public long lastRefreshTime;

    public HeaderRefreshView(Context context) {
        this(context, null);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastRefreshTime = System.currentTimeMillis();
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.view_refresh_header, null);
        arrowView = view.findViewById(R.id.iv_arrow);
        titleText = view.findViewById(R.id.tv_text);
        loadingBar = view.findViewById(R.id.iv_loading);
        timeText = view.findViewById(R.id.tv_time);
        addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float v, float v1, float y) {
        if (v < 1) {
            titleText.setText("下拉刷新");
            // For example v 0.5, y 100 and v1 200 give 0.5 * 100 / 200 * 180 = 45 degrees.
            float ret = (v * y / v1) * 180;
            arrowView.setRotation(ret);
            // Restores the arrow after onLoading hid it; values of 1 or more leave the header
            // untouched.
            if (arrowView.getVisibility() == GONE) {
                arrowView.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onDragging(float v, float v1, float v2) {
        if (refreshPending) {
            refreshPending = false;
            updateRefreshTime();
        }
        if (v < 1) {
            refreshPending = true;
            titleText.setText("下拉刷新");
        }
        // A value of exactly 1 changes neither title.
        if (v > 1) {
            titleText.setText("释放刷新");
        }
        float ret = (v * v2 / v1) * 180;
        arrowView.setRotation(ret);
    }

    @Override
    public void onLoading(float v, float v1) {
        titleText.setText("正在刷新");
        arrowView.setVisibility(GONE);
        loadingBar.setVisibility(VISIBLE);
    }

    /**
     * 更新上一次刷新时间
     */
    public final void updateRefreshTime() {
        // The label shows only the hours and minutes of lastRefreshTime, which starts at
        // construction time.
        String time = TimeUtils.millis2String(lastRefreshTime, "HH:mm");
        timeText.setText("上次刷新:" + time);
    }

    @Override
    public void onFinish() {
        refreshPending = true;
        lastRefreshTime = System.currentTimeMillis();
    }
}
