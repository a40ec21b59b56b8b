/*
 * Puts customization bundles into a content provider under a table name, then sends the
 * customization broadcasts. It checks that the receiver applies them to browser settings, shared
 * preferences and the bookmarks provider. The application table carries the home page and
 * bookmarks and goes with the normal broadcast. The force change table carries max tabs, user
 * agent and search engine and goes with the force broadcast. The receiver starts a bookmark
 * service for the bookmarks, and the tests build and run that service by hand, then poll until
 * both test bookmarks appear.
 */
package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.Idle;
import com.htc.sense.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import porting.android.provider.BrowserContract;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HTCBrowserCustomizationChangeReceiverTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Puts the bundle into the customization store stand-in as the device's table NAME. */
    private void putCustomization(String table, Bundle settings) {
        // The bundle is flattened with a Parcel and stored as a byte array in the value column.
        // The parcel is recycled once its bytes have been copied out.
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        ContentValues values = new ContentValues();
        values.put("value", parcel.marshall());
        parcel.recycle();
        // The table name is the last path segment, as in SettingTable/application_Browser.
        mContext.getContentResolver().insert(
                Uri.parse("content://customization_settings/SettingTable/" + table), values);
    }

    /**
     * Wraps one key and value in a bundle of its own, the shape each customization entry takes.
     */
    private static Bundle item(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * A bookmark entry carries both title and url. An entry with a title only is built with item
     * instead.
     */
    private static Bundle bookmark(String title, String url) {
        Bundle b = item("title", title);
        b.putString("url", url);
        return b;
    }

    private void broadcast(String action) {
        // Scoped to this package so only the app's receiver gets it. Idling runs its onReceive
        // before the checks.
        mContext.sendBroadcast(new Intent(action).setPackage(mContext.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int bookmarkCount() {
        // Counts only rows whose url is one of the two test addresses, so any other bookmarks do
        // not change the result. A count of 2 means both were added.
        Cursor c = mContext.getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI,
                new String[] { "title" }, "url IN (?, ?)",
                new String[] { "http://one.example.com/", "http://two.example.com/" }, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Runs the bookmark service that the broadcast started, until both test bookmarks are in. */
    private void runBookmarkServiceUntilBothBookmarksAreIn() throws Exception {
        // The broadcast only records the started service, so the service is built from that intent
        // here. Its start command is run with no flags and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(HTCBookmarkCustomizationService.class, service).create()
                .startCommand(0, 1);
        // Polls the count, since the inserts need not have finished when the start command
        // returns.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return bookmarkCount() == 2;
            }
        });
    }

    @Test
    public void customizationChangeSetsHomePageAndAddsTheBookmarks() throws Exception {
        Bundle bookmarks = new Bundle();
        bookmarks.putBundle("plenty_set1", bookmark("One", "http://one.example.com/"));
        bookmarks.putBundle("plenty_set2", bookmark("Two", "http://two.example.com/"));
        Bundle settings = new Bundle();
        // Each setting is a nested bundle under its own key: homepage holds a url, and bookmark
        // holds one bundle per entry.
        settings.putBundle("homepage", item("url", "http://home.example.com/"));
        settings.putBundle("bookmark", bookmarks);
        putCustomization("application_Browser", settings);

        broadcast(HTCBrowserCustomizationChangeReceiver.BROADCAST_INTENT_ACTION_CUSTOMIZATION);

        // Home page and default home page are already set after the broadcast alone, before the
        // bookmark service runs.
        assertEquals("http://home.example.com/", BrowserSettings.getInstance().getHomePage());
        assertEquals("http://home.example.com/", BrowserSettings.getInstance().getDefaultHomePage());
        runBookmarkServiceUntilBothBookmarksAreIn();
        assertEquals(2, bookmarkCount());
    }

    @Test
    public void aBookmarkEntryWithoutUrlIsSkippedAndTheOthersAreAdded() throws Exception {
        Bundle bookmarks = new Bundle();
        // The first entry has no url and is skipped. The helper still returns, because the other
        // two entries are counted.
        bookmarks.putBundle("plenty_set1", item("title", "No url"));
        bookmarks.putBundle("plenty_set2", bookmark("One", "http://one.example.com/"));
        bookmarks.putBundle("plenty_set3", bookmark("Two", "http://two.example.com/"));
        Bundle settings = new Bundle();
        settings.putBundle("bookmark", bookmarks);
        putCustomization("application_Browser", settings);

        broadcast(HTCBrowserCustomizationChangeReceiver.BROADCAST_INTENT_ACTION_CUSTOMIZATION);
        runBookmarkServiceUntilBothBookmarksAreIn();
    }

    @Test
    public void forceChangeSetsMaxTabsAndUaString() {
        Bundle settings = new Bundle();
        // Force change values are strings: max tabs arrives as the text 5 and is read back as the
        // number 5.
        settings.putBundle("max_tabs", item("value", "5"));
        settings.putBundle("ua_string", item("value", "TestAgent/1.0"));
        putCustomization("force_change_Browser", settings);

        broadcast(HTCBrowserCustomizationChangeReceiver.BROADCAST_INTENT_ACTION_CUSTOMIZATION_FORCE);

        assertEquals(5, BrowserSettings.getInstance().getMaxTabs());
        // The user agent ends up in shared preferences under default_ua_string.
        assertEquals("TestAgent/1.0", PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("default_ua_string", null));
    }

    @Test
    public void homePageOnlyReasonSetsTheHomePageAndStartsNoBookmarkService() {
        Bundle settings = new Bundle();
        settings.putBundle("homepage", item("url", "http://home.example.com/"));
        putCustomization("application_Browser", settings);

        // The customized reason extra limits the receiver to the home page: the home page is
        // applied and no bookmark service is started.
        mContext.sendBroadcast(new Intent(HTCBrowserCustomizationChangeReceiver.BROADCAST_INTENT_ACTION_CUSTOMIZATION)
                .setPackage(mContext.getPackageName())
                .putExtra("com.htc.CUSTOMIZED_REASON", HTCBrowserCustomizationChangeReceiver.CUSTOMIZE_HOMEPAGE_ONLY));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://home.example.com/", BrowserSettings.getInstance().getHomePage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Types text into the browser's URL field and hands the browser the page that opens, as Android does. */
    private static String typeInUrlField(ActivityController<BrowserActivity> c, String text) {
        // Focus, text, and an Enter down and up mimic typing. The browser then starts itself with
        // a new intent, which is fed back through newIntent so the tab loads the result.
        TextView url = (TextView) c.get().findViewById(R.id.url);
        url.requestFocus();
        url.setText(text);
        url.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        url.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        c.newIntent(shadowOf(c.get()).getNextStartedActivity());
        return c.get().getController().getCurrentTopWebView().getUrl();
    }

    @Test
    public void typedWordsAreSearchedWithTheDefaultEngineThenWithTheCustomizedOne() {
        BrowserActivityTest.acceptTermsAsStored();
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class).setup();
        // Words that are not an address are searched with the default engine, with spaces encoded
        // as plus signs.
        assertEquals("https://www.google.com/search?q=cheap+flights+rome",
                typeInUrlField(c, "cheap flights rome"));

        Bundle settings = new Bundle();
        settings.putBundle("search_engine", item("value", "baidu"));
        // Changing the engine through the force change table changes the search URL used for the
        // same words.
        putCustomization("force_change_Browser", settings);
        broadcast(HTCBrowserCustomizationChangeReceiver.BROADCAST_INTENT_ACTION_CUSTOMIZATION_FORCE);
        assertEquals("https://www.baidu.com/s?ie=utf-8&wd=cheap+flights+rome",
                typeInUrlField(c, "cheap flights rome"));

        // An engine with no record in res (bing has an id only) falls back to the default.
        BrowserSettings.getInstance().setSearchEngine("bing");
        assertEquals("https://www.google.com/search?q=cheap+flights+rome",
                typeInUrlField(c, "cheap flights rome"));
    }
}
