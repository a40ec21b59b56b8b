// Stand-in for the vendor toolkit's grid view: the Android GridView, with its item animation
// switched on or off.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;

public class HtcGridView extends GridView {

    public HtcGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the fade-in of laid out items on or off; the style number is not distinguished. */
    public void enableAnimation(int style, boolean enable) {
        setLayoutAnimation(enable ? new LayoutAnimationController(
                AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in)) : null);
    }
}
