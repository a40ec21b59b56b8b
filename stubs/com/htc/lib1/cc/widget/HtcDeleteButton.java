// Stand-in for the vendor toolkit's delete mark of an edit list row: an HtcCompoundButton in the
// platform's check box style, checked when the row is marked for deletion.
package com.htc.lib1.cc.widget;

import android.content.Context;

public class HtcDeleteButton extends HtcCompoundButton {

    public HtcDeleteButton(Context context) {
        super(context, null, android.R.attr.checkboxStyle);
    }
}
