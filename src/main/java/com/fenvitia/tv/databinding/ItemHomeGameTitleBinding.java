/*
 * Abstract holder for the item_home_game_title layout, exposing its ImageView iv and TextView
 * tvGameName. The subclass constructor passes the views in. The static inflate overloads build a
 * new tree from R.layout.item_home_game_title, and bind wraps an existing one. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for a section title row: icon and title text.
 */
public abstract class ItemHomeGameTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvGameName;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public ItemHomeGameTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tvGameName) {
    // The root is not a field here; ItemHomeGameTitleBindingImpl keeps it as mboundView0.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public static ItemHomeGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a parent lets the row take that parent's layout parameters without
    // being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeGameTitleBinding>inflateInternal(inflater, R.layout.item_home_game_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeGameTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ItemHomeGameTitleBinding>inflateInternal(inflater, R.layout.item_home_game_title, null, false, component);
  }

  public static ItemHomeGameTitleBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, returns its binding instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeGameTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_home_game_title.
    return (ItemHomeGameTitleBinding)bind(component, view, R.layout.item_home_game_title);
  }
}
