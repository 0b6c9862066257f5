/*
 * Declares the typed view holder for fragment_login. It exposes the QR image, the expiry overlay,
 * the overlay's text and the retry button as final fields set once by the constructor. All inflate
 * and bind overloads end in ViewDataBinding with R.layout.fragment_login, and the forms without a
 * component pass DataBindingUtil's default one. The binding writes nothing to these views, so
 * showing or hiding the overlay is left to whoever holds the fields.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for the QR login panel embedded in the connect screen: the QR image and the expiry
 * overlay with its retry button.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExpire;

  @NonNull
  public final RoundedImageView ivLoginCode;

  @NonNull
  public final RelativeLayout rlExpire;

  @NonNull
  public final TextView tvExpire;

  /**
   * Arguments run alphabetically by field name (btnExpire, ivLoginCode, rlExpire, tvExpire). A
   * subclass must pass the views in that order, not in layout order.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExpire, RoundedImageView ivLoginCode, RelativeLayout rlExpire, TextView tvExpire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpire = btnExpire;
    this.ivLoginCode = ivLoginCode;
    this.rlExpire = rlExpire;
    this.tvExpire = tvExpire;
  }

  /**
   * Shortest form; it resolves to the deprecated two-argument overload with the default component.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params to the
    // inflated tree.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Returns the binding already tagged on the view's root if there is one, otherwise builds one;
   * uses the default component.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
