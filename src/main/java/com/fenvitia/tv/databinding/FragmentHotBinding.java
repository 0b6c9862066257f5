/*
 * Declares the typed view holder for fragment_hot: a video container with its VideoView, four
 * nested ItemHomeBinding tiles and a RecyclerView. All are final fields set once by the
 * constructor. Each tile field is a whole child binding, so callers reach a tile's views through
 * that binding rather than through this class. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_hot. The shorter forms fill in DataBindingUtil's default
 * component.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lingwoyun.tv.R;

/**
 * Binding for the recommended tab: the video container and its VideoView, the four hot tiles
 * (each an included item_home with its own ItemHomeBinding) and the grid below them.
 */
public abstract class FragmentHotBinding extends ViewDataBinding {
  /**
   * Tiles 1 to 4 are separate ItemHomeBinding instances over the same item layout, so a change to
   * that layout affects all four.
   */
  @NonNull
  public final ItemHomeBinding llGame1;

  @NonNull
  public final ItemHomeBinding llGame2;

  @NonNull
  public final ItemHomeBinding llGame3;

  @NonNull
  public final ItemHomeBinding llGame4;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held only as a view reference; nothing in the binding starts or stops playback.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public FragmentHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHomeBinding llGame1, ItemHomeBinding llGame2, ItemHomeBinding llGame3,
      ItemHomeBinding llGame4, LinearLayout llVideo, RecyclerView recyclerView,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGame1 = llGame1;
    this.llGame2 = llGame2;
    this.llGame3 = llGame3;
    this.llGame4 = llGame4;
    this.llVideo = llVideo;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only lends its
   * layout params.
   */
  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding, so every field is set
    // before this returns.
    return ViewDataBinding.<FragmentHotBinding>inflateInternal(inflater, R.layout.fragment_hot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHotBinding>inflateInternal(inflater, R.layout.fragment_hot, null, false, component);
  }

  /**
   * Looks up or builds the binding for a view already inflated from fragment_hot, using the
   * default component.
   */
  public static FragmentHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_hot.
    return (FragmentHotBinding)bind(component, view, R.layout.fragment_hot);
  }
}
