package com.htc.sense.browser;

import android.content.Context;
import android.content.CursorLoader;

import porting.android.provider.BrowserContract;

/**
 * Loads bookmarks and folders from the provider in the user's order: every one, one account's,
 * or (with setUri) one folder's. Columns: 0 _id, 1 url, 2 title, 3 favicon, 4 folder,
 * 5 position, 6 parent, 7 type, 8 readonly.
 */
public class BookmarksLoader extends CursorLoader {

    public static final String[] PROJECTION = new String[] {
        "_id", "url", "title", "favicon", "folder", "position", "parent", "type", "readonly"
    };

    static final String DEFAULT_SORT_ORDER = "position ASC, created DESC";

    public BookmarksLoader(Context context) {
        super(context, BrowserContract.Bookmarks.CONTENT_URI, PROJECTION, null, null, DEFAULT_SORT_ORDER);
    }

    /** The bookmarks of one account; without a type and name, every account's. */
    public BookmarksLoader(Context context, String accountType, String accountName) {
        this(context);
        setUri(BrowserContract.Bookmarks.CONTENT_URI.buildUpon()
                .appendQueryParameter("acct_type", accountType)
                .appendQueryParameter("acct_name", accountName).build());
    }

    /** For editing, the read-only rows are left out. It sets the loader's selection. */
    public void setForEdit(boolean forEdit) {
        setSelection(forEdit ? "readonly = 0" : null);
    }
}
