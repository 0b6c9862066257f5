/*
 * Concrete binding for item_search_game. The id table assigns riv_content through tv_start to
 * slots 1 to 6, and mapBindings fills a seven-slot array from the inflated tree. Slot 0, the root,
 * goes to the parent as gflRoot, so this binding keeps no separate root field. Dirty tracking is a
 * single bit, as there are no variables to bind.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

public class ItemSearchGameBindingImpl extends ItemSearchGameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is not listed here; it arrives in slot 0, which the constructor reads as
        // gflRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_content, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.ll_lable, 3);
        sViewsWithIds.put(R.id.tv_account_free, 4);
        sViewsWithIds.put(R.id.tv_cloud_archiving, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
    }

    public ItemSearchGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root slot plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemSearchGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // gflRoot gets bindings[0], the root. tvName gets bindings[2], since tv_name was put
        // second.
        super(bindingComponent, root, 0
            , (com.fenvitia.tv.view.SearchSelectRelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.fenvitia.tv.view.AutoScrollTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Reaches the root through gflRoot, which the super call has just set. Clearing its plain
        // tag comes before setRootTag stores this binding on it.
        this.gflRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag.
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
        // Any id is accepted and the value is ignored.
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
            // Clears the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * The constructor's invalidateAll resets this to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
