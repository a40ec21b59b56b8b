// Stand-in for the vendor toolkit's action bar helper, over the platform's action bar attributes.
package com.htc.lib1.cc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.View;

public class ActionBarUtil {

    /** The theme's action bar height in pixels. */
    public static int getActionBarHeight(Context context, boolean isLandscape) {
        TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }

    /** Sets the background of the Activity's action mode bar. */
    public static void setActionModeBackground(Context context, ActionMode mode, Drawable d) {
        if (!(context instanceof Activity)) {
            return;
        }
        int id = Resources.getSystem().getIdentifier("action_mode_bar", "id", "android");
        View bar = ((Activity) context).getWindow().getDecorView().findViewById(id);
        if (bar != null) {
            bar.setBackground(d);
        }
    }

    /** The theme's background for an action bar item. */
    public static Drawable getActionMenuItemBackground(Context context) {
        TypedArray a = context.obtainStyledAttributes(
                new int[] { android.R.attr.actionBarItemBackground });
        Drawable d = a.getDrawable(0);
        a.recycle();
        return d;
    }
}
