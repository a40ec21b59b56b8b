package com.htc.sense.browser;

import android.content.Context;
import android.util.AttributeSet;

import org.quateza.swe.WebView;

/**
 * The browser's web view: the engine's WebView as a tab holds it.
 */
public class BrowserWebView extends WebView {

    public BrowserWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }
}
