/*
 * Keeps one static manager shared by all callers. Both methods only delegate to it, so readers and
 * the CID always come from the same instance.
 */
package com.htc.sense.browser.htc.util;

import com.htc.lib0.customization.HtcWrapCustomizationManager;
import com.htc.lib0.customization.HtcWrapCustomizationReader;

public class BrowserWrapCustomizationManager {
    private static HtcWrapCustomizationManager mManager = new HtcWrapCustomizationManager();

    public static HtcWrapCustomizationReader getCustomizationReader(String where, int what, boolean flag) {
        return mManager.getCustomizationReader(where, what, flag);
    }

    public static String readCID() {
        return mManager.readCID();
    }
}
