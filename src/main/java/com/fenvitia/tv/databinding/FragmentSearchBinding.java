/*
 * Declares the typed view holder for fragment_search. It exposes the guide FocusLinearLayout, the
 * loading image, the two header containers, the RecyclerView and a hint text as final fields set
 * once by the constructor. The constructor takes the views in alphabetical field order, after the
 * three values it forwards to ViewDataBinding. Every inflate and bind overload resolves to
 * ViewDataBinding with R.layout.fragment_search, the shorter forms supplying DataBindingUtil's
 * default component.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.FocusLinearLayout;

/**
 * Binding for the search fragment: the popular and result headers, the guide button, the game grid
 * and the loading image.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final FocusLinearLayout fllGuide;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llHotSearch;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGamePlayHint;

  /**
   * The first three arguments go to ViewDataBinding unchanged, and the six views follow
   * alphabetically. A subclass must match that order, not the layout's.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusLinearLayout fllGuide, ImageView ivLoading, LinearLayout llHotSearch,
      LinearLayout llSearchResult, RecyclerView recyclerView, TextView tvGamePlayHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fllGuide = fllGuide;
    this.ivLoading = ivLoading;
    this.llHotSearch = llHotSearch;
    this.llSearchResult = llSearchResult;
    this.recyclerView = recyclerView;
    this.tvGamePlayHint = tvGamePlayHint;
  }

  /**
   * Shortest form; it resolves to the deprecated two-argument overload with the default component.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search and returns the binding created for that layout id.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from fragment_search.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
