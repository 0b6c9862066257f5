/*
 * A single-method listener interface with a no-argument onComplete callback.
 */
package com.obvivex.analyticssdk;

public interface OnCompleteCallback {
    void onComplete();
}
