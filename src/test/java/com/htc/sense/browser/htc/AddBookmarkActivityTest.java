/*
 * Robolectric tests for the add-bookmark screen, opened directly from title and url extras or
 * reached from the browser's add dialog and overflow menu. The start helper builds the screen from
 * extras, bookmark reads one stored row back by url, and browser leaves a loaded page so the
 * browser paths have a current url to pass on. Each test then checks the stored row's title,
 * parent and folder columns. For an empty title, it checks that no row was written and the screen
 * stayed open.
 */
package com.htc.sense.browser.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;
import com.htc.sense.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;

import porting.android.provider.BrowserContract;

@RunWith(RobolectricTestRunner.class)
public class AddBookmarkActivityTest {

    /**
     * Builds the screen and takes it through create, start and resume, so tests see it as a user
     * would after opening it.
     */
    private static AddBookmarkActivity start(String title, String url) {
        Intent intent = new Intent().putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(AddBookmarkActivity.class, intent).setup().get();
    }

    /**
     * Asks for title, parent and folder in that order, so callers read them as columns 0, 1 and 2.
     */
    private static Cursor bookmark(Activity activity, String url) {
        Cursor c = activity.getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI,
                new String[] { "title", "parent", "folder" }, "url = ?", new String[] { url }, null);
        // Returns the cursor already on the first match, or null when no row has that url; the
        // cursor is left open for the caller.
        return c.moveToFirst() ? c : null;
    }

    /** The browser, terms accepted, showing http://example.com/page. */
    private static BrowserActivity browser() {
        BrowserActivityTest.acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        browser.getController().loadUrl("http://example.com/page");
        // Runs the work queued on the main looper by loadUrl, so the page is current before a test
        // asks for its url.
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    @Test
    public void addToDialogBookmarkOpensItForTheCurrentPage() {
        BrowserActivity browser = browser();
        browser.findViewById(R.id.add).performClick();
        // Its first row is bookmark.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The bookmark row starts AddBookmarkActivity rather than storing anything itself, and
        // passes the page url as an extra.
        Intent add = shadowOf(browser).getNextStartedActivity();
        assertEquals(AddBookmarkActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("http://example.com/page", add.getStringExtra("url"));
    }

    @Test
    public void overflowMenuAddsTheCurrentPage() {
        BrowserActivity browser = browser();
        browser.findViewById(R.id.menu_btn).performClick();
        // Advances the main looper 100 ms so delayed work from the menu click runs and the popup
        // list exists before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowListPopupWindow.getLatestListPopupWindow().getListView().findViewById(R.id.add_btn).performClick();

        Intent add = shadowOf(browser).getNextStartedActivity();
        assertEquals("http://example.com/page", add.getStringExtra("url"));
        // Builds the add screen from the exact intent the browser started, so the url under test
        // is the one the browser sent.
        AddBookmarkActivity activity = Robolectric.buildActivity(AddBookmarkActivity.class, add).setup().get();
        // The engine stand-in gives pages no title: the user names the bookmark.
        ((EditText) activity.findViewById(R.id.title)).setText("Example page");
        activity.mDoneButton.performClick();
        Cursor c = bookmark(activity, "http://example.com/page");
        assertEquals("Example page", c.getString(0));
        // With no folder picked, the bookmark goes under id 1, the same id the picker is opened
        // with in the next test.
        assertEquals(1L, c.getLong(1));
    }

    @Test
    public void doneAddsTheBookmarkToThePickedFolder() {
        AddBookmarkActivity activity = start("Example", "http://example.com/");
        ContentValues folder = new ContentValues();
        folder.put("title", "News");
        folder.put("folder", 1);
        // folder=1 makes this row a folder; its new id is the last path segment of the returned
        // uri.
        Uri uri = activity.getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, folder);
        long folderId = Long.parseLong(uri.getLastPathSegment());

        activity.findViewById(R.id.folder).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(FolderPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is told the current folder, still 1 before any pick.
        assertEquals(1L, pick.getLongExtra("id", 0));
        // Delivers the picker's answer through the activity-result path, as if the user had chosen
        // News.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("id", folderId).putExtra("title", "News"));

        activity.mDoneButton.performClick();
        Cursor c = bookmark(activity, "http://example.com/");
        assertNotNull(c);
        assertEquals("Example", c.getString(0));
        assertEquals(folderId, c.getLong(1));
        // A folder value of 0 means the saved row is a plain bookmark, not a folder.
        assertEquals(0, c.getInt(2));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyTitleIsRefused() {
        AddBookmarkActivity activity = start("", "http://example.com/empty");
        activity.mDoneButton.performClick();
        // Done with an empty title neither finishes nor stores; the title field carries an error
        // instead.
        assertFalse(activity.isFinishing());
        assertNotNull(((EditText) activity.findViewById(R.id.title)).getError());
        assertEquals(null, bookmark(activity, "http://example.com/empty"));
    }
}
