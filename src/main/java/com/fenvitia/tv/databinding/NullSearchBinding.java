/*
 * Typed access to the null_search layout, which exposes one TextView, tvName. The inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.null_search. The short forms add DataBindingUtil.getDefaultComponent(). The binding
 * object returned is the library's concrete class for that layout.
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

public abstract class NullSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged, and the caller supplies the view
   * for tvName.
   */
  public NullSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static NullSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NullSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NullSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NullSearchBinding>inflateInternal(inflater, R.layout.null_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NullSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the view is returned detached.
    return ViewDataBinding.<NullSearchBinding>inflateInternal(inflater, R.layout.null_search, null, false, component);
  }

  public static NullSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NullSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes R.layout.null_search maps to a NullSearchBinding subclass.
    return (NullSearchBinding)bind(component, view, R.layout.null_search);
  }
}
