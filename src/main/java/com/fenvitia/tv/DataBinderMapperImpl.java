/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes for 44
 * layouts, for use by the data binding library. A layout id is first turned into a local index
 * from 1 to 44 through layoutIndexes. getDataBinder switches on that index, checks the root view's
 * tag against the one string accepted for that layout, and builds the matching binding.
 * getLayoutId goes the other way, from a tag string back to a layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding variable id into its name
 * through InnerBrLookup. All tables are static, filled once in static initializers and shared by
 * every instance, so the index constants, layoutIndexes, the switch cases and InnerLayoutIdLookup
 * must list the same layouts for these paths to agree.
 */
package com.fenvitia.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.databinding.ActivityConnectBindingImpl;
import com.fenvitia.tv.databinding.ActivityExchangeCodeBindingImpl;
import com.fenvitia.tv.databinding.ActivityHomeBindingImpl;
import com.fenvitia.tv.databinding.ActivityLoginBindingImpl;
import com.fenvitia.tv.databinding.ActivityMsgCenterBindingImpl;
import com.fenvitia.tv.databinding.ActivityPayBindingImpl;
import com.fenvitia.tv.databinding.ActivityPersonalCenterBindingImpl;
import com.fenvitia.tv.databinding.ActivityProgressBindingImpl;
import com.fenvitia.tv.databinding.ActivityScreenScanBindingImpl;
import com.fenvitia.tv.databinding.ActivitySearchBindingImpl;
import com.fenvitia.tv.databinding.ActivitySplashBindingImpl;
import com.fenvitia.tv.databinding.ActivityWebViewBindingImpl;
import com.fenvitia.tv.databinding.DialogAgreementBindingImpl;
import com.fenvitia.tv.databinding.DialogAppletBindingImpl;
import com.fenvitia.tv.databinding.DialogExchangeCodeBindingImpl;
import com.fenvitia.tv.databinding.DialogExitBindingImpl;
import com.fenvitia.tv.databinding.DialogHandleHintBindingImpl;
import com.fenvitia.tv.databinding.DialogHintBindingImpl;
import com.fenvitia.tv.databinding.DialogJoinQrCodeBindingImpl;
import com.fenvitia.tv.databinding.DialogLineUpHintBindingImpl;
import com.fenvitia.tv.databinding.DialogLoginBindingImpl;
import com.fenvitia.tv.databinding.DialogPhoneConnectHintBindingImpl;
import com.fenvitia.tv.databinding.DialogPushInfoBindingImpl;
import com.fenvitia.tv.databinding.DialogSignBindingImpl;
import com.fenvitia.tv.databinding.DialogTimeHintBindingImpl;
import com.fenvitia.tv.databinding.DialogUpdateHintBindingImpl;
import com.fenvitia.tv.databinding.FragmentBaseSelectBindingImpl;
import com.fenvitia.tv.databinding.FragmentHomeBindingImpl;
import com.fenvitia.tv.databinding.FragmentHotBindingImpl;
import com.fenvitia.tv.databinding.FragmentLoginBindingImpl;
import com.fenvitia.tv.databinding.FragmentPayBindingImpl;
import com.fenvitia.tv.databinding.FragmentScreenScanBindingImpl;
import com.fenvitia.tv.databinding.FragmentSearchBindingImpl;
import com.fenvitia.tv.databinding.ItemCardBindingImpl;
import com.fenvitia.tv.databinding.ItemHomeAdvBindingImpl;
import com.fenvitia.tv.databinding.ItemHomeBindingImpl;
import com.fenvitia.tv.databinding.ItemHomeGameTitleBindingImpl;
import com.fenvitia.tv.databinding.ItemLoadingEndBindingImpl;
import com.fenvitia.tv.databinding.ItemMsgBindingImpl;
import com.fenvitia.tv.databinding.ItemPayBindingImpl;
import com.fenvitia.tv.databinding.ItemSearchGameBindingImpl;
import com.fenvitia.tv.databinding.NullSearchBindingImpl;
import com.fenvitia.tv.databinding.ViewKeyboardClearBindingImpl;
import com.fenvitia.tv.databinding.ViewSearchingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and is used through its four lookup methods. It holds no
 * instance fields, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes run from 1 to 44 with no gaps, and 0 is never used because SparseIntArray.get
   * returns 0 for a missing key; getDataBinder treats any result not above 0 as a layout it does
   * not know. A new layout needs the next free number here, a put into layoutIndexes, a case in
   * the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCONNECT = 1;
  private static final int LAYOUT_ACTIVITYEXCHANGECODE = 2;
  private static final int LAYOUT_ACTIVITYHOME = 3;
  private static final int LAYOUT_ACTIVITYLOGIN = 4;
  private static final int LAYOUT_ACTIVITYMSGCENTER = 5;
  private static final int LAYOUT_ACTIVITYPAY = 6;
  private static final int LAYOUT_ACTIVITYPERSONALCENTER = 7;
  private static final int LAYOUT_ACTIVITYPROGRESS = 8;
  private static final int LAYOUT_ACTIVITYSCREENSCAN = 9;
  private static final int LAYOUT_ACTIVITYSEARCH = 10;
  private static final int LAYOUT_ACTIVITYSPLASH = 11;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 12;
  private static final int LAYOUT_DIALOGAGREEMENT = 13;
  private static final int LAYOUT_DIALOGAPPLET = 14;
  private static final int LAYOUT_DIALOGEXCHANGECODE = 15;
  private static final int LAYOUT_DIALOGEXIT = 16;
  private static final int LAYOUT_DIALOGHANDLEHINT = 17;
  private static final int LAYOUT_DIALOGHINT = 18;
  private static final int LAYOUT_DIALOGJOINQRCODE = 19;
  private static final int LAYOUT_DIALOGLINEUPHINT = 20;
  private static final int LAYOUT_DIALOGLOGIN = 21;
  private static final int LAYOUT_DIALOGPHONECONNECTHINT = 22;
  private static final int LAYOUT_DIALOGPUSHINFO = 23;
  private static final int LAYOUT_DIALOGSIGN = 24;
  private static final int LAYOUT_DIALOGTIMEHINT = 25;
  private static final int LAYOUT_DIALOGUPDATEHINT = 26;
  private static final int LAYOUT_FRAGMENTBASESELECT = 27;
  private static final int LAYOUT_FRAGMENTHOME = 28;
  private static final int LAYOUT_FRAGMENTHOT = 29;
  private static final int LAYOUT_FRAGMENTLOGIN = 30;
  private static final int LAYOUT_FRAGMENTPAY = 31;
  private static final int LAYOUT_FRAGMENTSCREENSCAN = 32;
  private static final int LAYOUT_FRAGMENTSEARCH = 33;
  private static final int LAYOUT_ITEMCARD = 34;
  private static final int LAYOUT_ITEMHOME = 35;
  private static final int LAYOUT_ITEMHOMEADV = 36;
  private static final int LAYOUT_ITEMHOMEGAMETITLE = 37;
  private static final int LAYOUT_ITEMLOADINGEND = 38;
  private static final int LAYOUT_ITEMMSG = 39;
  private static final int LAYOUT_ITEMPAY = 40;
  private static final int LAYOUT_ITEMSEARCHGAME = 41;
  private static final int LAYOUT_NULLSEARCH = 42;
  private static final int LAYOUT_VIEWKEYBOARDCLEAR = 43;
  /**
   * The last index equals the number of layouts, 44, which is also the initial capacity given to
   * layoutIndexes and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWSEARCHING = 44;

  /**
   * Keyed by R.layout resource id, with the local index as the value. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so the order of the puts below does not affect
   * lookups.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(44);

  static {
    // Runs once when the class is initialized, before any of its methods can execute, so
    // getDataBinder never reads a half-filled table. Each resource id appears once; a repeated key
    // would overwrite the earlier index instead of adding a second entry.
    layoutIndexes.put(R.layout.activity_connect, LAYOUT_ACTIVITYCONNECT);
    layoutIndexes.put(R.layout.activity_exchange_code, LAYOUT_ACTIVITYEXCHANGECODE);
    layoutIndexes.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIndexes.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIndexes.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    layoutIndexes.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    layoutIndexes.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    layoutIndexes.put(R.layout.activity_progress, LAYOUT_ACTIVITYPROGRESS);
    layoutIndexes.put(R.layout.activity_screen_scan, LAYOUT_ACTIVITYSCREENSCAN);
    layoutIndexes.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIndexes.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIndexes.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIndexes.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    layoutIndexes.put(R.layout.dialog_applet, LAYOUT_DIALOGAPPLET);
    layoutIndexes.put(R.layout.dialog_exchange_code, LAYOUT_DIALOGEXCHANGECODE);
    layoutIndexes.put(R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
    layoutIndexes.put(R.layout.dialog_handle_hint, LAYOUT_DIALOGHANDLEHINT);
    layoutIndexes.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    layoutIndexes.put(R.layout.dialog_join_qr_code, LAYOUT_DIALOGJOINQRCODE);
    layoutIndexes.put(R.layout.dialog_line_up_hint, LAYOUT_DIALOGLINEUPHINT);
    layoutIndexes.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    layoutIndexes.put(R.layout.dialog_phone_connect_hint, LAYOUT_DIALOGPHONECONNECTHINT);
    layoutIndexes.put(R.layout.dialog_push_info, LAYOUT_DIALOGPUSHINFO);
    layoutIndexes.put(R.layout.dialog_sign, LAYOUT_DIALOGSIGN);
    layoutIndexes.put(R.layout.dialog_time_hint, LAYOUT_DIALOGTIMEHINT);
    layoutIndexes.put(R.layout.dialog_update_hint, LAYOUT_DIALOGUPDATEHINT);
    layoutIndexes.put(R.layout.fragment_base_select, LAYOUT_FRAGMENTBASESELECT);
    layoutIndexes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIndexes.put(R.layout.fragment_hot, LAYOUT_FRAGMENTHOT);
    layoutIndexes.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIndexes.put(R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    layoutIndexes.put(R.layout.fragment_screen_scan, LAYOUT_FRAGMENTSCREENSCAN);
    layoutIndexes.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIndexes.put(R.layout.item_card, LAYOUT_ITEMCARD);
    layoutIndexes.put(R.layout.item_home, LAYOUT_ITEMHOME);
    layoutIndexes.put(R.layout.item_home_adv, LAYOUT_ITEMHOMEADV);
    layoutIndexes.put(R.layout.item_home_game_title, LAYOUT_ITEMHOMEGAMETITLE);
    layoutIndexes.put(R.layout.item_loading_end, LAYOUT_ITEMLOADINGEND);
    layoutIndexes.put(R.layout.item_msg, LAYOUT_ITEMMSG);
    layoutIndexes.put(R.layout.item_pay, LAYOUT_ITEMPAY);
    layoutIndexes.put(R.layout.item_search_game, LAYOUT_ITEMSEARCHGAME);
    layoutIndexes.put(R.layout.null_search, LAYOUT_NULLSEARCH);
    layoutIndexes.put(R.layout.view_keyboard_clear, LAYOUT_VIEWKEYBOARDCLEAR);
    layoutIndexes.put(R.layout.view_searching, LAYOUT_VIEWSEARCHING);
  }

  /**
   * Returns a new one-element list on each call. The base adapters mapper from the data binding
   * library is the only dependency, so the library can consult it alongside this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a single root view. It returns null when layoutId is not in
   * layoutIndexes. It throws RuntimeException when the layout is known but the view has no tag,
   * and IllegalArgumentException when the tag differs from the one string accepted for that
   * layout. Otherwise it returns a new binding built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent id yields 0. For example, a layout id not listed in the static block maps to 0,
    // skips the whole block below and ends at the return null at the bottom.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Indexes start at 1, so this test separates listed layouts from the 0 returned for unknown
    // ids. Every stored value is positive, so the table never produces a negative index.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case. Each case calls equals on a string literal,
      // so a tag that is not a String never matches and reaches that case's exception.
      final Object tag = view.getTag();
      // Checked before the switch, so a missing tag fails the same way for every layout instead of
      // showing up as a per-layout invalid-tag message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls into the next. The switch
      // has no default, so an index without a case leaves it and reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONNECT: {
          // Each case accepts exactly one tag: layout/, then the layout name, then _0. For
          // example, R.layout.activity_connect gives index 1, and a root view tagged
          // layout/activity_connect_0 yields an ActivityConnectBindingImpl. A tag of
          // layout/activity_home_0 on that view reaches the throw below instead.
          if ("layout/activity_connect_0".equals(tag)) {
            return new ActivityConnectBindingImpl(component, view);
          }
          // The message includes the received tag, so the exception shows which tag arrived for
          // which layout.
          throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGECODE: {
          if ("layout/activity_exchange_code_0".equals(tag)) {
            return new ActivityExchangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGCENTER: {
          if ("layout/activity_msg_center_0".equals(tag)) {
            return new ActivityMsgCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALCENTER: {
          if ("layout/activity_personal_center_0".equals(tag)) {
            return new ActivityPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRESS: {
          if ("layout/activity_progress_0".equals(tag)) {
            return new ActivityProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENSCAN: {
          if ("layout/activity_screen_scan_0".equals(tag)) {
            return new ActivityScreenScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Indexes 13 through 26 are the dialog layouts and follow the same pattern: accept one tag
        // or throw. Cases are matched by value, so their textual order does not matter.
        case  LAYOUT_DIALOGAGREEMENT: {
          if ("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLET: {
          if ("layout/dialog_applet_0".equals(tag)) {
            return new DialogAppletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_applet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGECODE: {
          if ("layout/dialog_exchange_code_0".equals(tag)) {
            return new DialogExchangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXIT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHANDLEHINT: {
          if ("layout/dialog_handle_hint_0".equals(tag)) {
            return new DialogHandleHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_handle_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          // equals compares the whole string. A tag such as layout/dialog_handle_hint_0 that
          // contains the text dialog_hint_0 does not match here and throws for dialog_hint.
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGJOINQRCODE: {
          if ("layout/dialog_join_qr_code_0".equals(tag)) {
            return new DialogJoinQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_join_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLINEUPHINT: {
          if ("layout/dialog_line_up_hint_0".equals(tag)) {
            return new DialogLineUpHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_line_up_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHONECONNECTHINT: {
          if ("layout/dialog_phone_connect_hint_0".equals(tag)) {
            return new DialogPhoneConnectHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone_connect_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUSHINFO: {
          if ("layout/dialog_push_info_0".equals(tag)) {
            return new DialogPushInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGN: {
          if ("layout/dialog_sign_0".equals(tag)) {
            return new DialogSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMEHINT: {
          if ("layout/dialog_time_hint_0".equals(tag)) {
            return new DialogTimeHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEHINT: {
          if ("layout/dialog_update_hint_0".equals(tag)) {
            return new DialogUpdateHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_hint is invalid. Received: " + tag);
        }
        // Indexes 27 through 33 are the fragment layouts, again with one accepted tag each.
        case  LAYOUT_FRAGMENTBASESELECT: {
          if ("layout/fragment_base_select_0".equals(tag)) {
            return new FragmentBaseSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOT: {
          if ("layout/fragment_hot_0".equals(tag)) {
            return new FragmentHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAY: {
          if ("layout/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENSCAN: {
          if ("layout/fragment_screen_scan_0".equals(tag)) {
            return new FragmentScreenScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // Indexes 34 through 44 are the item and view layouts. item_home (35) and item_home_adv
        // (36) have separate tags, so layout/item_home_0 never builds an ItemHomeAdvBindingImpl.
        case  LAYOUT_ITEMCARD: {
          if ("layout/item_card_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEADV: {
          if ("layout/item_home_adv_0".equals(tag)) {
            return new ItemHomeAdvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_adv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGAMETITLE: {
          if ("layout/item_home_game_title_0".equals(tag)) {
            return new ItemHomeGameTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_game_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGEND: {
          if ("layout/item_loading_end_0".equals(tag)) {
            return new ItemLoadingEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSG: {
          if ("layout/item_msg_0".equals(tag)) {
            return new ItemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAY: {
          if ("layout/item_pay_0".equals(tag)) {
            return new ItemPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHGAME: {
          if ("layout/item_search_game_0".equals(tag)) {
            return new ItemSearchGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_game is invalid. Received: " + tag);
        }
        case  LAYOUT_NULLSEARCH: {
          if ("layout/null_search_0".equals(tag)) {
            return new NullSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for null_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKEYBOARDCLEAR: {
          if ("layout/view_keyboard_clear_0".equals(tag)) {
            return new ViewKeyboardClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_keyboard_clear is invalid. Received: " + tag);
        }
        // Last case, index 44. A new layout would take index 45 and need its own case; without
        // one, its lookups would pass the tag check and end at return null.
        case  LAYOUT_VIEWSEARCHING: {
          if ("layout/view_searching_0".equals(tag)) {
            return new ViewSearchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_searching is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId has no local index, so the caller gets null instead of an exception. A
    // listed id never gets here, because every case returns or throws.
    return null;
  }

  /**
   * Handles layouts bound from several root views. A null or empty array gives null at once. For
   * an id in layoutIndexes, only the first view's tag is checked. Any input that gets past that
   * check still ends in null, because no layout in this table builds a binding from an array of
   * views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the id is not listed, and the tag
    // check is skipped.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only element 0 is read; tags on the other views are never looked at.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets here returns null, whether or not the id is listed.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to its R.layout id. Null and unknown tags both give
   * 0, the same not-found value getDataBinder gets from layoutIndexes.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map lookup. HashMap accepts a null key for get, but no null key is
    // stored, so the result would be 0 either way; this check only skips the hashing.
    if (tag == null) {
      return 0;
    }
    // Java initializes the nested class on first access to its field, so InnerLayoutIdLookup's map
    // is filled by this call at the latest. That happens separately from the outer class's
    // layoutIndexes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing value would throw
    // NullPointerException. For example, layout/dialog_exit_0 gives R.layout.dialog_exit, while a
    // key that is not stored gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Only ids 0 and 1 are stored; any other id,
   * including a negative one, returns null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names for the two binding variable ids this mapper can convert. Being a nested
   * class, its table is built only when sKeys is first read.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below; keys are numeric ids and values are their
     * names.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // For example, convertBrIdToString(1) returns userBean and convertBrIdToString(2) returns
      // null.
      sKeys.put(1, "userBean");
    }
  }

  /**
   * Maps each accepted root tag string back to its R.layout id. Its keys are the same 44 strings
   * the switch in getDataBinder compares against, so a tag that builds a binding there also
   * resolves to its layout here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 44 up to a table of 64 slots. With the default load
     * factor of 0.75 the resize threshold is 48, so the 44 entries below fit without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key must match the literal in the corresponding switch case exactly. A typo in either
      // place would make getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_connect_0", R.layout.activity_connect);
      sKeys.put("layout/activity_exchange_code_0", R.layout.activity_exchange_code);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_msg_center_0", R.layout.activity_msg_center);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_personal_center_0", R.layout.activity_personal_center);
      sKeys.put("layout/activity_progress_0", R.layout.activity_progress);
      sKeys.put("layout/activity_screen_scan_0", R.layout.activity_screen_scan);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      sKeys.put("layout/dialog_applet_0", R.layout.dialog_applet);
      sKeys.put("layout/dialog_exchange_code_0", R.layout.dialog_exchange_code);
      sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
      sKeys.put("layout/dialog_handle_hint_0", R.layout.dialog_handle_hint);
      sKeys.put("layout/dialog_hint_0", R.layout.dialog_hint);
      sKeys.put("layout/dialog_join_qr_code_0", R.layout.dialog_join_qr_code);
      sKeys.put("layout/dialog_line_up_hint_0", R.layout.dialog_line_up_hint);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_phone_connect_hint_0", R.layout.dialog_phone_connect_hint);
      sKeys.put("layout/dialog_push_info_0", R.layout.dialog_push_info);
      sKeys.put("layout/dialog_sign_0", R.layout.dialog_sign);
      sKeys.put("layout/dialog_time_hint_0", R.layout.dialog_time_hint);
      sKeys.put("layout/dialog_update_hint_0", R.layout.dialog_update_hint);
      sKeys.put("layout/fragment_base_select_0", R.layout.fragment_base_select);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_hot_0", R.layout.fragment_hot);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_pay_0", R.layout.fragment_pay);
      sKeys.put("layout/fragment_screen_scan_0", R.layout.fragment_screen_scan);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/item_card_0", R.layout.item_card);
      sKeys.put("layout/item_home_0", R.layout.item_home);
      sKeys.put("layout/item_home_adv_0", R.layout.item_home_adv);
      sKeys.put("layout/item_home_game_title_0", R.layout.item_home_game_title);
      sKeys.put("layout/item_loading_end_0", R.layout.item_loading_end);
      sKeys.put("layout/item_msg_0", R.layout.item_msg);
      sKeys.put("layout/item_pay_0", R.layout.item_pay);
      sKeys.put("layout/item_search_game_0", R.layout.item_search_game);
      sKeys.put("layout/null_search_0", R.layout.null_search);
      sKeys.put("layout/view_keyboard_clear_0", R.layout.view_keyboard_clear);
      // Last of the 44 entries, matching index 44 in layoutIndexes. This map and the index table
      // are filled by separate initializers, so adding a layout to one does not update the other.
      sKeys.put("layout/view_searching_0", R.layout.view_searching);
    }
  }
}
