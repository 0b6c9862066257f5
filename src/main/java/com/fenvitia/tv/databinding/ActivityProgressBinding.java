/*
 * Binds the activity_progress layout and exposes a ProgressView and the TextView tvHint as final
 * fields. The four inflate overloads create a binding from R.layout.activity_progress through
 * ViewDataBinding.inflateInternal, with or without a parent. The two bind overloads wrap a view
 * hierarchy that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the one that takes an explicit component.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.ProgressView;

public abstract class ActivityProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvHint;

  /**
   * Both views come from the subclass, already found in the inflated tree. The ProgressView is
   * passed before the TextView, and the subclass must keep that order.
   */
  public ActivityProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progressView, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so the result is the same as calling the deprecated
    // four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProgressBinding>inflateInternal(inflater, R.layout.activity_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach, so the returned root gets no container layout params
    // and must be added by the caller.
    return ViewDataBinding.<ActivityProgressBinding>inflateInternal(inflater, R.layout.activity_progress, null, false, component);
  }

  public static ActivityProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating a new one, and casts the ViewDataBinding that
    // comes back to this type.
    return (ActivityProgressBinding)bind(component, view, R.layout.activity_progress);
  }
}
