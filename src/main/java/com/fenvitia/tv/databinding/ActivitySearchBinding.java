/*
 * Gives typed access to the text field, on-screen keyboard, system keyboard button and content
 * frame of activity_search. Static factories build the binding either by inflating that layout or
 * by attaching to a view inflated from it. Every inflate overload reaches inflateInternal with
 * R.layout.activity_search, and the shorter ones fill in the default binding component. The bind
 * overloads look up the concrete subclass through the base class by the same layout id.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.view.TvKeyboardView;

/**
 * Binding for the search screen: the text field, the on-screen keyboard, the system keyboard button
 * and the container that holds the search fragment.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSystemKeyboard;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TvKeyboardView tvKeyboardView;

  /**
   * Stores the views that the subclass found by slot. ActivitySearchBindingImpl passes 0 as the
   * field count because no field is observed.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSystemKeyboard, EditText etContent, FrameLayout fl, TvKeyboardView tvKeyboardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSystemKeyboard = btnSystemKeyboard;
    this.etContent = etContent;
    this.fl = fl;
    this.tvKeyboardView = tvKeyboardView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters and the root view stays
    // detached; with true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component here replaces the default that the shorter overloads pass in.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    // Fills in the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
