// Stand-in for the vendor toolkit's list view: the Android ListView.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HtcListView extends ListView {

    /** Told as rows are animated out of a list. */
    public interface DeleteAnimationListener {
        void onAnimationStart();
        void onAnimationUpdate();
        void onAnimationEnd();
    }

    public HtcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
