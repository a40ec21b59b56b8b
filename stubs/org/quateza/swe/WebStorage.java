// Stand-in for the web engine's WebStorage (org.quateza.swe.WebStorage): keeps the origins that
// hold web storage, with their quota, in memory.
package org.quateza.swe;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

public class WebStorage {

    private static WebStorage sInstance;

    private final HashMap<String, Long> mQuotas = new HashMap<String, Long>();

    public static synchronized WebStorage getInstance() {
        if (sInstance == null) {
            sInstance = new WebStorage();
        }
        return sInstance;
    }

    /** Answers with a copy of the origin to quota map. */
    public void getOrigins(ValueCallback<Map> callback) {
        HashMap<String, Long> copy;
        synchronized (this) {
            copy = new HashMap<String, Long>(mQuotas);
        }
        callback.onReceiveValue(copy);
    }

    public synchronized void deleteAllData() {
        mQuotas.clear();
    }
}
