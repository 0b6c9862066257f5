/*
 * Typed access to fragment_base_select: the root RelativeLayout and the focus_view FocusView are
 * final fields that FragmentBaseSelectBindingImpl sets once. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_base_select, using the default component
 * when none is given. The bind overloads wrap a view that was already inflated from that layout.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.FocusView;

/**
 * Binding for fragment_base_select, whose root is rl_root and whose FocusView draws the focus ring.
 * BaseSelectFragment inflates the layout plainly, so this class is only reached through the mapper.
 */
public abstract class FragmentBaseSelectBinding extends ViewDataBinding {
  @NonNull
  public final FocusView focusView;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public FragmentBaseSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusView focusView, RelativeLayout rlRoot) {
    // The Impl passes 0 local fields, the FocusView from slot 1 and the root from slot 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.focusView = focusView;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static FragmentBaseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseSelectBinding>inflateInternal(inflater, R.layout.fragment_base_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached and the caller must attach it.
    return ViewDataBinding.<FragmentBaseSelectBinding>inflateInternal(inflater, R.layout.fragment_base_select, null, false, component);
  }

  public static FragmentBaseSelectBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_base_select.
    return (FragmentBaseSelectBinding)bind(component, view, R.layout.fragment_base_select);
  }
}
