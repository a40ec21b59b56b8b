package com.htc.sense.browser;

import org.quateza.swe.WebView;

/**
 * What the browser asks of the web view's owner.
 */
public interface WebViewController {

    /** Moves the given web view's traffic onto the browser's APN. */
    interface IChangeAPN {
        void onChangeAPN(WebView webview);
    }
}
