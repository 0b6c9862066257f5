/*
 * Collects the eleven views of dialog_exchange_code as final fields. Besides ivCoin, tvDesc and
 * btnSure, they are named for a card group (llCard, tvCardTitle, tvCardTime, tvCardDesc) and a
 * cash group (rlCashCard, tvCash, tvCashDesc, tvCashTime). All inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with R.layout.dialog_exchange_code. When no component
 * is passed, DataBindingUtil's default one is used.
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

/**
 * Binding for the redeem result dialog: one section each for coins, a charge card and a cash
 * voucher, a description line and the OK button.
 */
public abstract class DialogExchangeCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llCard;

  /**
   * A RelativeLayout, unlike llCard's LinearLayout, so the impl's cast for slot 6 must name this
   * type.
   */
  @NonNull
  public final RelativeLayout rlCashCard;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCashDesc;

  @NonNull
  public final TextView tvCashTime;

  @NonNull
  public final TextView tvDesc;

  /**
   * Parameters run in alphabetical field order, not layout order, so the subclass must pick each
   * slot by name. For example, btnSure comes first here but is the last slot, 11.
   */
  public DialogExchangeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSure, ImageView ivCoin, LinearLayout llCard, RelativeLayout rlCashCard,
      TextView tvCardDesc, TextView tvCardTime, TextView tvCardTitle, TextView tvCash,
      TextView tvCashDesc, TextView tvCashTime, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.ivCoin = ivCoin;
    this.llCard = llCard;
    this.rlCashCard = rlCashCard;
    this.tvCardDesc = tvCardDesc;
    this.tvCardTime = tvCardTime;
    this.tvCardTitle = tvCardTitle;
    this.tvCash = tvCash;
    this.tvCashDesc = tvCashDesc;
    this.tvCashTime = tvCashTime;
    this.tvDesc = tvDesc;
  }

  /**
   * Same result as the three-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  public static DialogExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new root is added to root; with false, only root's layout
   * parameters are borrowed, and a null root gives none.
   */
  @NonNull
  public static DialogExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated tree whether or not it was attached.
    return ViewDataBinding.<DialogExchangeCodeBinding>inflateInternal(inflater, R.layout.dialog_exchange_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller adds the root to a parent itself.
    return ViewDataBinding.<DialogExchangeCodeBinding>inflateInternal(inflater, R.layout.dialog_exchange_code, null, false, component);
  }

  /**
   * Uses the default component; view must be the root of a dialog_exchange_code inflation.
   */
  public static DialogExchangeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose root came from dialog_exchange_code.
    return (DialogExchangeCodeBinding)bind(component, view, R.layout.dialog_exchange_code);
  }
}
