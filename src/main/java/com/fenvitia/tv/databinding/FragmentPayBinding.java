/*
 * Declares the typed view holder for fragment_pay. Its single exposed view, the Banner, is held in
 * a final field set once by the constructor. The inflate and bind overloads all end in
 * ViewDataBinding with R.layout.fragment_pay, and the shorter ones add DataBindingUtil's default
 * component.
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

import com.fenvitia.tv.view.Banner;

/**
 * Binding for the recharge fragment, holding the carousel of cycle cards.
 */
public abstract class FragmentPayBinding extends ViewDataBinding {
  /**
   * Only the reference is held here; what the carousel shows is set by the code that holds the
   * binding.
   */
  @NonNull
  public final Banner banner;

  public FragmentPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  /**
   * Detached inflation with the default component; it resolves to the deprecated two-argument
   * form.
   */
  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, null, false, component);
  }

  /**
   * Binds an existing fragment_pay view with the default component instead of inflating a new one.
   */
  public static FragmentPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from fragment_pay.
    return (FragmentPayBinding)bind(component, view, R.layout.fragment_pay);
  }
}
