/*
 * Checks two rules of BrowserProvider through a ContentResolver: deleting bookmarks keeps rows
 * that also hold history, and the watch_later_html5video URI shows only rows flagged as HTML5
 * video. insert() adds a date and one visit only when date is above 0, so a date of 0 makes a
 * plain bookmark with no history.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import porting.android.provider.Browser;
import porting.android.provider.BrowserContract;

@RunWith(RobolectricTestRunner.class)
public class BrowserProviderTest {

    private final ContentResolver mResolver =
            RuntimeEnvironment.getApplication().getContentResolver();

    private Uri insert(Uri uri, String title, String url, long date) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        if (date > 0) {
            values.put("date", date);
            values.put("visits", 1);
        }
        return mResolver.insert(uri, values);
    }

    @Test
    public void deletingAVisitedBookmarkKeepsItsHistory() {
        Uri visited = insert(BrowserContract.Bookmarks.CONTENT_URI, "A", "http://a.com/", 1000);
        insert(BrowserContract.Bookmarks.CONTENT_URI, "B", "http://b.com/", 0);

        // "folder = 0" matches both rows just inserted; the count is 2 even though the visited one
        // stays as history.
        assertEquals(2, mResolver.delete(BrowserContract.Bookmarks.CONTENT_URI, "folder = 0", null));

        Cursor c = mResolver.query(Browser.BOOKMARKS_URI, new String[] { "_id", "bookmark" }, null, null, null);
        assertTrue(c.moveToFirst());
        // The surviving row keeps the id insert returned, its last path segment, and bookmark 0
        // shows it is now history only.
        assertEquals(visited.getLastPathSegment(), c.getString(0));
        assertEquals(0, c.getInt(1));
        assertFalse(c.moveToNext());
        c.close();
    }

    @Test
    public void html5ViewHoldsOnlyHtml5Videos() {
        Uri watchLater = Uri.withAppendedPath(BrowserContract.AUTHORITY_URI, "watch_later");
        // The same values are reused, so the two rows differ only in the flag.
        ContentValues values = new ContentValues();
        values.put("title", "clip");
        values.put("is_html5_video", true);
        mResolver.insert(watchLater, values);
        values.put("is_html5_video", false);
        mResolver.insert(watchLater, values);

        Cursor c = mResolver.query(Uri.withAppendedPath(BrowserContract.AUTHORITY_URI,
                "watch_later_html5video"), null, null, null, "title COLLATE UNICODE ASC");
        // Of the two rows, only the one flagged true is expected through the html5 view.
        assertEquals(1, c.getCount());
        c.close();
    }
}
