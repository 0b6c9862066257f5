/*
 * Holds seven views of dialog_exit as final fields: two TextViews for title and content, four
 * LinearLayouts and tvHanle. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.dialog_exit. When no component is passed,
 * DataBindingUtil's default one is used.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for the exit-game menu: title, message, the four focusable actions and the label of
 * the phone-connect toggle.
 */
public abstract class DialogExitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBackGame;

  @NonNull
  public final LinearLayout llBackHome;

  @NonNull
  public final LinearLayout llDisconnect;

  @NonNull
  public final LinearLayout llHandle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHanle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field order, so DialogExitBindingImpl passes slot 4 first
   * (llBackGame) and slot 1 last (tvTitle).
   */
  public DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBackGame, LinearLayout llBackHome, LinearLayout llDisconnect,
      LinearLayout llHandle, TextView tvContent, TextView tvHanle, TextView tvTitle) {
    // The superclass is set up first; the fields that follow are final and assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.llBackGame = llBackGame;
    this.llBackHome = llBackHome;
    this.llDisconnect = llDisconnect;
    this.llHandle = llHandle;
    this.tvContent = tvContent;
    this.tvHanle = tvHanle;
    this.tvTitle = tvTitle;
  }

  /**
   * Same result as the three-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new root is added to root; with false, only root's layout
   * parameters are borrowed, and a null root gives none.
   */
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated tree whether or not it was attached.
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), so the caller must add the root to a
    // parent itself.
    return ViewDataBinding.<DialogExitBinding>inflateInternal(inflater, R.layout.dialog_exit, null, false, component);
  }

  /**
   * Uses the default component; view must be the root of a dialog_exit inflation.
   */
  public static DialogExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root came from dialog_exit.
    return (DialogExitBinding)bind(component, view, R.layout.dialog_exit);
  }
}
