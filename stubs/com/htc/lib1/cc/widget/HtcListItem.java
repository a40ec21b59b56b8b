// Stand-in for the vendor toolkit's list item: a horizontal LinearLayout of components, with an
// optional left indent and vertical dividers between components.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class HtcListItem extends LinearLayout {

    private static final int INDENT_DP = 16;

    public HtcListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xFF808080);
        divider.setSize(1, 1);
        setDividerDrawable(divider);
    }

    public void setLeftIndent(boolean indent) {
        int left = indent ? (int) (INDENT_DP * getResources().getDisplayMetrics().density) : 0;
        setPaddingRelative(left, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }

    public void setVerticalDividerEnabled(boolean enabled) {
        setShowDividers(enabled ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }

    /** Aligns the last component to the end of the item: the one before it takes the free space. */
    public void setLastComponentAlign(boolean alignEnd) {
        if (getChildCount() > 1) {
            View filler = getChildAt(getChildCount() - 2);
            LayoutParams lp = (LayoutParams) filler.getLayoutParams();
            lp.weight = alignEnd ? 1f : 0f;
            filler.setLayoutParams(lp);
        }
    }
}
