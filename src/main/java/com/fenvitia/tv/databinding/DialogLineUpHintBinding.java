/*
 * Typed handle for the dialog_line_up_hint layout, which exposes no child views, only the root
 * that the base class holds. bind wraps an existing view tree and inflate builds a new one. Each
 * overload ends in the library call bind or inflateInternal with this layout id, and the forms
 * without a component argument pass DataBindingUtil's default one.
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

public abstract class DialogLineUpHintBinding extends ViewDataBinding {
  /**
   * No view arguments follow the field count because the class keeps no view references of its
   * own.
   */
  public DialogLineUpHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogLineUpHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLineUpHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLineUpHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLineUpHintBinding)bind(component, view, R.layout.dialog_line_up_hint);
  }

  @Deprecated
  @NonNull
  public static DialogLineUpHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogLineUpHintBinding)inflateInternal(inflater, R.layout.dialog_line_up_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLineUpHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLineUpHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root to a
    // container itself.
    return (DialogLineUpHintBinding)inflateInternal(inflater, R.layout.dialog_line_up_hint, null, false, component);
  }
}
