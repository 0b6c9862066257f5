/*
 * Lifecycle notifications for a pay flow: started, finished, or cancelled.
 */
package app.pay;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public interface PayHandler {
    void onStart();

    void onFinish();

    void onCancel();
}
