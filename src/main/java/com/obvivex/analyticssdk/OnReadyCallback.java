/*
 * A single-method listener interface with a no-argument onReady callback.
 */
package com.obvivex.analyticssdk;

public interface OnReadyCallback {
    void onReady();
}
