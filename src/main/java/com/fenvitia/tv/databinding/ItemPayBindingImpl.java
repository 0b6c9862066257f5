/*
 * Concrete binding for item_pay. The static table gives the seventeen ids slots 1 through 17, in
 * the order they are put. mapBindings walks the inflated tree into an eighteen-slot array with the
 * root ConstraintLayout in slot 0. The constructor then passes the slots to the parent in its
 * alphabetical parameter order. No variables or observed fields exist, so the binding lifecycle is
 * a single dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

public class ItemPayBindingImpl extends ItemPayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the indexes the constructor reads. Adding an id means
        // adding a slot and raising the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.ll_qr_code_pay, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.ll_pay_way, 7);
        sViewsWithIds.put(R.id.btn_wx, 8);
        sViewsWithIds.put(R.id.btn_zfb, 9);
        sViewsWithIds.put(R.id.iv_pay_code, 10);
        sViewsWithIds.put(R.id.rl_expire, 11);
        sViewsWithIds.put(R.id.tv_expire, 12);
        sViewsWithIds.put(R.id.btn_expire, 13);
        sViewsWithIds.put(R.id.iv_item1, 14);
        sViewsWithIds.put(R.id.iv_item2, 15);
        sViewsWithIds.put(R.id.iv_item3, 16);
        sViewsWithIds.put(R.id.iv_item4, 17);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 is slot 0 for the root plus ids 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ItemPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot of its field's id. btnExpire, the first parameter, reads
        // bindings[13] because btn_expire was put thirteenth, while tvName reads bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no field in the parent, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so plain assignment marks everything dirty.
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
        // Returns true for every id and keeps nothing.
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
            // Clearing the flags is all this does, since no view value comes from an expression.
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll inside the constructor replaces this all-ones starting value with 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
