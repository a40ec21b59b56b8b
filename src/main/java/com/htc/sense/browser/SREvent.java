/*
 * Names a fixed set of settings and browser events. Each constant carries a camelCase string that
 * toString returns instead of the constant name, so EVENT_CLOSE_ALL_TABS prints as closeAllTabs.
 */
package com.htc.sense.browser;

public enum SREvent {
    EVENT_ENABLE_DESKTOP_VIEW("enableDeskTopView"),
    EVENT_ENABLE_SHOW_SECURITY_WARNING("enableShowSecurityWarning"),
    EVENT_ENABLE_OPEN_PAGE_IN_OVERVIEW("enableOpenPageInOverview"),
    EVENT_ENABLE_BLOCK_POPUP_WINDOW("enableBlockPopupWindow"),
    EVENT_CLEAR_BROWSER_CACHE("clearBrowserCache"),
    EVENT_CLOSE_ALL_TABS("closeAllTabs"),
    EVENT_DISABLE_POPUP_DIALOG("disablePopupDialog");
    
    private String item;
    private SREvent(String item) {
        this.item = item;
    }
    
    @Override
    public String toString() {
        return item;
    }
}
