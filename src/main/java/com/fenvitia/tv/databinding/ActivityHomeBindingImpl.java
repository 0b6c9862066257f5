/*
 * Concrete binding for activity_home. The first constructor walks the inflated tree once with
 * mapBindings into a 23-slot array keyed by the ids in sViewsWithIds. The second constructor casts
 * each slot into the parent's typed fields and keeps the root LinearLayout as mboundView0. It then
 * tags the root with this binding and calls invalidateAll. From there hasPendingBindings reports
 * true until executeBindings clears the one-bit dirty flag.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * No variables and no expressions: the views are found once by id and executeBindings only clears
 * the dirty flag.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the array that mapBindings fills, so these numbers and the
        // indexes read in the constructor must agree, and the array size passed to mapBindings
        // must exceed the largest.
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.fll_search, 2);
        sViewsWithIds.put(R.id.fll_screen_scan, 3);
        sViewsWithIds.put(R.id.fll_recharge, 4);
        sViewsWithIds.put(R.id.fll_sign, 5);
        sViewsWithIds.put(R.id.fll_refresh, 6);
        sViewsWithIds.put(R.id.fll_login, 7);
        sViewsWithIds.put(R.id.fll_uesr, 8);
        sViewsWithIds.put(R.id.tv_nickname, 9);
        sViewsWithIds.put(R.id.hsv_title, 10);
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.ll_line_up, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(R.id.btn_cannel_line_up, 14);
        sViewsWithIds.put(R.id.ll_play_game, 15);
        sViewsWithIds.put(R.id.tv_area_name, 16);
        sViewsWithIds.put(R.id.tv_device_id, 17);
        sViewsWithIds.put(R.id.tv_device_ip, 18);
        sViewsWithIds.put(R.id.tv_connect_time, 19);
        sViewsWithIds.put(R.id.btn_reconnect, 20);
        sViewsWithIds.put(R.id.btn_disconnect, 21);
        sViewsWithIds.put(R.id.fl_content, 22);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus 22 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so indexes jump: btnCannelLineUp
        // takes slot 14, btnDisconnect 21 and btnReconnect 20, flContent 22, fllLogin 7 and so on
        // down to tvNickname from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that identified the root during inflation; setRootTag then stores
        // this binding on the root so a later lookup from the view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so the first pass runs even though it only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All 64 bits set, so the binding is pending from construction until invalidateAll narrows the
     * flag to 0x1 and executeBindings clears it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
