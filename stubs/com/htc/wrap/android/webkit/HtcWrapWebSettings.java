// Stand-in for the vendor wrapper of the engine settings' mobile proxy and GIF animation: hands
// them to the web view's settings.
package com.htc.wrap.android.webkit;

import org.quateza.swe.WebSettings;

public class HtcWrapWebSettings {

    /** A null host (port 0) clears the proxy. */
    public static void setMobileProxySettings(WebSettings settings, String host, int port) {
        settings.setMobileProxySettings(host, port);
    }

    public static void setIsEnableGifAnimation(WebSettings settings, boolean enable) {
        settings.setGifAnimationEnabled(enable);
    }
}
