// Stand-in for the vendor toolkit's resource helper: upper-cases a text in the locale of the
// context's configuration.
package com.htc.lib1.cc.util.res;

import android.content.Context;

public class HtcResUtil {

    public static String toUpperCase(Context context, String text) {
        if (text == null) {
            return null;
        }
        return text.toUpperCase(context.getResources().getConfiguration().getLocales().get(0));
    }
}
