/*
 * Dialog for naming a controller layout and then saving or uploading it. The mode chooses the
 * title and buttons: save mode shows save and upload-and-use, and upload mode shows only upload.
 * Each confirm action trims the name and refuses an empty one with a toast. Otherwise it
 * dismisses, writes the name into the MyControllerBean and hands the bean to the UploadCallback.
 * onCreate must set the content view before initViews looks up the views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.cloudgame.gameplay.R;
import com.calnelor.cloudgame.http.bean.MyControllerBean;

import app.stats.ResourceUtils;

import com.blankj.utilcode.util.SizeUtils;

public class UploadKeyboardDialog extends Dialog implements View.OnClickListener {
    /**
     * onSave and onUpload receive the edited item, and onCancel reports that the user closed the
     * dialog without choosing.
     */
    public interface UploadCallback<T> {
        void onUpload(T key);

        void onSave(T key);

        void onCancel();
    }

    /**
     * Any mode value other than MODE_SAVE is treated as upload mode by fillTitle and bindButtons.
     */
    public static int MODE_SAVE = 1;
    public static int MODE_UPLOAD = 2;
    public Context context;

    public TextView titleView;
    public Button saveButton;
    public Button uploadUseButton;
    public Button uploadButton;
    public EditText nameEdit;

    public MyControllerBean controller;


    public UploadCallback<MyControllerBean> callback = null;
    public int mode = MODE_SAVE;


    public UploadKeyboardDialog(Context context, MyControllerBean controller, int mode, UploadCallback<MyControllerBean> callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.mode = mode;
        this.controller = controller;

    }

    /**
     * Returns the view with this id cast to T, or null when the id is not in the content view;
     * clazz is used only to infer T.
     */
    public <T extends View> T findView(Class<T> clazz, int id) {
        View view = findViewById(id);
        if (view != null) {
            return (T) view;
        }
        return null;
    }

    public final void cancelAndNotify() {
        dismiss();
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }


    public final void fillTitle() {
        titleView = findView(TextView.class, R.id.id_gameplay_title);
        if (mode == MODE_SAVE) {
            titleView.setText("保存配置");
        } else {
            titleView.setText("上传配置");
        }
    }

    public final void bindButtons() {
        saveButton = findView(Button.class, R.id.id_gameplay_save);
        uploadUseButton = findView(Button.class, R.id.id_gameplay_upload_use);
        uploadButton = findView(Button.class, R.id.id_gameplay_upload);

        if (mode == MODE_SAVE) {
            saveButton.setVisibility(View.VISIBLE);
            uploadUseButton.setVisibility(View.VISIBLE);
            uploadButton.setVisibility(View.GONE);
        } else {
            saveButton.setVisibility(View.GONE);
            uploadUseButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.VISIBLE);
        }

        // A layout under review (VERIFY_ING) hides save even in save mode.
        if (controller.verifyStatus == MyControllerBean.VERIFY_ING) {
            saveButton.setVisibility(View.GONE);
        }

        // All three buttons get this listener even when hidden, and onClick dispatches by view id.
        saveButton.setOnClickListener(this);
        uploadUseButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }


    /**
     * Puts the stored name in the field with the cursor at its end; controllerName must be
     * non-null whenever controller is set.
     */
    public final void fillName() {
        nameEdit = findView(EditText.class, R.id.id_gameplay_upload_name);
        if (controller != null) {
            nameEdit.setText(controller.controllerName);
            nameEdit.setSelection(controller.controllerName.length());
        }
    }

    public final void fillPrize() {
        TextView prize = findView(TextView.class, R.id.id_gameplay_prize);
        SpannableString spe = new SpannableString(ResourceUtils.getString3(R.string.key_upload_prize));

        // Colours characters 18 through 23 of the prize text, so the string must be at least 24
        // characters long or setSpan throws IndexOutOfBoundsException.
        spe.setSpan(new ForegroundColorSpan(Color.parseColor("#ffc052")), 18, 18 + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        prize.setText(spe);
    }

    public final void initViews() {
        fillTitle();
        bindButtons();
        fillName();
        fillPrize();

        ImageView exitBtn = findView(ImageView.class, R.id.id_dialog_upload_close);
        exitBtn.setOnClickListener(this);
    }

    /**
     * Upload-and-use reaches the same onUpload callback as plain upload.
     */
    public final void confirmUse() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismisses first; when callback is null, the trimmed name is not written back into
        // controller.
        dismiss();
        if (callback != null) {
            controller.controllerName = nameEdit.getText().toString().trim();
            this.callback.onUpload(controller);
        }
    }

    /**
     * Same checks and order as confirmUse, but it reports through onSave.
     */
    public final void confirmSave() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (callback != null) {
            controller.controllerName = nameEdit.getText().toString().trim();
            this.callback.onSave(controller);
        }
    }

    public final void confirmUpload() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(getContext(), R.string.edit_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (callback != null) {
            controller.controllerName = nameEdit.getText().toString().trim();
            this.callback.onUpload(controller);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_gameplay_save) {
            confirmSave();
        } else if (id == R.id.id_gameplay_upload_use) {
            confirmUse();
        } else if (id == R.id.id_gameplay_upload) {
            confirmUpload();
        } else if (id == R.id.id_dialog_upload_close) {
            // Back presses and outside touches are disabled in onCreate, so apart from the confirm
            // buttons, this icon is what closes the dialog.
            cancelAndNotify();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_playgame_upload_keyboard);
        initViews();
        // The size is fixed at 275 by 180 dp, converted to pixels for the screen density, and
        // applied after the content is set.
        int width = SizeUtils.dp2px(275.0F);
        int height = SizeUtils.dp2px(180.0F);
        getWindow().setLayout(width, height);
    }
}
