// Stand-in for the web engine's WebViewClient (org.quateza.swe.WebViewClient): the hooks the
// stand-in WebView calls when a load starts and finishes. Empty unless a subclass overrides them.
package org.quateza.swe;

import android.graphics.Bitmap;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
