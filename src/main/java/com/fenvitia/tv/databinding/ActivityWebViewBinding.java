/*
 * Exposes the WebView and the back TextView of activity_web_view as final fields, assigned once in
 * the constructor from views the subclass found in the inflated tree. The static inflate and bind
 * overloads all end in ViewDataBinding's inflateInternal or bind with R.layout.activity_web_view.
 * When no component is passed, they fill in DataBindingUtil's default one.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for the web page screen: the WebView and the back button (also looked up by id).
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final WebView webView;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBack, WebView webView) {
    // Both view references come from the subclass's binding array and must not be null, per the
    // @NonNull on the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.webView = webView;
  }

  /**
   * With attachToRoot true the new root is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated tree, even when attachToRoot is true and root is
    // the parent.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  /**
   * Uses the default component; view must be the root of an activity_web_view inflation.
   */
  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_web_view.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
