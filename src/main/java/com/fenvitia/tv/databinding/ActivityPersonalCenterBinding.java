/*
 * Binds the activity_personal_center layout. It holds final references to sixteen views and one
 * bindable variable, mUserBean, of type UserInfoBean. setUserBean is abstract and is implemented
 * by the concrete class; getUserBean returns the stored field. Like the other bindings, the static
 * inflate and bind overloads go through ViewDataBinding. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.bean.UserInfoBean;
import com.fenvitia.tv.view.FocusLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final FocusLinearLayout fllExchangeCode;

  @NonNull
  public final FocusLinearLayout fllExitLogin;

  @NonNull
  public final FocusLinearLayout fllMsg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinHint1;

  @NonNull
  public final TextView tvCoinHint2;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvFiling;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Holds the userBean layout variable. It stays null until a setter call stores a UserInfoBean,
   * and getUserBean can return that null.
   */
  @Bindable
  public UserInfoBean mUserBean;

  /**
   * The view parameters come in alphabetical order of their field names, not in layout order. The
   * subclass must pass each array slot in the matching position, because two views of the same
   * type in the wrong place would still compile.
   */
  public ActivityPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FocusLinearLayout fllExchangeCode, FocusLinearLayout fllExitLogin,
      FocusLinearLayout fllMsg, ImageView ivCoin, ImageView ivTime, RecyclerView recyclerView,
      RoundedImageView rivAvatar, TextView tvCoin, TextView tvCoinHint1, TextView tvCoinHint2,
      TextView tvCoinName, TextView tvFiling, TextView tvNickname, TextView tvTime,
      TextView tvTimeName, TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fllExchangeCode = fllExchangeCode;
    this.fllExitLogin = fllExitLogin;
    this.fllMsg = fllMsg;
    this.ivCoin = ivCoin;
    this.ivTime = ivTime;
    this.recyclerView = recyclerView;
    this.rivAvatar = rivAvatar;
    this.tvCoin = tvCoin;
    this.tvCoinHint1 = tvCoinHint1;
    this.tvCoinHint2 = tvCoinHint2;
    this.tvCoinName = tvCoinName;
    this.tvFiling = tvFiling;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTimeName = tvTimeName;
    this.tvUserId = tvUserId;
  }

  /**
   * Implemented by the concrete class, which writes the value into mUserBean. Null is allowed.
   */
  public abstract void setUserBean(@Nullable UserInfoBean userBean);

  /**
   * Returns the last value stored by setUserBean, or null if none was stored.
   */
  @Nullable
  public UserInfoBean getUserBean() {
    return mUserBean;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_personal_center into the given parent. The parent's layout params
    // apply whether or not attachToRoot attaches the view.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, null, false, component);
  }

  public static ActivityPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_personal_center instead of inflating a new one.
    // The result is cast from the ViewDataBinding that bind returns.
    return (ActivityPersonalCenterBinding)bind(component, view, R.layout.activity_personal_center);
  }
}
