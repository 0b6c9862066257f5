/*
 * Gives typed access to five views of the dialog_phone_connect_hint layout: a RoundedImageView, a
 * RelativeLayout, two TextViews and a Button, each held in a final field set by the constructor.
 * The field names match those of the login dialog binding, with tvToApplet added, but the two
 * types are unrelated and cannot stand in for each other. The bind forms wrap a tree that already
 * exists, and the inflate forms create one. All of them funnel into bind or inflateInternal with
 * this layout id, and the forms without a component pass DataBindingUtil's default.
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

public abstract class DialogPhoneConnectHintBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExpire;

  @NonNull
  public final RoundedImageView ivLoginCode;

  @NonNull
  public final RelativeLayout rlExpire;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvToApplet;

  /**
   * Views arrive in the order btnExpire, ivLoginCode, rlExpire, tvExpire, tvToApplet, so a
   * subclass must pass each found view in that position, not in layout order.
   */
  public DialogPhoneConnectHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnExpire, RoundedImageView ivLoginCode, RelativeLayout rlExpire,
      TextView tvExpire, TextView tvToApplet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpire = btnExpire;
    this.ivLoginCode = ivLoginCode;
    this.rlExpire = rlExpire;
    this.tvExpire = tvExpire;
    this.tvToApplet = tvToApplet;
  }

  public static DialogPhoneConnectHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPhoneConnectHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhoneConnectHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPhoneConnectHintBinding)bind(component, view, R.layout.dialog_phone_connect_hint);
  }

  @Deprecated
  @NonNull
  public static DialogPhoneConnectHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPhoneConnectHintBinding)inflateInternal(inflater, R.layout.dialog_phone_connect_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhoneConnectHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPhoneConnectHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPhoneConnectHintBinding)inflateInternal(inflater, R.layout.dialog_phone_connect_hint, null, false, component);
  }
}
