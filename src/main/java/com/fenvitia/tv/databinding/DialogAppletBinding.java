/*
 * Holds the two views of dialog_applet as final fields and offers inflate and bind entry points
 * that all end in ViewDataBinding's inflateInternal or bind with R.layout.dialog_applet. Overloads
 * without a component fill in DataBindingUtil's default one before delegating to the deprecated
 * forms.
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
 * Binding for the mini-program QR dialog: the QR image and the way back to the app QR code.
 */
public abstract class DialogAppletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvToApp;

  /**
   * DialogAppletBindingImpl calls this with views from its binding array. There ivCode is slot 1
   * and tvToApp is slot 2, which matches this parameter order.
   */
  public DialogAppletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCode, TextView tvToApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
    this.tvToApp = tvToApp;
  }

  /**
   * Same result as the three-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  public static DialogAppletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new root is added to root; with false, only root's layout
   * parameters are borrowed.
   */
  @NonNull
  public static DialogAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppletBinding>inflateInternal(inflater, R.layout.dialog_applet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), so the caller must add the root to a
    // parent itself.
    return ViewDataBinding.<DialogAppletBinding>inflateInternal(inflater, R.layout.dialog_applet, null, false, component);
  }

  /**
   * Uses the default component; view must be the root of a dialog_applet inflation.
   */
  public static DialogAppletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAppletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root came from dialog_applet.
    return (DialogAppletBinding)bind(component, view, R.layout.dialog_applet);
  }
}
