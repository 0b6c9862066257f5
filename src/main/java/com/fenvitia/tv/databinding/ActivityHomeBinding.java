/*
 * Exposes the twenty-two views of activity_home with ids as typed fields: buttons, text views, the
 * scroll view, the layout rows and the content frame. Static factories either inflate the layout
 * or attach to a view already inflated from it. Each inflate overload reaches inflateInternal with
 * R.layout.activity_home, and the shorter ones supply the default binding component. The bind
 * overloads look up the binding class by the same layout id, so the concrete subclass is chosen by
 * the library, not here.
 */
package com.fenvitia.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Binding for the home hub: top bar entries, the tab bar, the queue and connected strips and the
 * frame that holds the tab fragments.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Field names are the layout ids in camel case, so btn_cannel_line_up becomes btnCannelLineUp
   * and fll_uesr becomes fllUesr; renaming an id in the layout renames the field its callers use.
   */
  @NonNull
  public final Button btnCannelLineUp;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout fllLogin;

  @NonNull
  public final LinearLayout fllRecharge;

  @NonNull
  public final LinearLayout fllRefresh;

  @NonNull
  public final LinearLayout fllScreenScan;

  @NonNull
  public final LinearLayout fllSearch;

  @NonNull
  public final LinearLayout fllSign;

  @NonNull
  public final LinearLayout fllUesr;

  @NonNull
  public final HorizontalScrollView hsvTitle;

  @NonNull
  public final LinearLayout llLineUp;

  @NonNull
  public final LinearLayout llPlayGame;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickname;

  /**
   * Arguments follow the field names in alphabetical order, not the binding slots.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCannelLineUp, Button btnDisconnect, Button btnReconnect, FrameLayout flContent,
      LinearLayout fllLogin, LinearLayout fllRecharge, LinearLayout fllRefresh,
      LinearLayout fllScreenScan, LinearLayout fllSearch, LinearLayout fllSign,
      LinearLayout fllUesr, HorizontalScrollView hsvTitle, LinearLayout llLineUp,
      LinearLayout llPlayGame, LinearLayout llTitle, LinearLayout llTop, TextView tvAreaName,
      TextView tvConnectTime, TextView tvDeviceId, TextView tvDeviceIp, TextView tvHint,
      TextView tvNickname) {
    // ActivityHomeBindingImpl passes 0 as the count because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCannelLineUp = btnCannelLineUp;
    this.btnDisconnect = btnDisconnect;
    this.btnReconnect = btnReconnect;
    this.flContent = flContent;
    this.fllLogin = fllLogin;
    this.fllRecharge = fllRecharge;
    this.fllRefresh = fllRefresh;
    this.fllScreenScan = fllScreenScan;
    this.fllSearch = fllSearch;
    this.fllSign = fllSign;
    this.fllUesr = fllUesr;
    this.hsvTitle = hsvTitle;
    this.llLineUp = llLineUp;
    this.llPlayGame = llPlayGame;
    this.llTitle = llTitle;
    this.llTop = llTop;
    this.tvAreaName = tvAreaName;
    this.tvConnectTime = tvConnectTime;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIp = tvDeviceIp;
    this.tvHint = tvHint;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the root view stays detached;
    // with true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component replaces the default that the shorter overloads pass.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity, BaseFragment and BaseDialog call this one-argument form by reflection.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout parameters on the root come only from the layout itself.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // Fills in the default component and defers to the two-argument bind, which maps the view to
    // the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
