/*
 * Concrete binding for activity_progress. mapBindings fills a 3-slot array: slot 0 is the root
 * LinearLayout, slot 1 is the ProgressView and slot 2 is the hint TextView. The constructor passes
 * slots 1 and 2 up to the abstract class, keeps the root, ties it to this binding and marks
 * everything dirty. With no variables or observed fields, executeBindings only clears the dirty
 * flags.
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

import com.fenvitia.tv.view.ProgressView;

public class ActivityProgressBindingImpl extends ActivityProgressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.progress_view goes to slot 1 and R.id.tv_hint to slot 2. With the root in slot 0,
        // mapBindings needs 3 slots.
        sViewsWithIds.put(R.id.progress_view, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so a rebind is reported as pending from the start.
     */
    public long mDirtyFlags = -1L;

    public ActivityProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // This layout declares no variables, yet every id returns true and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because, with localFieldCount 0, no observable field is registered to
        // report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
