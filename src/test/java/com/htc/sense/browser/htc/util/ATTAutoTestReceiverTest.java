/*
 * Sends the device-wipe query broadcasts to the app's receiver as ordered broadcasts. It checks
 * the answer the receiver leaves in the result extras or writes to the device-wipe settings
 * provider. A customization flag turns device-wipe support on or off in each test and is cleared
 * afterwards. The final receiver passed with each broadcast runs after the app's receiver and
 * copies the result extras into a field the tests read.
 */
package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.htc.sense.browser.Customization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import porting.android.provider.BrowserContract;

@RunWith(RobolectricTestRunner.class)
public class ATTAutoTestReceiverTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * Result extras from the last query. It stays null when the app's receiver set none, since
     * getResultExtras(false) does not create a bundle.
     */
    private Bundle mResult;

    @After
    public void tearDown() {
        Customization.clear();
    }

    private void setAdwFlag(boolean on) throws Exception {
        // Writes the flag as a one-line customization entry, for example
        // Device_Wipe.Enabled_ADW=true.
        Customization.set("Device_Wipe.Enabled_ADW=" + on + "\n");
    }

    private void addBookmark(String url) {
        ContentValues values = new ContentValues();
        values.put(BrowserContract.Bookmarks.URL, url);
        values.put("title", url);
        mContext.getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, values);
    }

    /** Sends the ordered broadcast as the device-wipe tool does and keeps its result extras. */
    private void query(String action, String extra, String value, Bundle extras) {
        // Limiting the intent to this package means only the app's own receivers get it.
        Intent intent = new Intent(action).setPackage(mContext.getPackageName())
                .putExtra(extra, value);
        mContext.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mResult = getResultExtras(false);
            }
        }, null, 0, null, extras);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsTheBookmarksWhenDeviceWipeIsEnabled() throws Exception {
        setAdwFlag(true);
        addBookmark("http://one.example.com/");
        addBookmark("http://two.example.com/");
        query("com.htc.devicewipe.action.QUERY_DATA_BROWSER", "QUERY", "BOOKMARK=NR", null);
        // Two bookmarks were inserted, so the count comes back as the string 2 under RESULT.
        assertEquals("2", mResult.getString("RESULT"));
    }

    @Test
    public void doesNothingWhenDeviceWipeIsOff() throws Exception {
        setAdwFlag(false);
        addBookmark("http://one.example.com/");
        query("com.htc.devicewipe.action.QUERY_DATA_BROWSER", "QUERY", "BOOKMARK=NR", null);
        // With the flag off the receiver leaves no extras, so the final receiver stores null.
        assertNull(mResult);
    }

    @Test
    public void writesThePreferenceRowsToTheDeviceWipeProvider() throws Exception {
        setAdwFlag(true);
        Bundle extras = new Bundle();
        // An empty PACKAGE_LIST is passed in, and the receiver adds this app's package as its
        // first entry.
        extras.putStringArrayList("PACKAGE_LIST", new ArrayList<String>());
        query("com.htc.devicewipe.action.QUERY_PREFERENCE_SETTINGS", "QUERY_ID", "q7", extras);

        assertEquals(mContext.getPackageName(), mResult.getStringArrayList("PACKAGE_LIST").get(0));
        // Looks up the DONE row written for query id q7. A value of TRUE marks that query as
        // handled.
        Cursor c = mContext.getContentResolver().query(
                Uri.parse("content://com.htc.devicewipe.provider.settings"),
                new String[] { "PREFERENCE_VALUE" }, "QUERY_ID = ? AND PREFERENCE_NAME = ?",
                new String[] { "q7", "DONE" }, null);
        c.moveToFirst();
        assertEquals("TRUE", c.getString(0));
        c.close();
    }
}
