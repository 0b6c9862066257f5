/*
 * Wraps the inflated search fragment layout. The constructor has mapBindings collect the root and
 * six views with ids into a seven-slot array, passes the six views to the superclass and keeps the
 * root itself. After that the only state is mDirtyFlags: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock.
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
 * Has no variables and no observed fields, so a binding pass only clears the dirty flag.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts, so mapBindings records no child
        // bindings.
        sIncludes = null;
        // Slots follow layout order; slot 0 is the root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to the array slot where mapBindings stores that view, so
        // ll_hot_search lands in bindings[1].
        sViewsWithIds.put(R.id.ll_hot_search, 1);
        sViewsWithIds.put(R.id.ll_search_result, 2);
        sViewsWithIds.put(R.id.tv_game_play_hint, 3);
        sViewsWithIds.put(R.id.fll_guide, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.iv_loading, 6);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root plus the views with ids, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own argument order, not slot order: slot 4
        // (fll_guide) comes first and slot 1 (ll_hot_search) third. Each index must match the id
        // put for it above.
        super(bindingComponent, root, 0
            , (com.fenvitia.tv.view.FocusLinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks everything dirty. When called from the constructor it
                // also replaces the all-ones field initializer.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
