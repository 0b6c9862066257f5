/*
 * Provides a load-more footer for the refresh framework whose look comes entirely from one
 * inflated layout. All three constructors end in initViews, and getView hands this frame itself to
 * the caller; the four refresh callbacks leave the footer unchanged, so it shows the same content
 * whatever the drag or load state.
 */
package com.calnelor.cloudgame.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;


/**
 * 刷新->加载更多 view
 */
public class BottomLoadView extends FrameLayout implements RefreshFooter {
    public BottomLoadView(Context context) {
        this(context, null);
    }

    public BottomLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        // Inflating with attachToRoot false lets the layout's own params be read against this
        // frame before it is added explicitly below.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.bottom_load_more_layout, this, false);
        ProgressBar mLoadAnim = view.findViewById(R.id.load_anim);
        TextView mLoadText = view.findViewById(R.id.load_text);
        this.addView(view);
        // The footer itself spans the parent's width, takes its content's height and is centered.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float offset, float threshold, float touchY) {

    }

    @Override
    public void onDragging(float offset, float threshold, float touchY) {

    }

    @Override
    public void onLoading(float offset, float threshold) {

    }

    @Override
    public void onFinish() {

    }
}
