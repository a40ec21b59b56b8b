// Stand-in for the web engine's CookieManager (org.quateza.swe.CookieManager): keeps cookies in
// memory, per URL and name; a cookie set again under its name replaces the old value.
package org.quateza.swe;

import java.util.HashMap;

public class CookieManager {

    private static CookieManager sInstance;

    private final HashMap<String, HashMap<String, String>> mCookies =
            new HashMap<String, HashMap<String, String>>();

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    /** value is "name=value", optionally followed by attributes. */
    public synchronized void setCookie(String url, String value) {
        HashMap<String, String> byName = mCookies.get(url);
        if (byName == null) {
            byName = new HashMap<String, String>();
            mCookies.put(url, byName);
        }
        int eq = value.indexOf('=');
        byName.put(eq < 0 ? value.trim() : value.substring(0, eq).trim(), value);
    }

    public synchronized void removeAllCookie() {
        mCookies.clear();
    }

    public synchronized int getNumCookies() {
        int n = 0;
        for (HashMap<String, String> byName : mCookies.values()) {
            n += byName.size();
        }
        return n;
    }
}
