/*
 * Callbacks for a horizontal swipe: press, drag, release with velocity, finish.
 */
package app.list;

import android.view.View;

public interface SwipeCallback {
    void onPress(float ex, float ey);

    void onScroll(float e1x, float e1y, float e2x);

    void onRelease(float ex, float ey, float velocity);

    View getView();

    void onFinish();
}
