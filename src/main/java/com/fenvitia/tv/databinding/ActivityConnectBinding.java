/*
 * Holds typed references to the four views of activity_connect and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every inflate overload
 * ends in inflateInternal with the layout id, filling in the default binding component when none
 * is given. Both bind overloads resolve through the base class by the same layout id, so the
 * concrete subclass comes from the library's lookup rather than from this class.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.ProgressView;

/**
 * Binding for the connect screen: the panel container for login or payment, the status hint, the
 * progress bar and the rotating tip.
 */
public abstract class ActivityConnectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvGameHint;

  @NonNull
  public final TextView tvHint;

  /**
   * Only stores what it is handed: the subclass finds each view by its slot and passes it here.
   * ActivityConnectBindingImpl passes 0 as the field count because nothing is observed.
   */
  public ActivityConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ProgressView progressView, TextView tvGameHint, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.progressView = progressView;
    this.tvGameHint = tvGameHint;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view
    // stays detached; with true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component here replaces the default that the shorter overloads pass in.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<ActivityConnectBinding>inflateInternal(inflater, R.layout.activity_connect, null, false, component);
  }

  public static ActivityConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from activity_connect.
    return (ActivityConnectBinding)bind(component, view, R.layout.activity_connect);
  }
}
