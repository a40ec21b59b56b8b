package com.htc.sense.browser.htc.util;

import android.content.Context;

import com.htc.lib1.cc.util.HtcCommonUtil;

/**
 * Looks up resources by name.
 */
public class ResourceUtil {

    /**
     * The id of a dimension given by its name in this app ("name"), or in the form
     * "package.R.type.name" ("com.android.internal.R.dimen.status_bar_height", the platform's);
     * 0 when there is none.
     */
    public static int getIdFor(Context context, String name) {
        int r = name.lastIndexOf(".R.");
        if (r < 0) {
            return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        }
        String pkg = name.substring(0, r);
        String[] typeAndName = name.substring(r + 3).split("\\.");
        if ("com.android.internal".equals(pkg)) {
            pkg = "android";
        }
        return context.getResources().getIdentifier(typeAndName[1], typeAndName[0], pkg);
    }

    /** The theme's colour, the one the action bar and window background take. */
    public static int getThemeColor(Context context) {
        return HtcCommonUtil.getCommonThemeColor(context, 8);
    }
}
