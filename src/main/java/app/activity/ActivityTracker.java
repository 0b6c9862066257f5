/*
 * Keeps one process-wide tracker that holds a counter and the current Activity through a weak
 * reference, so the Activity can still be garbage-collected. getActivity returns null before any
 * setActivity or once the Activity has been collected.
 */
package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 持有Activity 的实例，
 * 不会持有 Activity的强引用
 */
public class ActivityTracker {
    public static volatile ActivityTracker instance;

    public int count = 0;
    public WeakReference<Activity> activityRef;

    /**
     * Double-checked locking on the volatile field creates the instance once, even when several
     * threads make the first call at the same time.
     */
    public static ActivityTracker getInstance() {
        if (null == instance) {
            synchronized (ActivityTracker.class) {
                if (null == instance) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public int incrementCount() {
        return ++count;
    }

    public int decrementCount() {
        return --count;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
