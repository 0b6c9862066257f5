package com.fenvitia.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lingwoyun.tv.R;

/**
 * Direct children react to this layout's own focus: a focused row shows each RelativeLayout's
 * second child and recolors TextViews; other child types are left alone.
 */
public class GameFocusLinearLayout extends LinearLayout {

    public int unfocusedColor;
    public int focusedColor;

    public GameFocusLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GameFocusLinearLayout);
        // Attribute 0 is read but not used; 1 and 2 are the unfocused and focused text colors.
        ta.getDrawable(0);
        unfocusedColor = ta.getColor(1, 0);
        focusedColor = ta.getColor(2, 0);
        // Colors are copied into fields before recycling, since the TypedArray must not be read
        // afterwards.
        ta.recycle();
        // On focus change, show or hide the second child of each RelativeLayout and recolor TextViews.
        setOnFocusChangeListener((view, b) -> {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                // A RelativeLayout child must hold at least two children, or getChildAt(1) returns
                // null and the listener throws.
                if (childAt instanceof RelativeLayout) {
                    ((RelativeLayout) childAt).getChildAt(1).setVisibility(b ? VISIBLE : GONE);
                } else if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(b ? focusedColor : unfocusedColor);
                }
            }
        });
    }
}
