// Stand-in for the vendor toolkit's one-line list item text: a single-line TextView centred
// vertically in its row.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class HtcListItem1LineCenteredText extends TextView {

    public HtcListItem1LineCenteredText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
