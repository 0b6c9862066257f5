/*
 * Gives typed entry points for the dialog_handle_hint layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_handle_hint, and uses DataBindingUtil's
 * default component when the caller passes none. Every bind overload ends in ViewDataBinding.bind
 * for a view that is already inflated. DialogHandleHintBindingImpl does the view lookup, so this
 * constructor only forwards, because the layout exposes nothing to hold.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for R.layout.dialog_handle_hint; the layout has no views with ids, so no view fields
 * are exposed.
 */
public abstract class DialogHandleHintBinding extends ViewDataBinding {
  /**
   * DialogHandleHintBindingImpl calls this with a local field count of 0, because the layout
   * observes no fields.
   */
  public DialogHandleHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogHandleHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the two-argument form below, so the root that comes back has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHandleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params to the inflated root and does
    // not become its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHandleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHandleHintBinding>inflateInternal(inflater, R.layout.dialog_handle_hint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogHandleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), so the caller must add the root to a
    // parent itself.
    return ViewDataBinding.<DialogHandleHintBinding>inflateInternal(inflater, R.layout.dialog_handle_hint, null, false, component);
  }

  public static DialogHandleHintBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent() is null unless the app has set a default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHandleHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root came from dialog_handle_hint.
    return (DialogHandleHintBinding)bind(component, view, R.layout.dialog_handle_hint);
  }
}
