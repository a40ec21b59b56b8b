/*
 * Checks that the most-visited query keeps one row per host. Rows are inserted through the content
 * resolver, and the test reads the cursor that comes back.
 */
package com.htc.sense.browser.htc.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import porting.android.provider.Browser;

@RunWith(RobolectricTestRunner.class)
public class HtcBookmarkUtilityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Inserts one row with the given visit count into the bookmarks URI. Every row gets the same
     * date, so the rows differ only in URL and visits.
     */
    private void visit(String url, int visits) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("visits", visits);
        values.put("date", 1000);
        mApp.getContentResolver().insert(Browser.BOOKMARKS_URI, values);
    }

    @Test
    public void mostVisitedKeepsTheTopPageOfEachHost() {
        visit("http://a.com/1", 5);
        visit("http://a.com/2", 3);
        visit("http://b.com/", 4);

        Cursor c = HtcBookmarkUtility.getMostVisitedCursor(mApp);
        // Three rows over two hosts: a.com/1 (5 visits) outranks a.com/2 (3), so two rows remain.
        // The a.com page with 5 comes before b.com with 4, and column 1 holds the URL.
        assertEquals(2, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals("http://a.com/1", c.getString(1));
        assertTrue(c.moveToNext());
        assertEquals("http://b.com/", c.getString(1));
        c.close();
    }
}
