/*
 * Concrete binding for activity_personal_center. mapBindings fills a 17-slot array from the root,
 * and the constructor casts sixteen of those slots to the view types the abstract constructor
 * expects. It then keeps slot 0 as the root RelativeLayout, clears its tag, ties the root to this
 * binding and marks everything dirty. setVariable passes id 1 to setUserBean. executeBindings only
 * resets mDirtyFlags, so no view takes its content from the stored bean.
 */
package com.fenvitia.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lingwoyun.tv.R;

import com.fenvitia.tv.bean.UserInfoBean;
import com.fenvitia.tv.view.FocusLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityPersonalCenterBindingImpl extends ActivityPersonalCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot in the bindings array, and slot 0 is the root. Sixteen ids plus the
        // root give the 17 passed to mapBindings. For example, R.id.tv_nickname goes to slot 2,
        // and the constructor casts bindings[2] to TextView and passes it as the tvNickname
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tv_user_id, 3);
        sViewsWithIds.put(R.id.fll_exchange_code, 4);
        sViewsWithIds.put(R.id.fll_msg, 5);
        sViewsWithIds.put(R.id.fll_exit_login, 6);
        sViewsWithIds.put(R.id.tv_coin_name, 7);
        sViewsWithIds.put(R.id.iv_coin, 8);
        sViewsWithIds.put(R.id.tv_coin, 9);
        sViewsWithIds.put(R.id.tv_coin_hint1, 10);
        sViewsWithIds.put(R.id.tv_coin_hint2, 11);
        sViewsWithIds.put(R.id.tv_time_name, 12);
        sViewsWithIds.put(R.id.iv_time, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.tv_filing, 16);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so a pending rebind is reported until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ActivityPersonalCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityPersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots appear out of order (4, 6, 5, ...) because the arguments follow the parent's
        // alphabetical parameter list. Changing an id's slot means changing the matching cast here
        // too.
        super(bindingComponent, root, 0
            , (FocusLinearLayout) bindings[4]
            , (FocusLinearLayout) bindings[6]
            , (FocusLinearLayout) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[13]
            , (RecyclerView) bindings[15]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 here rather than 0x1. hasPendingBindings only tests whether the
                // value is nonzero.
                mDirtyFlags = 0x2L;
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
        // Returns false for every id other than 1, so a caller can see the variable was not
        // accepted. For id 1, a value that is neither null nor a UserInfoBean makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        // 1 is the generated variable id of userBean
        if (1 == variableId) {
            setUserBean((UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserBean(@Nullable UserInfoBean UserBean) {
        // Only stores the reference. mDirtyFlags is left as it is and no rebind is requested, and
        // executeBindings reads no fields, so no view changes because of this call.
        this.mUserBean = UserBean;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because localFieldCount is 0, so no observable field is ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags so that hasPendingBindings returns false until invalidateAll sets a
            // bit again.
            mDirtyFlags = 0;
        }
    }
}
