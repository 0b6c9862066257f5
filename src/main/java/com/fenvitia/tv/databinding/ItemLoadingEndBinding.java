/*
 * Gives typed access to the views of the item_loading_end layout, which here is one TextView,
 * tvName. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_loading_end, and each bind overload ends in ViewDataBinding.bind with the same id.
 * The shorter forms first fill in DataBindingUtil.getDefaultComponent(). The object returned is
 * the concrete subclass the data binding library creates for that layout.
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

public abstract class ItemLoadingEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes in the view it found for tvName. _localFieldCount goes unchanged to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  public ItemLoadingEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLoadingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLoadingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoadingEndBinding>inflateInternal(inflater, R.layout.item_loading_end, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLoadingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is left detached and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ItemLoadingEndBinding>inflateInternal(inflater, R.layout.item_loading_end, null, false, component);
  }

  public static ItemLoadingEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadingEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if R.layout.item_loading_end resolves to a binding of this type.
    return (ItemLoadingEndBinding)bind(component, view, R.layout.item_loading_end);
  }
}
