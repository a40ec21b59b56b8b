package com.htc.sense.browser;

import android.util.Log;

import org.quateza.swe.WebView;

/**
 * Pauses the web engine's timers while the browser is in the background and resumes them when it
 * comes back. The engine's timers are global, so any of the browser's web views can switch them.
 */
public class WebViewTimersControl {

    private static final String LOGTAG = "WebViewTimersControl";

    private static WebViewTimersControl sInstance;

    private boolean mBrowserActive;

    public static synchronized WebViewTimersControl getInstance() {
        if (sInstance == null) {
            sInstance = new WebViewTimersControl();
        }
        return sInstance;
    }

    /** True while a browser screen is in the foreground. */
    public boolean getBrowserActive() {
        return mBrowserActive;
    }

    public void onBrowserActivityResume(WebView webView) {
        Log.v(LOGTAG, "onBrowserActivityResume");
        mBrowserActive = true;
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    public void onBrowserActivityPause(WebView webView) {
        Log.v(LOGTAG, "onBrowserActivityPause");
        mBrowserActive = false;
        if (webView != null) {
            webView.pauseTimers();
        }
    }
}
