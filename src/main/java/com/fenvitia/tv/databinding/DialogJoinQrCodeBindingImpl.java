/*
 * Concrete binding for the join QR code dialog that finds its views once and otherwise has nothing
 * to bind. The first constructor runs mapBindings over the tree to fill a two-slot array, with
 * slot 0 for the root LinearLayout and slot 1 for the view with id ic_qr_code, then hands that
 * array to the second constructor. Binding state is a single dirty-flag word: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

public class DialogJoinQrCodeBindingImpl extends DialogJoinQrCodeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // This slot number must match the index read back from the bindings array in the constructor.
    sViewsWithIds.put(R.id.ic_qr_code, 1);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogJoinQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public DialogJoinQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the flags go from all ones to 1 here. Until
        // executeBindings runs, hasPendingBindings returns true.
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
