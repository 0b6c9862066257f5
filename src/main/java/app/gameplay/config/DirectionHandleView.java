/*
 * Draggable, resizable four-way pad for an on-screen controller, placed inside a RelativeLayout
 * parent. While FloatingKeyboardManager.isVisible is set, handleTouch drags the view by setting
 * its bounds. On release, a real drag is saved into margins and directionBean by savePosition,
 * while a short move performs a click that opens the edit dialog. In that dialog a seek bar
 * resizes the pad as a square, keeps it inside the parent and writes the size back to
 * directionBean. When the flag is clear, the four buttons receive touches and report through
 * controllerListener.
 */
package app.gameplay.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.widget.ControllerHandleOnlyTapTextView;

import app.util.DensityUtils;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Draggable direction pad. While FloatingKeyboardManager.isVisible is set, it takes every touch so the
 * pad can be moved or opened for editing. Otherwise its four buttons get touches normally.
 */
public class DirectionHandleView extends FrameLayout implements View.OnClickListener {
    /**
     * The touch point inside this view at ACTION_DOWN; moveTo subtracts it so the view keeps the
     * same grab offset under the finger.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * The screen position at ACTION_DOWN, with X shifted by DensityUtils.getLeftOffset just like
     * every later X, so ACTION_UP can measure the total travel.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * Must be set before showEditDialog or savePosition runs, because both read and write it
     * without a null check.
     */
    public HandleModel.DirectionBean directionBean;
    public ControllerHandleOnlyTapTextView leftButton;
    public ControllerHandleOnlyTapTextView topButton;
    public ControllerHandleOnlyTapTextView rightButton;
    public ControllerHandleOnlyTapTextView bottomButton;
    /**
     * Called by the dialog's delete view; while it is null, that view does nothing and the dialog
     * stays open.
     */
    public SimpleCallback deleteListener;
    public PointerListener controllerListener;
    public View contentView;

    public DirectionHandleView(@NonNull Context context) {
        super(context);
        initDirectionButtons();
        // The click opens the editor only in edit mode; in that mode the click arrives through
        // handleTouch calling performClick for a short tap.
        setOnClickListener(view -> {
            if(FloatingKeyboardManager.isVisible){
                showEditDialog();
            }
        });
    }

    public static void persistPosition(DirectionHandleView handleView){
        handleView.savePosition();
    }

    public static HandleModel.DirectionBean getDirectionBean(DirectionHandleView handleView){
        return handleView.directionBean;
    }

    /**
     * Returns false outside edit mode so that onTouchEvent falls back to default handling; in edit
     * mode every event is consumed.
     */
    public final boolean handleTouch(MotionEvent event){
        if(!FloatingKeyboardManager.isVisible){
            return false;
        }
        int X = (int) event.getRawX()- DensityUtils.getLeftOffset(getContext());
        int Y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX= (int) event.getX();
                touchDownY= (int) event.getY();
                lastRawX = (int) event.getRawX()- DensityUtils.getLeftOffset(getContext());
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // During a drag only the drawn bounds move; margins and directionBean change only
                // when savePosition runs.
                moveTo(X,Y);
                break;
            case MotionEvent.ACTION_UP:
                // A release more than 8 px from the down point on either axis counts as a drag and
                // is saved. For example, a down at (100,50) and an up at (105,60) has moved 10 on
                // Y, so it saves; an up at (104,54) is a tap and opens the editor.
                if (Math.abs(X - lastRawX) > 8 || Math.abs(Y - lastRawY) > 8) {
                    savePosition();
                } else {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public final void initDirectionButtons() {
        // Because this view is passed as the root, the layout is attached to it and the returned
        // contentView is this view itself.
        contentView = FrameLayout.inflate(getContext(), R.layout.layout_config_handle_direction_view, this);
        leftButton = contentView.findViewById(R.id.id_handle_direction_l);
        // Each button gets its own one-element scan-code array, and the values 4, 1, 8 and 2 are
        // distinct single bits.
        leftButton.setScanCodeArray(new int[]{4});
        leftButton.setOnClickListener(this);
        topButton = contentView.findViewById(R.id.id_handle_direction_t);
        topButton.setScanCodeArray(new int[]{1});
        topButton.setOnClickListener(this);
        rightButton = contentView.findViewById(R.id.id_handle_direction_r);
        rightButton.setScanCodeArray(new int[]{8});
        rightButton.setOnClickListener(this);
        bottomButton = contentView.findViewById(R.id.id_handle_direction_b);
        bottomButton.setScanCodeArray(new int[]{2});
        bottomButton.setOnClickListener(this);
    }

    public void setDirectionBean(HandleModel.DirectionBean directionBean) {
        this.directionBean = directionBean;
    }

    public void setControllerListener(PointerListener controllerListener) {
        this.controllerListener = controllerListener;
        // The four buttons send their D-pad bits through it from the first press on.
        leftButton.setControllerListener(controllerListener);
        topButton.setControllerListener(controllerListener);
        rightButton.setControllerListener(controllerListener);
        bottomButton.setControllerListener(controllerListener);
    }

    public void setDeleteListener(SimpleCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The dialog ignores the back key and outside touches, so it is closed through the delete or
     * back views.
     */
    public final void showEditDialog() {
        FloatingKeyboardManager.isEditing = false;
        View editOpertaionView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_handle_direction_controller_view, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(editOpertaionView);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams winLayoutParams = window.getAttributes();
            // The window is fixed at 400 dp wide, wraps its height, is lightly dimmed and has a
            // transparent background.
            winLayoutParams.width = SizeUtils.dp2px(400);
            winLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            winLayoutParams.dimAmount = 0.1f;
            window.setAttributes(winLayoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);//设置透明
        }
        editOpertaionView.findViewById(R.id.id_delete_keyboard).setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDone();
                dialog.dismiss();
            }
        });
        editOpertaionView.findViewById(R.id.id_back).setOnClickListener(v -> {
            dialog.dismiss();
        });
        final ConstraintLayout handleView = editOpertaionView.findViewById(R.id.id_handle_view);
        ViewGroup.LayoutParams params = handleView.getLayoutParams();
        // The preview inside the dialog starts at the pad's stored size in dp.
        params.width = SizeUtils.dp2px(directionBean.width);
        params.height = SizeUtils.dp2px(directionBean.height);
        handleView.setLayoutParams(params);
        SeekBar seekBar = editOpertaionView.findViewById(R.id.id_seekbar);
        // Progress is the size minus 66 dp, so a 66 dp pad sits at 0 and a 100 dp pad sits at 34.
        seekBar.setProgress(directionBean.width - 66);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The pad stays square, and the same size goes to both the preview and this view;
                // for example, progress 34 gives 100 dp on each side.
                int widthAndHeight = 66 + progress;
                params.width = SizeUtils.dp2px(widthAndHeight);
                params.height = SizeUtils.dp2px(widthAndHeight);
                handleView.setLayoutParams(params);
                ViewGroup.LayoutParams p = getLayoutParams();
                p.width = SizeUtils.dp2px(widthAndHeight);
                p.height = SizeUtils.dp2px(widthAndHeight);
                setLayoutParams(p);
                // If the larger pad would cross the parent's right or bottom edge, that edge is
                // pulled back by the overflow; for example, left 900, width 200 and parent 1000
                // give an offset of 100, so left becomes 800.
                int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth();
                int maxHeight = ((ViewGroup) getParent()).getMeasuredHeight();
                if (DirectionHandleView.this.getLeft() + p.width > maxWidth) {
                    int offset = (DirectionHandleView.this.getLeft() + p.width) - maxWidth;
                    setLeft(getLeft() - offset);
                }
                if (DirectionHandleView.this.getTop() + p.height > maxHeight) {
                    int offset = (DirectionHandleView.this.getTop() + p.height) - maxHeight;
                    setTop(getTop() - offset);
                }
                // The shifted place is saved before the new size is stored in dp as the bean's
                // width and height.
                persistPosition(DirectionHandleView.this);
                getDirectionBean(DirectionHandleView.this).width = widthAndHeight;
                getDirectionBean(DirectionHandleView.this).height = widthAndHeight;
            }
        });
    }


    /**
     * Places the view so the grab point stays under the finger and clamps all four edges to the
     * parent. For example, with a parent 1000 wide, a view 200 wide and the finger at 950 with a
     * grab offset of 20, l is 930 and is clamped to 800, while r is 1130 and is clamped to 1000.
     */
    public final void moveTo(int eventX,int eventY){
        int maxWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int maxHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        int l = eventX - touchDownX,
                t = eventY - touchDownY,
                r = eventX - touchDownX + getMeasuredWidth(),
                b = eventY - touchDownY + getMeasuredHeight();
        l = l < 0 ? 0 : l;
        l = l > maxWidth - getMeasuredWidth() ? maxWidth - getMeasuredWidth() : l;
        t = t < 0 ? 0 : t;
        t = t > maxHeight - getMeasuredHeight() ? maxHeight - getMeasuredHeight() : t;
        r = r > maxWidth ? maxWidth : r;
        r = r < getMeasuredWidth() ? getMeasuredWidth() : r;
        b = b > maxHeight ? maxHeight : b;
        b = b < getMeasuredHeight() ? getMeasuredHeight() : b;
        setLeft(l);
        setTop(t);
        setRight(r);
        setBottom(b);
    }

    /**
     * Copies the dragged bounds into RelativeLayout margins so the next layout pass keeps them. It
     * then stores showX and showY in dp, and x and y as those dp values divided by the width and
     * height ratios; for example, showX 300 with a ratio of 1.5 gives x 200.
     */
    public final void savePosition() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.topMargin = getTop();
        params.leftMargin = getLeft();
        setLayoutParams(params);
        directionBean.showX = SizeUtils.px2dp(getLeft());
        directionBean.showY = SizeUtils.px2dp(getTop());
        directionBean.x = (int) (directionBean.showX / DensityUtils.getWidthRatio((Activity) getContext()));
        directionBean.y = (int) (directionBean.showY / DensityUtils.getHeightRatio((Activity) getContext()));
        FloatingKeyboardManager.isEditing = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_handle_direction_l) {
            if (controllerListener != null) {
                leftButton.setControllerListener(controllerListener);
            }
        } else if (view.getId() == R.id.id_handle_direction_t) {
            if (controllerListener != null) {
                topButton.setControllerListener(controllerListener);
            }
        } else if (view.getId() == R.id.id_handle_direction_r) {
            if (controllerListener != null) {
                rightButton.setControllerListener(controllerListener);
            }
        } else if (view.getId() == R.id.id_handle_direction_b) {
            if (controllerListener != null) {
                bottomButton.setControllerListener(controllerListener);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting in edit mode sends the whole gesture, ACTION_DOWN included, to this view's
        // onTouchEvent instead of to the buttons.
        if(FloatingKeyboardManager.isVisible){
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode handleTouch consumes the event; otherwise FrameLayout's default handling
        // runs.
        return (handleTouch(event) || super.onTouchEvent(event));
    }
}
