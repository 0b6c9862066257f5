/*
 * Exposes the seventeen named views of the item_pay layout as final fields: three Buttons, four
 * ImageViews, a RoundedImageView, two LinearLayouts, a RelativeLayout and six TextViews. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_pay. The shorter overloads supply DataBindingUtil.getDefaultComponent(). The
 * concrete subclass the library returns for that layout fills in the fields.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExpire;

  @NonNull
  public final Button btnWx;

  @NonNull
  public final Button btnZfb;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final ImageView ivItem3;

  @NonNull
  public final ImageView ivItem4;

  /**
   * Declared with the RoundedImageView type rather than plain ImageView. If the layout switched
   * this view to another class, the cast in the subclass would fail.
   */
  @NonNull
  public final RoundedImageView ivPayCode;

  @NonNull
  public final LinearLayout llPayWay;

  @NonNull
  public final LinearLayout llQrCodePay;

  @NonNull
  public final RelativeLayout rlExpire;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The seventeen view parameters follow the alphabetical order of the fields, which differs from
   * the slot order used in the subclass. Swapping two arguments of the same type, such as two
   * TextViews, would still compile but would silently mix up the fields.
   */
  public ItemPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExpire, Button btnWx, Button btnZfb, ImageView ivItem1, ImageView ivItem2,
      ImageView ivItem3, ImageView ivItem4, RoundedImageView ivPayCode, LinearLayout llPayWay,
      LinearLayout llQrCodePay, RelativeLayout rlExpire, TextView tvDesc, TextView tvExpire,
      TextView tvHint, TextView tvMoney, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpire = btnExpire;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivItem4 = ivItem4;
    this.ivPayCode = ivPayCode;
    this.llPayWay = llPayWay;
    this.llQrCodePay = llQrCodePay;
    this.rlExpire = rlExpire;
    this.tvDesc = tvDesc;
    this.tvExpire = tvExpire;
    this.tvHint = tvHint;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root with the default component, attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayBinding>inflateInternal(inflater, R.layout.item_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false, the view comes back detached and without parent
    // layout params.
    return ViewDataBinding.<ItemPayBinding>inflateInternal(inflater, R.layout.item_pay, null, false, component);
  }

  public static ItemPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects R.layout.item_pay to map to an ItemPayBinding subclass.
    return (ItemPayBinding)bind(component, view, R.layout.item_pay);
  }
}
