package com.htc.sense.browser.htc.bookmarks.command;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;

import porting.android.provider.BrowserContract;

/**
 * Writes the title, url and parent folder that AddBookmarkActivity returned (the bundle's "title",
 * "url", "parent", "is_folder") to one bookmark row; undo writes back the values it had before.
 */
public class EditBookmarkCommand implements ICommand {
    private static final String WHERE_ID = "_id = ?";
    private static final String[] COLUMNS = { "title", "url", "parent" };

    private final ContentResolver mResolver;
    private final String[] mIdArgs;
    private final Bundle mBundle;
    private ContentValues mOldValues;

    /**
     * @param oldValues the row's values to restore on undo, or null to read them from the row
     *                  before the edit is written
     */
    public EditBookmarkCommand(ContentResolver resolver, int id, ContentValues oldValues, Bundle bundle) {
        mResolver = resolver;
        mIdArgs = new String[] { Integer.toString(id) };
        mOldValues = oldValues;
        mBundle = bundle;
    }

    public void execute() {
        if (mOldValues == null) {
            Cursor cursor = mResolver.query(BrowserContract.Bookmarks.CONTENT_URI, COLUMNS, WHERE_ID, mIdArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    mOldValues = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, mOldValues);
                }
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("title", mBundle.getString("title"));
        // A folder has no url of its own.
        if (!mBundle.getBoolean("is_folder")) {
            values.put("url", mBundle.getString("url"));
        }
        if (mBundle.containsKey("parent")) {
            values.put("parent", mBundle.getLong("parent"));
        }
        mResolver.update(BrowserContract.Bookmarks.CONTENT_URI, values, WHERE_ID, mIdArgs);
    }

    public void undo() {
        if (mOldValues != null) {
            mResolver.update(BrowserContract.Bookmarks.CONTENT_URI, mOldValues, WHERE_ID, mIdArgs);
        }
    }
}
