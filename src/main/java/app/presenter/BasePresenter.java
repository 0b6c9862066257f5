/*
 * Base presenter that holds its view only through a WeakReference, so code reaches the view
 * through ifViewAttached, which runs an action only while a view is attached and still reachable.
 * attachView replaces the reference and clears the destroyed flag, detachView drops it, and
 * destroy only sets the flag, which appears in the exception message.
 */
package app.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.lang.ref.WeakReference;

/**
 * This is a Presenter class which implements main functionality for Presenter
 * It manages View by it's WeakReference
 * <p/>
 *
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    public WeakReference<V> viewRef;
    public boolean isDestroyed = false;

    @UiThread
    @Override
    public void attachView(@NonNull V view) {
        viewRef = new WeakReference<V>(view);
        isDestroyed = false;
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public final void ifViewAttached(ViewAction<V> action) {
        ifViewAttachedOrThrow(false, action);
    }

    public final void ifViewAttachedOrThrow(boolean throwException,
                                            ViewAction<V> action) {
        // viewRef is null before attachView or after detachView; get() can also return null once
        // the view has been garbage collected.
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            action.run(view);
        } else if (throwException) {
            // Thrown only when the caller asked for it; ifViewAttached passes false, so a missing
            // view is silently skipped there.
            throw new IllegalStateException("No View attached to Presenter. "
                    + "Presenter destroyed = " + isDestroyed);
        }
    }

    @Override
    public void destroy() {
        isDestroyed = true;
    }

    public interface ViewAction<V> {
        public void run(@NonNull V view);
    }
}
