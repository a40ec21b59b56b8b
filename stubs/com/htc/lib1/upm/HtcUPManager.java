// Stand-in for the vendor's usage-profiling manager (com.htc.lib1.upm.HtcUPManager): keeps each
// written value in the app's private preferences "htc_upm" (nothing is uploaded).
package com.htc.lib1.upm;

import android.content.Context;
import android.content.SharedPreferences;

public class HtcUPManager {

    private static HtcUPManager sInstance;

    private final SharedPreferences mPrefs;

    private HtcUPManager(Context context) {
        mPrefs = context.getSharedPreferences("htc_upm", Context.MODE_PRIVATE);
    }

    public static synchronized HtcUPManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HtcUPManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Records value under appId/category/key/label. */
    public void write(String appId, String category, String key, String label, int value) {
        mPrefs.edit().putInt(appId + "/" + category + "/" + key + "/" + label, value).apply();
    }
}
