// Stand-in for the vendor toolkit's progress bar: a plain horizontal ProgressBar.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HtcProgressBar extends ProgressBar {

    public HtcProgressBar(Context context) {
        this(context, null);
    }

    public HtcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HtcProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
