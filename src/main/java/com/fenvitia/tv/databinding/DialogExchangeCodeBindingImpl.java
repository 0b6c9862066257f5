/*
 * Builds the dialog_exchange_code binding. mapBindings walks the inflated tree into a twelve-slot
 * array, placing the root in slot 0 and each id from the table below in its own slot. The
 * constructor passes those views to DialogExchangeCodeBinding in alphabetical field order. It then
 * clears the root's layout tag, stores this binding on the root and calls invalidateAll to
 * schedule the first pass.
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
public class DialogExchangeCodeBindingImpl extends DialogExchangeCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order; slot 0 is the root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_coin, 1);
        sViewsWithIds.put(R.id.ll_card, 2);
        sViewsWithIds.put(R.id.tv_card_title, 3);
        sViewsWithIds.put(R.id.tv_card_time, 4);
        sViewsWithIds.put(R.id.tv_card_desc, 5);
        sViewsWithIds.put(R.id.rl_cash_card, 6);
        sViewsWithIds.put(R.id.tv_cash, 7);
        sViewsWithIds.put(R.id.tv_cash_desc, 8);
        sViewsWithIds.put(R.id.tv_cash_time, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.btn_sure, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogExchangeCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the root plus the views with ids, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DialogExchangeCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parameter list: bindings[11] (btn_sure) goes to
        // btnSure, bindings[6] (rl_cash_card) to rlCashCard, and the card texts arrive as 5, 4, 3
        // for desc, time and title. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags goes from -1, set by its initializer just after super(), to 1, and a rebind
        // is requested.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registered 0 observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to bit 0.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
