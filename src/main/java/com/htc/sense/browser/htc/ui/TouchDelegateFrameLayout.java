/*
 * A FrameLayout that decides which child a touch hits by a plain rectangle test against that
 * child's hit rect.
 */
package com.htc.sense.browser.htc.ui;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TouchDelegateFrameLayout extends FrameLayout {
    private static final String LOGTAG = "TouchDelegateFrameLayout";

    public TouchDelegateFrameLayout(Context context) {
        super(context);
    }

    public TouchDelegateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TouchDelegateFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // hit-test against the child's hit rect only, ignoring its transformation
    @Override
    protected boolean isTransformedTouchPointInView(float x, float y, View child, PointF outLocalPoint) {
        Rect frame = new Rect();
        child.getHitRect(frame);
        // The raw x and y, cut to whole pixels, are tested against the rect getHitRect reports in
        // this layout's coordinates; no mapping into the child's local space is done.
        return frame.contains((int) x, (int) y);
    }
}
