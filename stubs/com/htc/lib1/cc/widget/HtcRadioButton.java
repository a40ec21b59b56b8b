// Stand-in for the vendor toolkit's radio button: a plain android.widget.RadioButton.
package com.htc.lib1.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class HtcRadioButton extends RadioButton {

    public HtcRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
