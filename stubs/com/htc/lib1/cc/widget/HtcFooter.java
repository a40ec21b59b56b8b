// Stand-in for the vendor toolkit's footer bar: a horizontal LinearLayout of footer buttons with
// dividers between them.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class HtcFooter extends LinearLayout {

    public HtcFooter(Context context) {
        this(context, null);
    }

    public HtcFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xFF808080);
        divider.setSize(1, 1);
        setDividerDrawable(divider);
        setDividerEnabled(true);
    }

    /** Plain Android has one look for footers: the buttons share the width in every mode. */
    public void SetDisplayMode(int mode) {
    }

    public void setDividerEnabled(boolean enabled) {
        setShowDividers(enabled ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }
}
