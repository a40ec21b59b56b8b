// Stand-in for the web engine's WebChromeClient (org.quateza.swe.WebChromeClient): progress, title
// and full-screen video hooks. Empty unless a subclass overrides them.
package org.quateza.swe;

import android.view.View;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
    }

    public void onShowCustomView(View view, int requestedOrientation,
            android.webkit.WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public View getVideoLoadingProgressView() {
        return null;
    }
}
