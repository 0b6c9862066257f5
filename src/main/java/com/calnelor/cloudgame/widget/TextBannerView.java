/*
 * Shows a list of strings as a banner that flips through one TextView per item in a ViewFlipper,
 * moving on every interval milliseconds while running is set. setDatas rebuilds the children and
 * styles each one through bindItem from the shared style fields. start and stop post or remove the
 * self-reposting AutoScroller, and the attach and detach callbacks drive them, with detached
 * keeping start from running while the view is off-window.
 */
package com.calnelor.cloudgame.widget;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends RelativeLayout {
    public List<String> datas;
    public boolean running;//文本自动滚动控制标志
    public boolean detached;
    public ViewFlipper flipper;

    {
        // The flipper is the banner's child and holds one TextView per item.
        flipper = new ViewFlipper(getContext());
        addView(flipper);
    }

    public int gravity;
    public boolean singleLine;
    public int textColor;
    public int interval;
    public int textSize;
    public int paintFlags;
    public int textStyle;

    public AutoScroller scroller = new AutoScroller();

    public class AutoScroller implements Runnable {
        @Override
        public void run() {
            // run posts itself again after each showNext, so the flipping goes on until stop
            // clears running and removes the pending callback.
            if (running) {
                flipper.showNext();
                postDelayed(scroller, interval);
            }
        }
    }

    /**
     * @param position Position in the dataset of the item to bind.
     * @param item     View that shows the item.
     */
    public final void bindItem(TextView item, int position) {
        // position must be a valid index into datas; the style fields are read at call time, so
        // they must be set before setDatas for the items to pick them up.
        item.setText(datas.get(position));
        item.setSingleLine(singleLine);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setTextColor(textColor);
        item.setTextSize(textSize);
        item.setGravity(gravity);
        // setFlags replaces every paint flag rather than adding to the existing ones.
        item.getPaint().setFlags(paintFlags);
        item.setTypeface(null, textStyle);
    }

    public void setItemOnClickListener(final OnItemClickListener listener) {
    }

    public void start() {
        // The running check stops a second call from posting a second scroller, which would make
        // the banner flip twice as often.
        if (!running && !detached) {
            running = true;
            postDelayed(scroller, interval);
        }
    }

    public void stop() {
        if (running) {
            removeCallbacks(scroller);
            running = false;
        }
    }

    public int getCurrentPosition() {
        // The displayed child index matches the position in datas because setDatas adds the
        // children in list order.
        return flipper.getDisplayedChild();
    }

    public interface OnItemClickListener {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stop();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        // With null or empty input the old children stay, though datas already refers to the new
        // list.
        if (this.datas == null || this.datas.size() == 0) return;
        flipper.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            TextView textView = new TextView(this.getContext());
            bindItem(textView, i);
            flipper.addView(textView, i);
        }
    }

    protected TextBannerView() {
        super(null);
    }
}
