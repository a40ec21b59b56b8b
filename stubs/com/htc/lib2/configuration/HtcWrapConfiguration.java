// Stand-in for the vendor's configuration wrapper: applies the system font scale setting to the
// context's resources.
package com.htc.lib2.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

public class HtcWrapConfiguration {

    /** Returns true when the font scale changed. */
    public static boolean applyHtcFontscale(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        float scale = Settings.System.getFloat(context.getContentResolver(),
                Settings.System.FONT_SCALE, config.fontScale);
        if (scale == config.fontScale) {
            return false;
        }
        Configuration changed = new Configuration(config);
        changed.fontScale = scale;
        res.updateConfiguration(changed, res.getDisplayMetrics());
        return true;
    }
}
