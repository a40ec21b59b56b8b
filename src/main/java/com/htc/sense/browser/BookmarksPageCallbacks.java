/*
 * Declares the callbacks a bookmarks page uses when a bookmark is chosen or URLs open in new
 * windows.
 */
package com.htc.sense.browser;

import android.database.Cursor;

interface BookmarksPageCallbacks {
    boolean onBookmarkSelected(Cursor c, boolean isOpenNewWindow);
    boolean onOpenInNewWindow(String... urls);
}
