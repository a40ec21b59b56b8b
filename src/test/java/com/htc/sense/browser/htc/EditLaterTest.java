/*
 * Tests the edit screens for saved read-later pages and watch-later clips, reached the way a user
 * reaches them, from the saved pages container's edit menu. Rows are inserted straight into the
 * providers. editFromSavedPages then opens the right edit screen, first switching tabs by label
 * when one is given. deleteRow waits for both rows, ticks one, presses Done and waits for the
 * screen to finish. Rows left are counted by title; for read later the marked page's archive file
 * must also be gone. A last test recreates the watch-later screen right after Done and requires
 * the deletion to finish anyway.
 */
package com.htc.sense.browser.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.sense.browser.HtcBmTabContainer;
import com.htc.sense.browser.Idle;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.ReadLaterManager;
import com.htc.sense.browser.htc.util.WatchLaterManager;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditLaterTest {

    /**
     * The application's resolver, shared by helpers and tests so rows inserted here are the ones
     * the screens load.
     */
    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    private int count(Uri uri, String title) {
        // A null title counts every row; otherwise only rows whose title matches exactly.
        Cursor c = mResolver.query(uri, null, title == null ? null : "title = ?",
                title == null ? null : new String[] { title }, null);
        // The cursor is closed even if getCount throws.
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** The saved pages' edit screen of the given tab, started from the tab's menu. */
    private static <T extends Activity> T editFromSavedPages(Class<T> screen, String tab) throws Exception {
        HtcBmTabContainer saved = Robolectric.buildActivity(HtcBmTabContainer.class, new Intent()
                .putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.SAVED_PAGE)).setup().get();
        // Null keeps the default tab; otherwise every touchable TextView whose text equals the
        // label is clicked.
        if (tab != null) {
            for (View v : saved.getWindow().getDecorView().getTouchables()) {
                if (v instanceof TextView && tab.equals(((TextView) v).getText().toString())) {
                    v.performClick();
                }
            }
        }
        // Lets the tab switch settle so the edit menu item acts on the tab now shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(saved).clickMenuItem(R.id.edit_menu_id));
        // The edit screen is started for a result; its intent is reused to build that screen here.
        Intent edit = shadowOf(saved).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(screen, edit).setup().get();
    }

    /** Marks the row titled title for deletion, presses Done and waits for the screen to close. */
    private static void deleteRow(final HtcDialogLikedActivity page, String title) throws Exception {
        final ListView list = (ListView) page.findViewById(R.id.list_content);
        // Every caller inserts exactly two rows, so the wait ends once both are laid out.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            HtcListItem2LineText text = (HtcListItem2LineText) row.findViewById(R.id.textline);
            // The first child of the two-line text is the title line, compared against the wanted
            // title.
            if (((TextView) text.getChildAt(0)).getText().toString().equals(title)) {
                row.findViewById(R.id.delete_check_box).performClick();
            }
        }
        // The Done label counts marked rows, so "(1)" proves exactly one row was ticked.
        assertEquals(page.getString(R.string.done) + " (1)", page.mDoneButton.getText().toString());
        page.mDoneButton.performClick();
        // Done does not finish the screen at once, so the helper polls until it is finishing.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** Two clips, one and two, in the watch list. */
    private void addClips() {
        for (String title : new String[] { "one", "two" }) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("embed_html", "<iframe src=\"http://video.example/" + title + "\"></iframe>");
            values.put("is_html5_video", 1);
            mResolver.insert(WatchLaterManager.WATCH_LATER_URI, values);
        }
    }

    @Test
    public void editReadLaterDeletesAMarkedPageAndItsArchive() throws Exception {
        // An empty file in the app files dir is alpha's archive; beta is stored with a null path.
        File archive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c.webarchivexml");
        archive.createNewFile();
        for (String title : new String[] { "alpha", "beta" }) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("url", "http://" + title + ".example/");
            values.put("web_archive_path", title.equals("alpha") ? archive.getPath() : null);
            mResolver.insert(ReadLaterManager.READ_LATER_URI, values);
        }
        deleteRow(editFromSavedPages(EditReadLaterActivity.class, null), "alpha");
        assertEquals(0, count(ReadLaterManager.READ_LATER_URI, "alpha"));
        assertEquals(1, count(ReadLaterManager.READ_LATER_URI, "beta"));
        // Deleting alpha's row must also delete the file named in its web_archive_path.
        assertFalse(archive.exists());
    }

    @Test
    public void editWatchLaterDeletesAMarkedClip() throws Exception {
        addClips();
        // Watch later is not the starting tab, so its label is read from resources and clicked
        // first.
        deleteRow(editFromSavedPages(EditWatchLaterActivity.class,
                RuntimeEnvironment.getApplication().getString(R.string.tab_watch_later)), "two");
        assertEquals(0, count(WatchLaterManager.WATCH_LATER_URI, "two"));
        assertEquals(1, count(WatchLaterManager.WATCH_LATER_URI, "one"));
    }

    @Test
    public void editWatchLaterSurvivesBeingTurnedWhileSaving() throws Exception {
        addClips();
        EditWatchLaterActivity page = editFromSavedPages(EditWatchLaterActivity.class,
                RuntimeEnvironment.getApplication().getString(R.string.tab_watch_later));
        final ListView list = (ListView) page.findViewById(R.id.list_content);
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // Ticks the second row whatever its title; this test only counts what remains.
        list.getChildAt(1).findViewById(R.id.delete_check_box).performClick();
        page.mDoneButton.performClick();
        // Recreating straight after Done tears the screen down while its save may still be
        // running.
        page.recreate();
        // One clip left out of two shows the deletion went through despite the recreation.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return count(WatchLaterManager.WATCH_LATER_URI, null) == 1;
            }
        });
        // Drains leftover tasks so any late callback into the destroyed screen runs inside the
        // test and fails it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
