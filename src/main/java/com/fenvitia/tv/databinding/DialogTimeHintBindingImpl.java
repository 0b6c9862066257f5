/*
 * Concrete binding for dialog_time_hint. mapBindings walks the inflated tree and fills a
 * three-slot array, using the static table for the views with ids. The second constructor passes
 * the two TextViews up, keeps the root LinearLayout, tags the root with this binding and calls
 * invalidateAll. Passes run later and only reset mDirtyFlags, and the lock keeps that flag
 * consistent with hasPendingBindings.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

/**
 * Has no variables; TimeHintDialog writes both texts itself.
 */
public class DialogTimeHintBindingImpl extends DialogTimeHintBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout; the views with ids follow in layout order.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set, and invalidateAll in the constructor replaces that with 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogTimeHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus 2 views with ids; it must exceed the largest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogTimeHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots swap on the way up: tv_content in slot 2 goes first as tvContent, and tv_title
        // in slot 1 goes second as tvTitle.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a pass on a later frame rather than running one now.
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
        // Returns false because no observable is registered to report a change.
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
