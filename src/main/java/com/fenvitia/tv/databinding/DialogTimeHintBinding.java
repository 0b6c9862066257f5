/*
 * Exposes the tv_title and tv_content TextViews of dialog_time_hint as final fields, which
 * DialogTimeHintBindingImpl fills after finding them by id. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_time_hint, using DataBindingUtil's default
 * component when none is given. The bind overloads wrap a view that was already inflated from that
 * layout.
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
 * Binding for the remaining-time notice: a countdown title and the advice text.
 */
public abstract class DialogTimeHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public DialogTimeHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTitle) {
    // The Impl passes 0 local fields and the two TextViews, with content first and title second.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTimeHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached form below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTimeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTimeHintBinding>inflateInternal(inflater, R.layout.dialog_time_hint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTimeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), so the caller must add the root to a
    // parent itself.
    return ViewDataBinding.<DialogTimeHintBinding>inflateInternal(inflater, R.layout.dialog_time_hint, null, false, component);
  }

  public static DialogTimeHintBinding bind(@NonNull View view) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTimeHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root came from dialog_time_hint.
    return (DialogTimeHintBinding)bind(component, view, R.layout.dialog_time_hint);
  }
}
