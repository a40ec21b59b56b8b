package com.htc.lib1.cc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor toolkit's theme helper. Plain Android has one theme per Activity and no
 * theme textures: colours come from the context's theme, textures are absent (null), and theme
 * observers hear only the changes that {@link #notifyChange} reports.
 */
public class HtcCommonUtil {

    /** Told when the theme of a category changes. */
    public interface ThemeChangeObserver {
        void onThemeChange(int type);
    }

    private static final Map<Integer, List<ThemeChangeObserver>> sObservers =
            new HashMap<Integer, List<ThemeChangeObserver>>();

    /** The Activity's own theme is the theme: nothing to load. */
    public static void initTheme(Activity activity, int category) {
    }

    public static synchronized void registerThemeChangeObserver(Context context, int type,
            ThemeChangeObserver observer) {
        List<ThemeChangeObserver> list = sObservers.get(type);
        if (list == null) {
            list = new ArrayList<ThemeChangeObserver>();
            sObservers.put(type, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public static synchronized void unregisterThemeChangeObserver(int type,
            ThemeChangeObserver observer) {
        List<ThemeChangeObserver> list = sObservers.get(type);
        if (list != null) {
            list.remove(observer);
        }
    }

    /** Tells the observers of this type that its theme changed. */
    public static void notifyChange(Context context, int type) {
        List<ThemeChangeObserver> list;
        synchronized (HtcCommonUtil.class) {
            list = sObservers.get(type);
            list = list == null ? null : new ArrayList<ThemeChangeObserver>(list);
        }
        if (list != null) {
            for (ThemeChangeObserver observer : list) {
                observer.onThemeChange(type);
            }
        }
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
