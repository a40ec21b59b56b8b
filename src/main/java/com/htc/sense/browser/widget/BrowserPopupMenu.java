package com.htc.sense.browser.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The browser's popup menu, anchored to a view: the platform's PopupMenu.
 */
public class BrowserPopupMenu extends PopupMenu {

    public BrowserPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
