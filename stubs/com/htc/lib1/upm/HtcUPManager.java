// Stand-in for the vendor's usage-profiling manager (com.htc.lib1.upm.HtcUPManager): a profiling
// service is not rebuilt here, so nothing is uploaded or kept.
package com.htc.lib1.upm;

import android.content.Context;

public class HtcUPManager {

    private static final HtcUPManager sInstance = new HtcUPManager();

    public static HtcUPManager getInstance(Context context) {
        return sInstance;
    }

    public void write(String appId, String category, String key, String label, int value) {
    }
}
