package com.htc.sense.browser;

import org.quateza.swe.WebView;

/**
 * What the browser's screen asks of the Controller.
 */
public interface UiController {

    /** The web view shown in the current tab, null when there is none. */
    WebView getCurrentTopWebView();

    Tab getCurrentTab();

    TabControl getTabControl();

    /** Loads what the user typed into the URL field in the current tab. */
    void loadTypedText(String text);

    /** Does what the overflow menu's item (a menu item id) asks; false when it is no action. */
    boolean onPopupMenuSelected(int id);
}
