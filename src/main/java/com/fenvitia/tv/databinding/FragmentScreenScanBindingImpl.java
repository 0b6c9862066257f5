/*
 * Builds the concrete fragment_screen_scan binding. Nine ids map to slots 1 to 9, and mapBindings
 * fills a ten-slot array in one walk of the tree. The constructor hands those slots to the parent
 * in its alphabetical argument order and keeps slot 0 as the root RelativeLayout. The dirty flag
 * is written as -1L, which has all bits set. invalidateAll drops it to 1 and requests a pass,
 * executeBindings zeroes it, and hasPendingBindings reads it under the same lock.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Has no variables; the fragment sets every view itself, so binding work only clears the flag.
 */
public class FragmentScreenScanBindingImpl extends FragmentScreenScanBinding {

    /**
     * Null means mapBindings has no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root RelativeLayout; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ll_qr_code, 3);
        sViewsWithIds.put(R.id.iv_login, 4);
        sViewsWithIds.put(R.id.rl_expire, 5);
        sViewsWithIds.put(R.id.btn_expire, 6);
        sViewsWithIds.put(R.id.btn_user_agreement, 7);
        sViewsWithIds.put(R.id.btn_privacy_agreement, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * The constructor's invalidateAll overwrites this with 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentScreenScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus 9 views with ids; it must exceed the largest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentScreenScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[6] (btn_expire) fills btnExpire first, and bindings[1]
        // (video_view) goes last as videoView.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[9]
            , (VideoView) bindings[1]
            );
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called as the last step, after every field is set, so the requested rebind finds the
        // binding complete.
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
                // A nonzero value means invalidateAll ran after the last executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
