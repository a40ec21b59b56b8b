// Stand-in for the vendor toolkit's text field with suggestions: a plain AutoCompleteTextView.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class HtcAutoCompleteTextView extends AutoCompleteTextView {

    public HtcAutoCompleteTextView(Context context) {
        super(context);
    }

    public HtcAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The toolkit's look for the field (light or dark); the platform look is used. */
    public void setMode(int mode) {
    }
}
