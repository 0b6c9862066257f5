/*
 * Exposes the dialog_join_qr_code layout as a typed object whose one view reference, the image
 * icQrCode, is fixed at construction. The static bind forms wrap a view tree that already exists,
 * and the inflate forms build a new one. Every overload ends in the library call bind or
 * inflateInternal with this layout id. The short forms supply DataBindingUtil's default component.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

public abstract class DialogJoinQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icQrCode;

  public DialogJoinQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icQrCode = icQrCode;
  }

  public static DialogJoinQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogJoinQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJoinQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogJoinQrCodeBinding)bind(component, view, R.layout.dialog_join_qr_code);
  }

  @Deprecated
  @NonNull
  public static DialogJoinQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogJoinQrCodeBinding)inflateInternal(inflater, R.layout.dialog_join_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static DialogJoinQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the call ends with a null root and attachToRoot false, so the inflated
    // root is neither attached nor given layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogJoinQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogJoinQrCodeBinding)inflateInternal(inflater, R.layout.dialog_join_qr_code, null, false, component);
  }
}
