/*
 * Concrete binding for activity_screen_scan. The first constructor maps the inflated tree into a
 * two-slot array, and the second hands the fl_main FrameLayout to the parent and keeps the root
 * RelativeLayout. It then tags the root with this binding and calls invalidateAll, which sets the
 * flag and requests a rebind. From then on the flag keeps hasPendingBindings true until
 * executeBindings resets it.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Has no variables; the binding holds the fragment container and a one-bit dirty flag.
 */
public class ActivityScreenScanBindingImpl extends ActivityScreenScanBinding {

    /**
     * No included layouts, so mapBindings resolves every slot from this layout's own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root RelativeLayout, so fl_main gets 1.
        sViewsWithIds.put(R.id.fl_main, 1);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * -1L has every bit set, the same start as the other bindings, so the binding is pending until
     * executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityScreenScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus fl_main.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityScreenScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the single FrameLayout from slot 1 and a field count of 0, since
        // nothing is observed.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag used to recognise the root; setRootTag then keeps this binding on
        // the root for later lookups from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and schedules the pass that clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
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
