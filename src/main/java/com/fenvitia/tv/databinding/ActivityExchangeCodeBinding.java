/*
 * Gives typed access to the code field, redeem button and hint of activity_exchange_code, and
 * builds the binding either by inflating that layout or by attaching to a view already inflated
 * from it. All inflate overloads converge on inflateInternal with the layout id, and the shorter
 * ones fill in the default binding component. The bind overloads go through the base class by the
 * same layout id, which decides the concrete subclass.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for the redeem code screen: the code field, the redeem button and the hint text.
 */
public abstract class ActivityExchangeCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExchange;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvHint;

  /**
   * Stores the views the subclass found by slot. The field count comes from
   * ActivityExchangeCodeBindingImpl, which passes 0 since no field is observed.
   */
  public ActivityExchangeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExchange, EditText etCode, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchange = btnExchange;
    this.etCode = etCode;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActivityExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters; with true the inflated tree
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component replaces the default passed by the shorter overloads.
    return ViewDataBinding.<ActivityExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_exchange_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<ActivityExchangeCodeBinding>inflateInternal(inflater, R.layout.activity_exchange_code, null, false, component);
  }

  public static ActivityExchangeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from activity_exchange_code.
    return (ActivityExchangeCodeBinding)bind(component, view, R.layout.activity_exchange_code);
  }
}
