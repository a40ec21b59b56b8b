/*
 * A library image button whose reported hit rectangle is grown by a configurable padding on every
 * side. All constructors simply forward to the superclass.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class HtcImageButtonExpanded extends com.htc.lib1.cc.widget.HtcImageButton {
    /**
     * With the default of 0, the hit rectangle equals the view bounds.
     */
    private int mHitPadding = 0;

    public HtcImageButtonExpanded(Context context) {
        super(context);
    }

    public HtcImageButtonExpanded(Context context, int normal, boolean exMultiply) {
        super(context, normal, exMultiply);
    }

    public HtcImageButtonExpanded(Context context, int normal, boolean exMultiply,
            int importantMode) {
        super(context, normal, exMultiply, importantMode);
    }

    public HtcImageButtonExpanded(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtcImageButtonExpanded(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHitPadding(int padding) {
        mHitPadding = padding;
    }

    @Override
    public void getHitRect(Rect outRect) {
        outRect.set(getLeft() - mHitPadding, getTop() - mHitPadding,
                getRight() + mHitPadding, getBottom() + mHitPadding);
    }
}
