/*
 * Tests bottom-bar buttons of a browser started with the terms already accepted. The bookmarks
 * button starts the bookmarks screen for a result. The test taps a row there and hands the result
 * back so the tab loads it, then checks that the Later button asks for the saved page instead. The
 * add button opens a four-item list whose add-to-home-screen item pins one shortcut to the current
 * page.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.GridView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import porting.android.provider.BrowserContract;

@RunWith(RobolectricTestRunner.class)
public class HtcBottomBarTest {

    private BrowserActivity mBrowser;

    @Before
    public void startBrowser() {
        BrowserActivityTest.acceptTermsAsStored();
        mBrowser = Robolectric.setupActivity(BrowserActivity.class);
    }

    @Test
    public void bookmarksButtonOpensTheBookmarksScreenWhosePickLoadsInTheTab() throws Exception {
        ContentValues values = new ContentValues();
        values.put("title", "Alpha");
        values.put("url", "http://alpha.example/");
        mBrowser.getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, values);

        mBrowser.findViewById(R.id.tab_bookmarks).performClick();
        ShadowActivity.IntentForResult started = shadowOf(mBrowser).getNextStartedActivityForResult();
        assertEquals(HtcBmTabContainer.class.getName(), started.intent.getComponent().getClassName());
        // One screen class serves bookmarks and saved pages; the STARTING_PAGE extra picks which
        // page it opens on.
        assertEquals(HtcBmTabContainer.BOOKMARKS_PAGE, started.intent.getStringExtra(HtcBmTabContainer.STARTING_PAGE));

        HtcBmTabContainer bookmarks = Robolectric.buildActivity(HtcBmTabContainer.class, started.intent).setup().get();
        final GridView grid = bookmarks.mActiveChild.mHtcGrid;
        // The grid's rows arrive from a loader on another thread, so the looper runs until at
        // least one row is there.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getCount() > 0;
            }
        });
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        // The bookmarks screen's result is passed to the browser by hand, since activities started
        // for a result do not report back on their own here.
        shadowOf(mBrowser).receiveResult(started.intent, shadowOf(bookmarks).getResultCode(),
                shadowOf(bookmarks).getResultIntent());
        assertEquals("http://alpha.example/", mBrowser.getController().getCurrentTopWebView().getUrl());

        mBrowser.findViewById(R.id.later).performClick();
        assertEquals(HtcBmTabContainer.SAVED_PAGE, shadowOf(mBrowser).getNextStartedActivityForResult()
                .intent.getStringExtra(HtcBmTabContainer.STARTING_PAGE));
    }

    @Test
    public void addToHomeScreenPinsAShortcutToTheCurrentPage() {
        mBrowser.findViewById(R.id.add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, dialog.getListView().getCount());
        // Controller.ADD_TO_HOME_SCREEN serves as the list position, so it must match that item's
        // index in the dialog.
        shadowOf(dialog).clickOnItem(Controller.ADD_TO_HOME_SCREEN);

        List<ShortcutInfo> pinned = mBrowser.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one shortcut must be pinned, carrying a VIEW intent for the URL the tab shows.
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(Intent.ACTION_VIEW, shortcut.getAction());
        assertEquals(mBrowser.getController().getCurrentTopWebView().getUrl(), shortcut.getDataString());
    }
}
