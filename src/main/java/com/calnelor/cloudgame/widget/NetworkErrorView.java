/*
 * FrameLayout that inflates network_error_layout once while being built and then shows either an
 * empty state with text and an icon or an error message. Each show call first hides all three
 * views, so afterwards only the parts given to that call are visible.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;

public class NetworkErrorView extends FrameLayout {
    public ImageView icon;
    public TextView errorText;
    public TextView noDataText;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the single child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.network_error_layout, this, false);

        icon = view.findViewById(R.id.id_show_image);
        errorText = view.findViewById(R.id.error_text);
        noDataText = view.findViewById(R.id.no_data_text);

        addView(view);
    }

    /**
     * Null or empty text leaves the message hidden, and a resource id of 0 or below leaves the
     * icon hidden; the click listener goes on the icon only.
     */
    public void showEmpty(int res, String text, OnClickListener l) {
        hideAll();
        if (!TextUtils.isEmpty(text)) {
            noDataText.setVisibility(VISIBLE);
            noDataText.setText(text);
        }
        if (res > 0) {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(res);
            icon.setOnClickListener(l);
        }
    }

    public final void hideAll() {
        icon.setVisibility(GONE);
        errorText.setVisibility(GONE);
        noDataText.setVisibility(GONE);
    }

    /**
     * Null or empty text leaves every view hidden; otherwise the listener is set on the error text
     * itself.
     */
    public void showError(String text, OnClickListener l) {
        hideAll();
        if (!TextUtils.isEmpty(text)) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(text);
            errorText.setOnClickListener(l);
        }
    }
}
