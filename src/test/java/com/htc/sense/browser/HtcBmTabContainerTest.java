/*
 * Exercises the bookmarks and history screen against rows inserted straight into the content
 * provider. Each test inserts rows and builds the screen from an intent, either a new one or the
 * one the browser started. It waits with settle until the active grid shows the expected count,
 * then clicks, searches or goes back. Where the browser started the screen for a result, the test
 * passes the screen's result code and intent back and checks what the browser's tabs load.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import porting.android.provider.Browser;
import porting.android.provider.BrowserContract;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HtcBmTabContainerTest {

    private final ContentResolver mResolver =
            RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * A positive visits count also sets visits and the current time as date, which the history
     * tests rely on; zero leaves both columns unset. Returns the new row id, parsed from the last
     * segment of the returned URI.
     */
    private long insert(Uri uri, String title, String url, int position, int visits) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("position", position);
        if (visits > 0) {
            values.put("visits", visits);
            values.put("date", System.currentTimeMillis());
        }
        return Long.parseLong(mResolver.insert(uri, values).getLastPathSegment());
    }

    private static HtcBmTabContainer start(Intent intent) {
        return Robolectric.buildActivity(HtcBmTabContainer.class, intent).setup().get();
    }

    /** Lets the loaders, which query on a background thread, deliver their rows. */
    static GridView settle(final HtcBmTabContainer activity, final int count) throws Exception {
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                // Reads the grid of whichever child page is active at each poll, so it follows a
                // switch such as opening a folder or changing tab.
                return activity.mActiveChild.mHtcGrid.getCount() == count;
            }
        });
        // Returned only after the count matched; Idle.until fails the test if it never does.
        return activity.mActiveChild.mHtcGrid;
    }

    private static String title(GridView grid, int position) {
        View item = grid.getAdapter().getView(position, null, grid);
        // Item layouts differ between pages: the view with id label is read when the item has one,
        // otherwise the view with id title.
        TextView title = (TextView) item.findViewById(item.findViewById(R.id.label) != null ? R.id.label : R.id.title);
        return title.getText().toString();
    }

    @Test
    public void searchNarrowsTheListToMatchingTitlesOrUrls() throws Exception {
        insert(BrowserContract.Bookmarks.CONTENT_URI, "Alpha", "http://alpha.example/", 0, 0);
        insert(BrowserContract.Bookmarks.CONTENT_URI, "Beta", "http://news.example/", 1, 0);

        HtcBmTabContainer activity = start(new Intent());
        settle(activity, 2);
        activity.onSearchRequested();
        activity.mSearchBar.getAutoCompleteTextView().setText("NEWS");
        GridView grid = settle(activity, 1);
        assertEquals(1, grid.getCount());
        assertEquals("Beta", title(grid, 0));

        // Back first closes the search and brings back both rows; the activity must not finish.
        activity.onBackPressed();
        assertEquals(2, settle(activity, 2).getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFolderOpensInPlaceAndBackGoesUp() throws Exception {
        ContentValues folder = new ContentValues();
        folder.put("title", "Work");
        folder.put("folder", 1);
        // The folder is inserted without a URL, and its id becomes the parent of the next row. The
        // top level therefore lists Work and Top, and the folder holds one row.
        long folderId = Long.parseLong(mResolver.insert(BrowserContract.Bookmarks.CONTENT_URI, folder).getLastPathSegment());
        ContentValues inside = new ContentValues();
        inside.put("title", "Inside");
        inside.put("url", "http://inside.example/");
        inside.put("parent", folderId);
        mResolver.insert(BrowserContract.Bookmarks.CONTENT_URI, inside);
        insert(BrowserContract.Bookmarks.CONTENT_URI, "Top", "http://top.example/", 1, 0);

        HtcBmTabContainer activity = start(new Intent());
        GridView grid = settle(activity, 2);
        // Position 0 is expected to be the folder. Clicking it swaps the grid's contents in the
        // same activity instead of returning a result.
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        grid = settle(activity, 1);
        assertEquals("Inside", title(grid, 0));
        assertFalse(activity.isFinishing());

        // The first back goes from the folder to the top level; only the second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(2, settle(activity, 2).getCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createShortcutReturnsTheShortcutOfThePickedBookmark() throws Exception {
        insert(BrowserContract.Bookmarks.CONTENT_URI, "Alpha", "http://alpha.example/", 0, 0);

        HtcBmTabContainer activity = start(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        GridView grid = settle(activity, 1);
        // With ACTION_CREATE_SHORTCUT, a tap sets a result carrying the bookmark's title and a
        // VIEW intent for its URL, instead of opening the page.
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Alpha", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("http://alpha.example/", shortcut.getDataString());
        assertEquals(Intent.ACTION_VIEW, shortcut.getAction());
    }

    private static BrowserActivity browser() {
        BrowserActivityTest.acceptTermsAsStored();
        return Robolectric.setupActivity(BrowserActivity.class);
    }

    @Test
    public void aBookmarkLongPressedOpensInANewTab() throws Exception {
        insert(BrowserContract.Bookmarks.CONTENT_URI, "Alpha", "http://alpha.example/", 0, 0);
        BrowserActivity browser = browser();
        String home = browser.getController().getCurrentTopWebView().getUrl();
        browser.findViewById(R.id.tab_bookmarks).performClick();
        Intent started = shadowOf(browser).getNextStartedActivityForResult().intent;
        HtcBmTabContainer bookmarks = start(started);
        GridView grid = settle(bookmarks, 1);
        assertTrue(grid.getChildAt(0).performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The long-press menu has two items, and index 1 is the open-in-new-tab choice clicked
        // next.
        assertEquals(2, menu.getListView().getCount());
        assertEquals("Open in new tab", menu.getListView().getAdapter().getItem(1).toString());
        shadowOf(menu).clickOnItem(1);
        shadowOf(browser).receiveResult(started, shadowOf(bookmarks).getResultCode(),
                shadowOf(bookmarks).getResultIntent());
        TabControl tabs = browser.getController().getTabControl();
        // The picked URL opens in a second tab at index 1, while tab 0 keeps the home page.
        assertEquals(2, tabs.getTabCount());
        assertEquals("http://alpha.example/", tabs.getTab(1).getWebView().getUrl());
        assertEquals(home, tabs.getTab(0).getWebView().getUrl());
    }

    @Test
    public void aHistoryRowTappedLoadsInTheBrowser() throws Exception {
        insert(Browser.BOOKMARKS_URI, "Once", "http://once.example/", 0, 1);
        BrowserActivity browser = browser();
        browser.getController().bookmarksOrHistoryPicker(UI.ComboViews.History);
        Intent started = shadowOf(browser).getNextStartedActivityForResult().intent;
        HtcBmTabContainer history = start(started);
        // The home page the browser opened is in the history too.
        GridView grid = settle(history, 2);
        // The order of the two history rows is not assumed; the test finds which position holds
        // Once.
        int once = "Once".equals(title(grid, 0)) ? 0 : 1;
        grid.performItemClick(null, once, grid.getItemIdAtPosition(once));
        shadowOf(browser).receiveResult(started, shadowOf(history).getResultCode(),
                shadowOf(history).getResultIntent());
        assertEquals("http://once.example/", browser.getController().getCurrentTopWebView().getUrl());
    }

    @Test
    public void historyPageShowsBothTabsAndClearEmptiesHistory() throws Exception {
        insert(Browser.BOOKMARKS_URI, "Often", "http://often.example/", 0, 5);
        insert(Browser.BOOKMARKS_URI, "Once", "http://once.example/", 0, 1);

        // STARTING_PAGE set to history opens the history page first, so both inserted rows are
        // counted.
        HtcBmTabContainer activity = start(new Intent().putExtra(HtcBmTabContainer.STARTING_PAGE, "history"));
        GridView grid = settle(activity, 2);
        assertEquals(2, grid.getCount());

        // The host fragment's tab bar holds two tabs. The second switches to a most-visited page,
        // where Often, with 5 visits against 1, is listed first.
        ViewGroup tabs = (ViewGroup) ((HtcBmTabContainer.BmHostFragment) activity.getFragmentManager()
                .findFragmentById(R.id.bookmark_tab_container_host)).getTabBar();
        assertEquals(2, tabs.getChildCount());
        assertEquals("Most visited", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertTrue(activity.mActiveChild instanceof HtcMostVisitedPage);
        assertEquals("Often", title(settle(activity, 2), 0));
        // Switches back to the history tab, so the clear-history item is clicked from the history
        // page.
        tabs.getChildAt(0).performClick();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.clear_history_menu_id));
        assertEquals(0, settle(activity, 0).getCount());
        // Checks the provider as well as the grid: no row with a positive date may remain.
        Cursor c = mResolver.query(Browser.BOOKMARKS_URI, null, "date > 0", null, null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
