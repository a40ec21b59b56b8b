// Stand-in for the vendor toolkit's list popup window: the Android ListPopupWindow.
package com.htc.lib1.cc.widget;

import android.content.Context;

public class ListPopupWindow extends android.widget.ListPopupWindow {

    public ListPopupWindow(Context context) {
        super(context);
    }
}
