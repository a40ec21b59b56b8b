// Stand-in for the vendor toolkit's two-line list item text: a vertical LinearLayout holding a
// primary and a secondary single-line TextView.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HtcListItem2LineText extends LinearLayout {
    private final TextView mPrimary;
    private final TextView mSecondary;

    public HtcListItem2LineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPrimary = new TextView(context);
        mPrimary.setSingleLine(true);
        mSecondary = new TextView(context);
        mSecondary.setSingleLine(true);
        addView(mPrimary);
        addView(mSecondary);
    }

    public void setPrimaryText(String text) {
        mPrimary.setText(text);
    }

    public void setSecondaryText(String text) {
        mSecondary.setText(text);
    }

    public void setSecondaryTextVisibility(int visibility) {
        mSecondary.setVisibility(visibility);
    }
}
