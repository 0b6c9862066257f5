/*
 * Holds final references to four views of the dialog_login layout: a RoundedImageView, a
 * RelativeLayout, a TextView and a Button, each assigned once by the constructor. The static bind
 * forms attach to a view tree that already exists, and the inflate forms create one. All of them
 * end in the library call bind or inflateInternal with this layout id, and the shorter forms pass
 * DataBindingUtil's default component.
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

public abstract class DialogLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExpire;

  @NonNull
  public final RoundedImageView ivLoginCode;

  @NonNull
  public final RelativeLayout rlExpire;

  @NonNull
  public final TextView tvExpire;

  /**
   * Views arrive in the parameter order btnExpire, ivLoginCode, rlExpire, tvExpire, not in layout
   * order, so a subclass must map each found view to the right parameter.
   */
  public DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExpire, RoundedImageView ivLoginCode, RelativeLayout rlExpire, TextView tvExpire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpire = btnExpire;
    this.ivLoginCode = ivLoginCode;
    this.rlExpire = rlExpire;
    this.tvExpire = tvExpire;
  }

  public static DialogLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoginBinding)bind(component, view, R.layout.dialog_login);
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogLoginBinding)inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogLoginBinding)inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }
}
