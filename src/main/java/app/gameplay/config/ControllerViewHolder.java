/*
 * Binds one saved controller layout from a MyControllerBean into a list row and sends the row's
 * taps to a ControllerActionCallback. The mode fixed at construction picks one of two behaviours.
 * Modes 0 and 2 wire the edit, like and collect areas and allow the expand area. Mode 1 hides that
 * area and shows a "more" button whose popup offers edit, rename and delete. bindData runs on
 * every bind and rebuilds labels, icons, listeners and the selection border, so a recycled holder
 * shows nothing from its previous bean.
 */
package app.gameplay.config;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.bean.MyControllerBean;
import com.calnelor.cloudgame.refresh.BaseViewHolder;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Its views are looked up once in the constructor, and each bind then only writes into them.
 */
public class ControllerViewHolder extends BaseViewHolder<MyControllerBean> {
    public final TextView controllerLabel;
    public final LinearLayout itemLayout;
    public final TextView nameText;
    public final ImageView moreButton;
    public final LinearLayout expandLayout;
    public final LinearLayout editKeyLayout;
    public final LinearLayout collectionLayout;
    public final LinearLayout thumbLayout;
    public final TextView thumbUpCount;
    public final TextView verifyText;
    public final TextView friendUploadText;
    public final TextView usedCountText;
    public final TextView authorText;
    public final ImageView thumbUpBigImage;
    public final ImageView thumbUpImage;
    public final ImageView collectionImage;
    public final RelativeLayout friendUploadBg;
    /**
     * Receives every user action from this row, each with the bean the row was last bound to.
     */
    public final ControllerActionCallback callback;
    /**
     * Fixed per holder; bindData handles only 0, 1 and 2, and any other value gets no listeners
     * and no change to expandable.
     */
    public final int mode;
    /**
     * Gate for setExpandVisibility. bindData sets it before the selection check runs, so in mode 1
     * the expand area and check mark are never changed by selection.
     */
    public boolean expandable = true;
    public final ImageView checkedImage;

    public ControllerViewHolder(View itemView, int mode, ControllerActionCallback callback) {
        super(itemView);
        this.mode = mode;
        this.callback = callback;

        controllerLabel = itemView.findViewById(R.id.id_controller);
        itemLayout = itemView.findViewById(R.id.id_controller_item);
        nameText = itemView.findViewById(R.id.id_name);
        moreButton = itemView.findViewById(R.id.id_more);

        expandLayout = itemView.findViewById(R.id.expand_controller_item);

        editKeyLayout = itemView.findViewById(R.id.id_key_edit_key);
        collectionLayout = itemView.findViewById(R.id.id_key_collection);
        thumbLayout = itemView.findViewById(R.id.id_key_thumb);

        thumbUpCount = itemView.findViewById(R.id.id_thumb_up_count);
        verifyText = itemView.findViewById(R.id.id_verify);

        friendUploadText = itemView.findViewById(R.id.id_friend_upload_text);
        usedCountText = itemView.findViewById(R.id.id_used_count);
        authorText = itemView.findViewById(R.id.id_author);
        
        thumbUpBigImage = itemView.findViewById(R.id.id_thumb_up_img_big);
        thumbUpImage = itemView.findViewById(R.id.id_thumb_up_img);
        collectionImage = itemView.findViewById(R.id.id_collection_img);

        friendUploadBg = itemView.findViewById(R.id.id_friend_upload_bg);
        
        checkedImage = itemView.findViewById(R.id.id_key_item_checked);
    }

    /**
     * Called on every bind, so each new listener replaces the last and a recycled row never
     * reports an older bean.
     */
    public final void bindClickListeners(MyControllerBean bean) {
        editKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editControllerAt(bean, mode);
            }
        });
        thumbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //目前只支持添加一次点赞
                if (!bean.isLike) {
                    // isLike is read at tap time, so taps do nothing once the bean's own flag is
                    // set.
                    callback.likeController(bean, mode);
                }
            }
        });
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.toggleCollect(bean, mode);
            }
        });
    }

    public final void bindContent(MyControllerBean bean) {
        // Mode 1 always shows the filled large thumb; the other modes follow isLike.
        if (mode == 1) {
            thumbUpBigImage.setImageResource(R.mipmap.thumb_up);
        } else {
            thumbUpBigImage.setImageResource(bean.isLike ? R.mipmap.thumb_up : R.mipmap.thumb_down);
        }
        // Concatenating with "" turns the number into text; setText with a bare int would be read
        // as a resource id.
        thumbUpCount.setText(bean.thumbUpNum + "");
        authorText.setText(bean.author);
        usedCountText.setText(bean.usedNum + "");
        // Type 0 gets the first label and the official badge; every other type gets the
        // user-upload label and badge.
        friendUploadText.setText(bean.type == 0 ? "官方推荐" : "网友上传");
        Drawable sOfficialUploadDrawable = itemView.getContext().getDrawable(R.mipmap.official_upload);
        Drawable sFriendUploadDrawable = itemView.getContext().getDrawable(R.mipmap.friend_upload);
        friendUploadBg.setBackground(bean.type == 0 ? sOfficialUploadDrawable : sFriendUploadDrawable);

        thumbUpImage.setImageResource(bean.isLike ? R.mipmap.thumb_up_small : R.mipmap.thumb_down_small);
        collectionImage.setImageResource(bean.isCollection ? R.mipmap.collection_small : R.mipmap.uncollection_small);

        // Under review hides the like count in every mode; not uploaded or refused hide it only in
        // mode 1 (the user's own layouts).
        if (bean.verifyStatus == MyControllerBean.VERIFY_ING) {
//            审核中
            verifyText.setText("审核中");
            thumbUpCount.setVisibility(View.GONE);
            thumbUpBigImage.setVisibility(View.GONE);
        } else if (bean.verifyStatus == MyControllerBean.VERIFY_NO_UPLOAD && mode == 1 || bean.verifyStatus == MyControllerBean.VERIFY_FAILED && mode == 1) {
            verifyText.setText("");
            thumbUpCount.setVisibility(View.GONE);
            thumbUpBigImage.setVisibility(View.GONE);
        } else {
            // Both views are made visible again here because a recycled row may have hidden them
            // in an earlier bind.
            verifyText.setText("");
            thumbUpCount.setVisibility(View.VISIBLE);
            thumbUpBigImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When expandable is false this does nothing, and the views keep whatever visibility they
     * already had.
     */
    public void setExpandVisibility(int visibility) {
        if (expandable) {
            expandLayout.setVisibility(visibility);
            checkedImage.setVisibility(visibility);
        }
    }

    public void setBorderResource(int resId) {
        itemLayout.setBackgroundResource(resId);
    }

    @Override
    public void bindData(MyControllerBean bean) {
        // A null bean returns at once and leaves the row showing its previous content.
        if (bean == null) {
            return;
        }
        // Only types 0 and 1 set the label; any other value leaves the label text and colour from
        // the last bind.
        if (bean.controllerType == 0) {
            controllerLabel.setText(itemView.getContext().getString(R.string.color_keyboard));
            controllerLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.c_9EE72B));
        } else if (bean.controllerType == 1) {
            controllerLabel.setText(itemView.getContext().getString(R.string.color_handle));
            controllerLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.c_2BCAE7));
        }
        bindContent(bean);
        nameText.setText(bean.controllerName);
        // In modes 0 and 2, expandable is set to true again because a recycled holder may carry
        // false from mode 1.
        if (mode == 0 || mode == 2) {
            expandable = true;
            moreButton.setVisibility(View.GONE);
            bindClickListeners(bean);
        } else if (mode == 1) {
            expandable = false;
            moreButton.setVisibility(View.VISIBLE);
            // Each tap builds a new popup, sized 67 by 90 dp and focusable. Each of the three
            // entries closes it after calling the callback.
            moreButton.setOnClickListener(v -> {
                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.popup_window_pc_controller_item, null);
                PopupWindow popupWindow = new PopupWindow(view, SizeUtils.dp2px(67), SizeUtils.dp2px(90), true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(moreButton);
                view.findViewById(R.id.id_edit).setOnClickListener(v1 -> {
                    callback.editController(bean);
                    popupWindow.dismiss();
                });
                view.findViewById(R.id.id_reset_name).setOnClickListener(v1 -> {
                    callback.showRenameDialog(bean);
                    popupWindow.dismiss();
                });
                view.findViewById(R.id.id_delete).setOnClickListener(v1 -> {
                    callback.confirmDelete(bean);
                    popupWindow.dismiss();
                });
            });
        }

        // This compares references, so the row counts as selected only when the callback returns
        // this same bean object, not an equal copy.
        if (bean == callback.getSelectedController()) {
            setBorderResource(R.drawable.shape_key_border);
            setExpandVisibility(View.VISIBLE);
        } else{
            setExpandVisibility(View.GONE);
            setBorderResource(R.drawable.shape_key_border_normal);
        }
    }
}
