/*
 * Declares a WebView subclass whose only constructor is protected and passes a null context to
 * WebView.
 */
package com.calnelor.cloudgame.widget;

import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    protected LollipopFixedWebView() {
        super(null);
    }
}
