/*
 * Exposes four TextViews of dialog_update_hint (tv_cancel, tv_hint, tv_update and tv_version) as
 * final fields. DialogUpdateHintBindingImpl fills these fields after finding the views by id. The
 * inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.dialog_update_hint,
 * substituting DataBindingUtil's default component when none is passed. The bind overloads wrap a
 * view that was already inflated from that layout.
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

/**
 * Binding for the update prompt: version, change log, and the later and update buttons.
 */
public abstract class DialogUpdateHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public DialogUpdateHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvHint, TextView tvUpdate, TextView tvVersion) {
    // The Impl passes 0 because the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static DialogUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout params to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateHintBinding>inflateInternal(inflater, R.layout.dialog_update_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateHintBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back without a parent or parent
    // layout params.
    return ViewDataBinding.<DialogUpdateHintBinding>inflateInternal(inflater, R.layout.dialog_update_hint, null, false, component);
  }

  public static DialogUpdateHintBinding bind(@NonNull View view) {
    // DataBindingUtil's default component is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_update_hint.
    return (DialogUpdateHintBinding)bind(component, view, R.layout.dialog_update_hint);
  }
}
