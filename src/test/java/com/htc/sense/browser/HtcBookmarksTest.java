/*
 * Checks that clearing history through HtcBookmarks keeps a row flagged as a bookmark but resets
 * its date, and deletes a row that is only history. After that, canClearHistory must report that
 * nothing is left to clear. Rows are inserted into the provider and read back from it directly.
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

@RunWith(RobolectricTestRunner.class)
public class HtcBookmarksTest {

    private final ContentResolver mResolver =
            RuntimeEnvironment.getApplication().getContentResolver();

    private long insert(String url, int bookmark, int visits, long date) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("bookmark", bookmark);
        values.put("visits", visits);
        values.put("date", date);
        Uri uri = mResolver.insert(Browser.BOOKMARKS_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** visits and date of the row, or null when it is gone. */
    private long[] row(long id) {
        Cursor c = mResolver.query(Browser.BOOKMARKS_URI, Browser.HISTORY_PROJECTION,
                "_id = " + id, null, null);
        // Reads columns at index 2 and 3 of HISTORY_PROJECTION; an empty cursor means the row was
        // deleted, so null is returned.
        long[] row = c.moveToFirst() ? new long[] { c.getLong(2), c.getLong(3) } : null;
        c.close();
        return row;
    }

    @Test
    public void clearHistoryKeepsBookmarksAndDropsPlainHistory() {
        long bookmark = insert("http://a.com/", 1, 2, 1000);
        long history = insert("http://b.com/", 0, 0, 2000);
        assertTrue(HtcBookmarks.canClearHistory(mResolver));

        HtcBookmarks.clearHistory(mResolver);

        // Index 1 is the date: the bookmark row survives with its date reset to 0.
        assertEquals(0, row(bookmark)[1]);
        assertEquals(null, row(history));
        assertFalse(HtcBookmarks.canClearHistory(mResolver));
    }
}
