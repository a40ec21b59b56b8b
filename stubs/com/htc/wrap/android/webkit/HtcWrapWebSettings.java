// Stand-in for the vendor wrapper of the engine settings' mobile proxy: hands the proxy to the web
// view's settings.
package com.htc.wrap.android.webkit;

import org.quateza.swe.WebSettings;

public class HtcWrapWebSettings {

    /** A null host (port 0) clears the proxy. */
    public static void setMobileProxySettings(WebSettings settings, String host, int port) {
        settings.setMobileProxySettings(host, port);
    }
}
