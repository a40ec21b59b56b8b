// Stand-in for the web engine's WebStorage (org.quateza.swe.WebStorage): the stand-in engine loads
// no page, so no origin ever holds web storage.
package org.quateza.swe;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

public class WebStorage {

    private static WebStorage sInstance;

    public static synchronized WebStorage getInstance() {
        if (sInstance == null) {
            sInstance = new WebStorage();
        }
        return sInstance;
    }

    /** Answers with the origin to quota map: empty. */
    public void getOrigins(ValueCallback<Map> callback) {
        callback.onReceiveValue(new HashMap<String, Long>());
    }

    public void deleteAllData() {
    }
}
