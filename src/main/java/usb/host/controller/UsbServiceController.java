/*
 * Base controller holding a context and an input listener; its connect and disconnect do nothing,
 * and UsbHostController overrides them.
 */
package usb.host.controller;

import android.content.Context;

public class UsbServiceController {

    public InputListener listener;
    public Context context;

    public UsbServiceController(Context context) {
        this.context = context;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void connect() {

    }

    public void disconnect() {

    }
}
