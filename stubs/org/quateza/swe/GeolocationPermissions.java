// Stand-in for the web engine's GeolocationPermissions (org.quateza.swe.GeolocationPermissions):
// keeps each origin's location permission in memory.
package org.quateza.swe;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GeolocationPermissions {

    private static GeolocationPermissions sInstance;

    private final HashMap<String, Boolean> mAllowed = new HashMap<String, Boolean>();

    public static synchronized GeolocationPermissions getInstance() {
        if (sInstance == null) {
            sInstance = new GeolocationPermissions();
        }
        return sInstance;
    }

    /** Answers with the origins that hold a permission, allowed or not. */
    public void getOrigins(ValueCallback<Set<String>> callback) {
        HashSet<String> origins;
        synchronized (this) {
            origins = new HashSet<String>(mAllowed.keySet());
        }
        callback.onReceiveValue(origins);
    }

    public synchronized void allow(String origin) {
        mAllowed.put(origin, true);
    }

    public synchronized void clear(String origin) {
        mAllowed.remove(origin);
    }

    public synchronized void clearAll() {
        mAllowed.clear();
    }
}
