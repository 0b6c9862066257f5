/*
 * Provides typed access to ten views of the dialog_push_info layout: four Buttons, an ImageView,
 * two LinearLayouts and three TextViews, each stored once in a final field by the constructor. The
 * buttons come in two pairs, btnCancel with btnCancel1 and btnSure with btnSure1, alongside two
 * containers, llImg and llText. The static bind forms wrap a tree that is already inflated, and
 * the inflate forms build one. Each ends in bind or inflateInternal with this layout id, and the
 * forms without a component pass DataBindingUtil's default.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

public abstract class DialogPushInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCancel1;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final Button btnSure1;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field names in order, so a subclass passing the views found in the
   * layout must line each one up with its name, not with its position in the tree.
   */
  public DialogPushInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnCancel1, Button btnSure, Button btnSure1, ImageView ivContent,
      LinearLayout llImg, LinearLayout llText, TextView tvCode, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCancel1 = btnCancel1;
    this.btnSure = btnSure;
    this.btnSure1 = btnSure1;
    this.ivContent = ivContent;
    this.llImg = llImg;
    this.llText = llText;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static DialogPushInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPushInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPushInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPushInfoBinding)bind(component, view, R.layout.dialog_push_info);
  }

  @Deprecated
  @NonNull
  public static DialogPushInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPushInfoBinding)inflateInternal(inflater, R.layout.dialog_push_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPushInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPushInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return (DialogPushInfoBinding)inflateInternal(inflater, R.layout.dialog_push_info, null, false, component);
  }
}
