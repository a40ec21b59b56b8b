// Stand-in for the web engine's GeolocationPermissions (org.quateza.swe.GeolocationPermissions):
// keeps the origins that hold a location permission in memory.
package org.quateza.swe;

import android.webkit.ValueCallback;

import java.util.HashSet;
import java.util.Set;

public class GeolocationPermissions {

    private static GeolocationPermissions sInstance;

    private final HashSet<String> mOrigins = new HashSet<String>();

    public static synchronized GeolocationPermissions getInstance() {
        if (sInstance == null) {
            sInstance = new GeolocationPermissions();
        }
        return sInstance;
    }

    /** Answers with a copy of the origins that hold a permission. */
    public void getOrigins(ValueCallback<Set<String>> callback) {
        HashSet<String> origins;
        synchronized (this) {
            origins = new HashSet<String>(mOrigins);
        }
        callback.onReceiveValue(origins);
    }

    public synchronized void clearAll() {
        mOrigins.clear();
    }
}
