/*
 * Abstract holder for the view_keyboard_clear layout: the LinearLayout root llClearRoot and two
 * FocusLinearLayout children, fllBack and fllClear. The subclass constructor passes all three in.
 * The static inflate overloads build the tree from R.layout.view_keyboard_clear, and bind wraps an
 * existing one, defaulting the component through DataBindingUtil.getDefaultComponent().
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.FocusLinearLayout;

/**
 * Binding for the clear and delete row of the on-screen keyboard. The root itself carries an id, so
 * it is a field rather than a separate bound view.
 */
public abstract class ViewKeyboardClearBinding extends ViewDataBinding {
  @NonNull
  public final FocusLinearLayout fllBack;

  @NonNull
  public final FocusLinearLayout fllClear;

  @NonNull
  public final LinearLayout llClearRoot;

  public ViewKeyboardClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusLinearLayout fllBack, FocusLinearLayout fllClear, LinearLayout llClearRoot) {
    // The fields are final and set once after the superclass call, in parameter order fllBack,
    // fllClear, llClearRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.fllBack = fllBack;
    this.fllClear = fllClear;
    this.llClearRoot = llClearRoot;
  }

  @NonNull
  public static ViewKeyboardClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewKeyboardClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root right away. With false and a parent, it only
    // takes that parent's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKeyboardClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with R.layout.view_keyboard_clear; only root,
    // attachToRoot and component vary.
    return ViewDataBinding.<ViewKeyboardClearBinding>inflateInternal(inflater, R.layout.view_keyboard_clear, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewKeyboardClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<ViewKeyboardClearBinding>inflateInternal(inflater, R.layout.view_keyboard_clear, null, false, component);
  }

  public static ViewKeyboardClearBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKeyboardClearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from view_keyboard_clear.
    return (ViewKeyboardClearBinding)bind(component, view, R.layout.view_keyboard_clear);
  }
}
