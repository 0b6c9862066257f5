/*
 * Builds AlertDialogs with one or two text buttons and sends each press to an optional
 * View.OnClickListener through click, which passes it the pressed button's view. The dialogs are
 * created but never shown here, so the caller decides when to show them.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Plain message dialogs for the play screen. Each returns the dialog unshown; the caller shows
 * it. Button listeners get the pressed button and the dialog is dismissed after them.
 */
public class DialogUtils {

    /**
     * A message with a confirm and a cancel button; title may be null.
     */
    public static Dialog showConfirmDialog(Activity activity, String message, String sure, String cancel, String title,
                                           View.OnClickListener onSure, View.OnClickListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        AlertDialog dialog = builder.create();
        // The lambdas use the captured AlertDialog instead of the d argument, so click can call
        // getButton on it. Setting the buttons after create() is allowed for AlertDialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, sure, (d, which) -> click(dialog, which, onSure));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> click(dialog, which, onCancel));
        return dialog;
    }

    /**
     * A message with one button.
     */
    public static AlertDialog showAlertDialog(Activity activity, String message, String button, View.OnClickListener onClick) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, button, (d, which) -> click(dialog, which, onClick));
        return dialog;
    }

    private static void click(AlertDialog dialog, int which, View.OnClickListener listener) {
        // A null listener only skips the callback, and the dialog still closes. getButton(which)
        // maps BUTTON_POSITIVE or BUTTON_NEGATIVE to that button's view.
        if (listener != null) listener.onClick(dialog.getButton(which));
    }
}
