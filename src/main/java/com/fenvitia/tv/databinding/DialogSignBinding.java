/*
 * Typed entry points for the dialog_sign layout, which exposes no views. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.dialog_sign, using DataBindingUtil's
 * default component when none is passed. Each bind overload wraps a view that was already
 * inflated. DialogSignBindingImpl supplies the root lookup and the empty binding pass.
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
 * Binding for the static sign-in dialog; it holds no views with ids.
 */
public abstract class DialogSignBinding extends ViewDataBinding {
  public DialogSignBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root and the binding component are kept, and the Impl passes 0 local fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout params to the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignBinding>inflateInternal(inflater, R.layout.dialog_sign, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the returned root has no parent until the caller adds it to one.
    return ViewDataBinding.<DialogSignBinding>inflateInternal(inflater, R.layout.dialog_sign, null, false, component);
  }

  public static DialogSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_sign.
    return (DialogSignBinding)bind(component, view, R.layout.dialog_sign);
  }
}
