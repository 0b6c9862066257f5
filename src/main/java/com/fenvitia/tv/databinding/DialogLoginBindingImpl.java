/*
 * Concrete binding for the login dialog that finds its views once and carries no bound variables.
 * mapBindings walks the tree into a five-slot array using the id-to-slot table built in the static
 * block. Slot 0 is the root LinearLayout, and slots 1 to 4 hold the image, container, text and
 * button. The second constructor casts each slot to its view type and forwards it to the parent,
 * then tracks pending work in one dirty-flag word.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lingwoyun.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class DialogLoginBindingImpl extends DialogLoginBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_login_code, 1);
    sViewsWithIds.put(R.id.rl_expire, 2);
    sViewsWithIds.put(R.id.tv_expire, 3);
    sViewsWithIds.put(R.id.btn_expire, 4);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are reordered here to match the parent's parameter order: slot 4 becomes btnExpire,
      // slot 1 ivLoginCode, slot 2 rlExpire and slot 3 tvExpire.
      super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (RoundedImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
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
    // Nothing is stored for any variable id, and the passed value is ignored.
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
