/*
 * Callbacks a bookmarks page uses to open URLs, report selections and folder or account changes,
 * and register drop-down and search-bar callbacks with its host.
 */
package com.htc.sense.browser;

import android.database.Cursor;

interface HtcBookmarksPageCallbacks {
    boolean onOpenInNewWindow(String... urls);    
    boolean onBookmarkSelected(Cursor cursor, boolean newWindow);
    void setDropDownCallback(HtcBmTabContainer.DropDownCallback callback);
    void setSearchBarCallback(HtcBmTabContainer.SearchBarCallback callback);
    void enableDropDown(boolean enable);
    void onFolderChanged(String newTitle);
    void onAccountChanged(String newAccount);
}
