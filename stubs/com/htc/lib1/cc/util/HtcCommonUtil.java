// Stand-in for the vendor toolkit's theme helper. Plain Android has one theme per Activity and no
// theme textures or theme changes: colours come from the context's theme, textures are absent
// (null), and there are no theme changes to observe.
package com.htc.lib1.cc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class HtcCommonUtil {

    /** Told when the theme of a category changes. */
    public interface ThemeChangeObserver {
        void onThemeChange(int type);
    }

    /** The Activity's own theme is the theme: nothing to load. */
    public static void initTheme(Activity activity, int category) {
    }

    /** Plain Android has no system theme that changes under an app: nothing to observe. */
    public static void registerThemeChangeObserver(Context context, int type,
            ThemeChangeObserver observer) {
    }

    public static void unregisterThemeChangeObserver(int type, ThemeChangeObserver observer) {
    }

    public static void notifyChange(Context context, int type) {
    }

    /** Theme colour by index: 6 is the accent (progress) colour, the others the primary colour. */
    public static int getCommonThemeColor(Context context, int index) {
        int attr = index == 6 ? android.R.attr.colorAccent : android.R.attr.colorPrimary;
        TypedArray a = context.obtainStyledAttributes(new int[] { attr });
        int color = a.getColor(0, Color.DKGRAY);
        a.recycle();
        return color;
    }

    /** Plain Android themes carry no textures. */
    public static Drawable getCommonThemeTexture(Context context, int index) {
        return null;
    }

    /** The platform applies resource configuration changes itself. */
    public static void updateCommonResConfiguration(Context context) {
    }
}
