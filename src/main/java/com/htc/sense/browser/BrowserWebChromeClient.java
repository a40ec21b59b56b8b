/*
 * Extends the library WebChromeClient with six methods for permission prompts, notifications, feed
 * URLs and search providers, each with an empty body, so calls to them here have no effect.
 */
package com.htc.sense.browser;

import android.webkit.GeolocationPermissions;

import java.util.Vector;

import org.quateza.swe.WebChromeClient;

public class BrowserWebChromeClient extends WebChromeClient {

    public void onNavigatorPermissionsShowPrompt(Vector<String> features, String appid, GeolocationPermissions.Callback callback) {

    }

    public void onNavigatorPermissionsHidePrompt() {

    }

    public void onNotificationManagerShow(String iconUrl, String titleStr,
            final String bodyStr, int notiID) {

    }

    public void onNotificationManagerClose(int notiID) {

    }

    public void interceptFeedUrl(String url) {

    }

    public void addSearchProvider(String[] data) {

    }
}
