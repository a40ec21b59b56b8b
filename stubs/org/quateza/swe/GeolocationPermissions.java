// Stand-in for the web engine's GeolocationPermissions (org.quateza.swe.GeolocationPermissions):
// the stand-in engine loads no page, so no origin ever gets a location permission.
package org.quateza.swe;

import android.webkit.ValueCallback;

import java.util.HashSet;
import java.util.Set;

public class GeolocationPermissions {

    private static GeolocationPermissions sInstance;

    public static synchronized GeolocationPermissions getInstance() {
        if (sInstance == null) {
            sInstance = new GeolocationPermissions();
        }
        return sInstance;
    }

    /** Answers with the origins that hold a permission: none. */
    public void getOrigins(ValueCallback<Set<String>> callback) {
        callback.onReceiveValue(new HashSet<String>());
    }

    public void clearAll() {
    }
}
