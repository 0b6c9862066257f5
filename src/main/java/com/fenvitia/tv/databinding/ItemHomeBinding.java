/*
 * Abstract holder for the six views of the item_home game tile. The GameFocusLinearLayout root is
 * gflRoot, and inside it are a ConstraintLayout, a RoundedImageView and three TextViews. A
 * subclass fills the fields through the constructor. The static methods either inflate
 * R.layout.item_home or bind an existing view, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.GameFocusLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for one game tile. The root is gfl_root, so it keeps its field when an include gives the
 * root another id.
 */
public abstract class ItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final GameFocusLinearLayout gflRoot;

  @NonNull
  public final RoundedImageView rivContent;

  @NonNull
  public final TextView tvAccountFree;

  @NonNull
  public final TextView tvCloudArchiving;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, GameFocusLinearLayout gflRoot, RoundedImageView rivContent,
      TextView tvAccountFree, TextView tvCloudArchiving, TextView tvName) {
    // The superclass call must come first; the final fields are then set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.gflRoot = gflRoot;
    this.rivContent = rivContent;
    this.tvAccountFree = tvAccountFree;
    this.tvCloudArchiving = tvCloudArchiving;
    this.tvName = tvName;
  }

  /**
   * Passing false with a non-null root gives the tile that parent's layout parameters without
   * adding it, as a RecyclerView item needs.
   */
  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.item_home to inflateInternal; only root, attachToRoot and component vary
   * between callers.
   */
  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root stands alone until it is added
   * somewhere.
   */
  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, null, false, component);
  }

  /**
   * Returns the binding for a view already inflated from item_home, using the default component.
   */
  public static ItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_home.
    return (ItemHomeBinding)bind(component, view, R.layout.item_home);
  }
}
