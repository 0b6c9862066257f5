/*
 * Abstract holder for the item_home_adv layout: the LinearLayout root llAdv and the
 * RoundedImageView rivContent. The static inflate overloads create the view tree from
 * R.layout.item_home_adv, and bind wraps an existing one. The overloads that take no component
 * fall back to DataBindingUtil.getDefaultComponent().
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

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for the full-width advert row; its root ll_adv takes the click.
 */
public abstract class ItemHomeAdvBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdv;

  @NonNull
  public final RoundedImageView rivContent;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public ItemHomeAdvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdv, RoundedImageView rivContent) {
    // The fields are final, so each binding keeps the views it was built with.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdv = llAdv;
    this.rivContent = rivContent;
  }

  /**
   * A parent with attachToRoot false lets the root take that parent's layout parameters without
   * being added to it.
   */
  @NonNull
  public static ItemHomeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeAdvBinding>inflateInternal(inflater, R.layout.item_home_adv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeAdvBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, LayoutInflater drops the root's layout_ attributes, so the caller sets
   * layout parameters when it adds the view.
   */
  @NonNull
  @Deprecated
  public static ItemHomeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeAdvBinding>inflateInternal(inflater, R.layout.item_home_adv, null, false, component);
  }

  /**
   * Takes a view already inflated from item_home_adv and returns its binding rather than inflating
   * a new one.
   */
  public static ItemHomeAdvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeAdvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_home_adv.
    return (ItemHomeAdvBinding)bind(component, view, R.layout.item_home_adv);
  }
}
