// Stand-in for the vendor toolkit's check box: an HtcCompoundButton in the platform's check box
// style.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HtcCheckBox extends HtcCompoundButton {

    public HtcCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkboxStyle);
    }
}
