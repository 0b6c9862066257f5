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
 * Binding for the plain "searching" placeholder; the layout has no views with ids.
 */
public abstract class ViewSearchingBinding extends ViewDataBinding {
  public ViewSearchingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchingBinding>inflateInternal(inflater, R.layout.view_searching, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<ViewSearchingBinding>inflateInternal(inflater, R.layout.view_searching, null, false, component);
  }

  public static ViewSearchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from view_searching.
    return (ViewSearchingBinding)bind(component, view, R.layout.view_searching);
  }
}
