/*
 * Declares the typed view holder for fragment_screen_scan, which exposes nine views. They are the
 * background VideoView, the back and QR images, the QR container, the expiry overlay and its
 * button, two agreement buttons and the version text. Each is a final field assigned once by the
 * constructor, whose arguments run in alphabetical field order. Every inflate and bind overload
 * ends in ViewDataBinding with R.layout.fragment_screen_scan, the shorter forms supplying
 * DataBindingUtil's default component. The binding sets no view content, so that is all left to
 * the holder.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for the phone-projection login screen: background video, device QR with its expiry
 * overlay, agreement buttons and the version label.
 */
public abstract class FragmentScreenScanBinding extends ViewDataBinding {
  /**
   * Shares its name with a field in FragmentLoginBinding, but it is a separate view in a different
   * layout.
   */
  @NonNull
  public final Button btnExpire;

  @NonNull
  public final Button btnPrivacyAgreement;

  @NonNull
  public final Button btnUserAgreement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final RelativeLayout rlExpire;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final VideoView videoView;

  /**
   * Arguments follow alphabetical field order. So btnPrivacyAgreement comes before
   * btnUserAgreement, even though it sits after it in slot order (8 against 7).
   */
  public FragmentScreenScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnExpire, Button btnPrivacyAgreement, Button btnUserAgreement, ImageView ivBack,
      ImageView ivLogin, LinearLayout llQrCode, RelativeLayout rlExpire, TextView tvVersion,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpire = btnExpire;
    this.btnPrivacyAgreement = btnPrivacyAgreement;
    this.btnUserAgreement = btnUserAgreement;
    this.ivBack = ivBack;
    this.ivLogin = ivLogin;
    this.llQrCode = llQrCode;
    this.rlExpire = rlExpire;
    this.tvVersion = tvVersion;
    this.videoView = videoView;
  }

  /**
   * Shortest form; it resolves to the deprecated two-argument overload with the default component.
   */
  @NonNull
  public static FragmentScreenScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root's layout params are only
    // borrowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenScanBinding>inflateInternal(inflater, R.layout.fragment_screen_scan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScreenScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), so the caller must add the root to a
    // parent itself.
    return ViewDataBinding.<FragmentScreenScanBinding>inflateInternal(inflater, R.layout.fragment_screen_scan, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentScreenScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's root came from fragment_screen_scan.
    return (FragmentScreenScanBinding)bind(component, view, R.layout.fragment_screen_scan);
  }
}
