/*
 * Builds the concrete fragment_hot binding. Seven ids map to slots 1 to 7, and mapBindings fills
 * an eight-slot array in one walk of the tree. The constructor wraps slots 3 to 6 as child
 * ItemHomeBinding objects and passes them, with the plain views, to the parent in its alphabetical
 * argument order. Slot 0 is kept as the NestedScrollView root. The dirty flag starts with all bits
 * set, becomes 1 after the constructor's invalidateAll and drops to 0 after executeBindings.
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
 * No variables and no expressions. The four included tiles are found by the ids their include tags
 * give them (ll_game1..4) and each is bound with ItemHomeBinding.bind, which reads the
 * layout/item_home_0 tag their root keeps; so no include table is needed.
 */
public class FragmentHotBindingImpl extends FragmentHotBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are fixed indexes into the bindings array; adding a view needs a new slot
        // and a larger size in the mapBindings call.
        sViewsWithIds.put(R.id.ll_video, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.ll_game1, 3);
        sViewsWithIds.put(R.id.ll_game2, 4);
        sViewsWithIds.put(R.id.ll_game3, 5);
        sViewsWithIds.put(R.id.ll_game4, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus 7 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes llGame1 only because the tiles come first in the argument order. For
        // example, bindings[1] (ll_video) lands in the fifth view argument, which is llVideo.
        super(bindingComponent, root, 0
            , ItemHomeBinding.bind((View) bindings[3])
            , ItemHomeBinding.bind((View) bindings[4])
            , ItemHomeBinding.bind((View) bindings[5])
            , ItemHomeBinding.bind((View) bindings[6])
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.VideoView) bindings[2]
            );
        // Throws ClassCastException if slot 0 is not a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag so that setRootTag can replace it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the rebind it requests sees every field assigned.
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
        // Returns true for any id without storing the value, because there are no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change can
        // arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * In this class it is read and written only inside synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
