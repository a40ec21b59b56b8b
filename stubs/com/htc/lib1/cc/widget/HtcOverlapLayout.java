// Stand-in for the vendor toolkit's overlap layout: a FrameLayout that keeps its content below the
// status bar and, when the window's action bar overlays the content, below the action bar.
package com.htc.lib1.cc.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;

import com.htc.lib1.cc.util.ActionBarUtil;

public class HtcOverlapLayout extends FrameLayout {

    public HtcOverlapLayout(Context context) {
        super(context);
    }

    public HtcOverlapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInsetStatusBar(boolean inset) {
        setFitsSystemWindows(inset);
    }

    /** Pads the top by the action bar's height while an overlaying action bar is shown. */
    public void isActionBarVisible(boolean visible) {
        int top = 0;
        Context context = getContext();
        if (visible && context instanceof Activity
                && ((Activity) context).getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            top = ActionBarUtil.getActionBarHeight(context, false);
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
