/*
 * Listener for a swipe gesture's press, drag, release with velocity, and finish.
 */
package app.list;

import android.view.View;

public interface SwipeListener {

    void onPress(float ex, float ey);

    void onScroll(float e1x, float e1y, float e2x);

    void onRelease(float ex, float ey, float velocity);

    View getView();

    void onFinish();
}
