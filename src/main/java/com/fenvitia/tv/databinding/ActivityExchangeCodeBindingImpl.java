/*
 * Concrete binding for activity_exchange_code. The first constructor maps the inflated tree into a
 * four-slot array with mapBindings, and the second casts the slots into the parent's fields and
 * keeps the root RelativeLayout. After tagging the root it calls invalidateAll, which sets the
 * dirty flag and requests a rebind. hasPendingBindings reports true until executeBindings clears
 * that flag.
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
public class ActivityExchangeCodeBindingImpl extends ActivityExchangeCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order; slot 0 is the root, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_code, 1);
        sViewsWithIds.put(R.id.btn_exchange, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityExchangeCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root plus the views with ids, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityExchangeCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is read out of order to match the parent's parameters: btn_exchange is slot 2,
        // et_code slot 1 and tv_hint slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag used to recognise the root before setRootTag stores this binding
        // on it, so a later lookup on the root finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and schedules a pass, so hasPendingBindings is true until the
        // first executeBindings runs.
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
            // Reports success for any id and keeps nothing, since the layout declares no
            // variables.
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
    /**
     * All bits set at first, so the binding reads as pending before invalidateAll narrows the flag
     * to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
