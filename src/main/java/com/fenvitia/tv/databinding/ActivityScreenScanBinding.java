/*
 * Binds the activity_screen_scan layout and exposes its FrameLayout, flMain, as a final field. The
 * inflate overloads build the binding from R.layout.activity_screen_scan through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

public abstract class ActivityScreenScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMain;

  /**
   * The FrameLayout is found by a subclass in the inflated tree and stored once, so it cannot
   * change later.
   */
  public ActivityScreenScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
  }

  @NonNull
  public static ActivityScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenScanBinding>inflateInternal(inflater, R.layout.activity_screen_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityScreenScanBinding>inflateInternal(inflater, R.layout.activity_screen_scan, null, false, component);
  }

  public static ActivityScreenScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding that bind returns to this type, for a view already inflated from
    // activity_screen_scan.
    return (ActivityScreenScanBinding)bind(component, view, R.layout.activity_screen_scan);
  }
}
