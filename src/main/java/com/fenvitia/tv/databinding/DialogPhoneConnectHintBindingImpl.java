/*
 * Concrete binding for the phone-connect hint dialog, with no variables to bind. The static table
 * maps five view ids to slots 1 through 5, and mapBindings fills a six-slot array with the root
 * LinearLayout in slot 0. The second constructor casts each slot and passes the views to the
 * parent in its parameter order. Pending work is tracked in one dirty-flag word guarded by the
 * instance lock.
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

public class DialogPhoneConnectHintBindingImpl extends DialogPhoneConnectHintBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_login_code, 1);
    sViewsWithIds.put(R.id.rl_expire, 2);
    sViewsWithIds.put(R.id.tv_expire, 3);
    sViewsWithIds.put(R.id.btn_expire, 4);
    sViewsWithIds.put(R.id.tv_to_applet, 5);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogPhoneConnectHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The count 6 is one root slot plus the five ids in sViewsWithIds, so it must grow whenever
      // an id is added to that table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public DialogPhoneConnectHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The order here follows the parent's parameters, so slot 4, the button, goes first and slot
      // 5, tv_to_applet, goes last.
      super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (RoundedImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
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
