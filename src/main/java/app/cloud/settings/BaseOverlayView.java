/*
 * Base for overlay panels that inflate a layout into an activity and defer binding their views.
 * The constructor inflates the layout. Then attach registers attach and detach callbacks and hands
 * onReady to TaskHelper with zero delay. The ready and attaching flags stop a second scheduling
 * while one is still pending.
 */
package app.cloud.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.task.TaskHelper;

import java.lang.ref.WeakReference;

/** @noinspection ALL*/
public abstract class BaseOverlayView {
	public WeakReference<Activity> activityRef;
	public int layoutRes;
	public ViewGroup rootView;
	/**
	 * Set only after onReady has returned; attaching covers the span between attach and that
	 * point.
	 */
	public boolean ready;
	public boolean attaching;

	public BaseOverlayView(Activity activity, int layoutRes, boolean deferAttach, ViewGroup parent) {
		this.activityRef = new WeakReference(activity);
		this.layoutRes = layoutRes;
		// With a non-null parent, inflate adds the layout to parent and returns parent itself, so
		// rootView and findView then cover the whole parent.
		this.rootView = (ViewGroup)((Activity)this.activityRef.get()).getLayoutInflater().inflate(this.layoutRes, parent);
		if (!deferAttach) {
			this.attach();
		}

	}

	public abstract void onReady();

	public void onDetached() {
	}

	public void onAttached() {
	}

	public View findView(int id) {
		return this.rootView.findViewById(id);
	}

	public boolean isReady() {
		return this.ready;
	}

	public View getRootView() {
		return this.rootView;
	}

	// attaches only if neither done nor already in progress
	public void ensureAttached() {
		if (!this.ready && !this.attaching) {
			this.attach();
		}

	}

	public final void attach() {
		if (!this.attaching) {
			this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				public void onViewAttachedToWindow(View view) {
					BaseOverlayView.this.onAttached();
				}

				public void onViewDetachedFromWindow(View view) {
					BaseOverlayView.this.onDetached();
				}
			});
			// Set before posting, so a second attach or ensureAttached before onReady runs does
			// nothing.
			this.attaching = true;
			TaskHelper.postTaskDelayed(0L, new Runnable() {
				public void run() {
					BaseOverlayView.this.onReady();
					BaseOverlayView.this.ready = true;
					BaseOverlayView.this.attaching = false;
				}
			});
		}
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
