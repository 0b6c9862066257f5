/*
 * Keeps one static, app-wide PayHandler reference that any code can read or replace.
 */
package app.pay;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class PayHolder {
    public static PayHandler handler;
}
