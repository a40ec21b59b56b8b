package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Stand-in for the vendor toolkit's text field with suggestions: a plain AutoCompleteTextView.
 */
public class HtcAutoCompleteTextView extends AutoCompleteTextView {

    public HtcAutoCompleteTextView(Context context) {
        super(context);
    }

    public HtcAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
