/*
 * Binds the item_search_game layout. Its root is a SearchSelectRelativeLayout exposed as gflRoot,
 * alongside llLable, rivContent, tvName as an AutoScrollTextView, and three plain TextViews. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_search_game. DataBindingUtil.getDefaultComponent() is filled in where no component
 * is passed. The subclass the library returns supplies the views.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.AutoScrollTextView;
import com.fenvitia.tv.view.SearchSelectRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemSearchGameBinding extends ViewDataBinding {
  @NonNull
  public final SearchSelectRelativeLayout gflRoot;

  @NonNull
  public final LinearLayout llLable;

  @NonNull
  public final RoundedImageView rivContent;

  @NonNull
  public final TextView tvAccountFree;

  @NonNull
  public final TextView tvCloudArchiving;

  /**
   * Typed as AutoScrollTextView, so the layout must use that class or the subclass cast fails.
   */
  @NonNull
  public final AutoScrollTextView tvName;

  @NonNull
  public final TextView tvStart;

  /**
   * The parameters are in alphabetical field order. The subclass maps each one to its slot, with
   * gflRoot taking slot 0.
   */
  public ItemSearchGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchSelectRelativeLayout gflRoot, LinearLayout llLable, RoundedImageView rivContent,
      TextView tvAccountFree, TextView tvCloudArchiving, AutoScrollTextView tvName,
      TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gflRoot = gflRoot;
    this.llLable = llLable;
    this.rivContent = rivContent;
    this.tvAccountFree = tvAccountFree;
    this.tvCloudArchiving = tvCloudArchiving;
    this.tvName = tvName;
    this.tvStart = tvStart;
  }

  @NonNull
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchGameBinding>inflateInternal(inflater, R.layout.item_search_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<ItemSearchGameBinding>inflateInternal(inflater, R.layout.item_search_game, null, false, component);
  }

  public static ItemSearchGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.item_search_game mapping to this binding type.
    return (ItemSearchGameBinding)bind(component, view, R.layout.item_search_game);
  }
}
