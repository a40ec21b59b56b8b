/*
 * Tests the combined bookmark edit page, opened from the bookmarks tab's edit menu over three root
 * bookmarks A, B and C. start stores them at positions 0 to 2 and waits for three rows, stored
 * reads the root titles by position, and touch sends raw events to the list to drive drag
 * reordering. One test drags and marks a row for deletion, then checks both changes reach the
 * provider when Done is pressed. The other edits a title through AddBookmarkActivity and checks
 * that Cancel restores it.
 */
package com.htc.sense.browser.htc.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.htc.sense.browser.HtcBmTabContainer;
import com.htc.sense.browser.Idle;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.AddBookmarkActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import porting.android.provider.BrowserContract;

@RunWith(RobolectricTestRunner.class)
public class CombinedEditBookmarkPageTest {

    /**
     * Set by start and read by row and touch, so those helpers work only after start.
     */
    private ListView mList;

    private CombinedEditBookmarkPage start() throws Exception {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        String[] titles = { "A", "B", "C" };
        for (int i = 0; i < titles.length; i++) {
            ContentValues values = new ContentValues();
            values.put("title", titles[i]);
            values.put("url", "http://" + titles[i].toLowerCase() + ".example/");
            // Positions 0, 1 and 2 give the A, B, C order that stored reports.
            values.put("position", i);
            cr.insert(BrowserContract.Bookmarks.CONTENT_URI, values);
        }
        // The bookmarks screen's edit action starts the page.
        HtcBmTabContainer bookmarks = Robolectric.buildActivity(HtcBmTabContainer.class, new Intent()
                .putExtra(HtcBmTabContainer.STARTING_PAGE, HtcBmTabContainer.BOOKMARKS_PAGE)).setup().get();
        shadowOf(bookmarks).clickMenuItem(R.id.bookmark_edit_menu_id);
        // Built from the intent the edit action started for a result, so the page gets the same
        // extras.
        CombinedEditBookmarkPage page = Robolectric.buildActivity(CombinedEditBookmarkPage.class,
                shadowOf(bookmarks).getNextStartedActivityForResult().intent).setup().get();
        mList = (ListView) page.findViewById(R.id.list_content);
        // Rows appear asynchronously; three children means every bookmark is shown.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return mList.getChildCount() == 3;
            }
        });
        return page;
    }

    /** The titles in the root folder, by position. */
    private static List<String> stored() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                BrowserContract.Bookmarks.buildFolderUri(1), new String[] { "title" }, null, null, "position");
        List<String> titles = new ArrayList<String>();
        while (c.moveToNext()) {
            titles.add(c.getString(0));
        }
        c.close();
        return titles;
    }

    private ArrangeBookmarkItem row(int position) {
        // The child index matches the list position only while the list is unscrolled; three rows
        // fit on screen.
        return (ArrangeBookmarkItem) mList.getChildAt(position);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal because each event is sent at once; meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        mList.dispatchTouchEvent(event);
        // Returns the event to the shared pool once dispatched.
        event.recycle();
    }

    @Test
    public void dragAndDeleteAreStoredOnDone() throws Exception {
        CombinedEditBookmarkPage page = start();
        // Drag C by its handle onto the first row.
        View handle = row(2).findViewById(R.id.dragger);
        // Maps the handle's bounds into list coordinates so the drag starts at the handle's
        // centre.
        Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        mList.offsetDescendantRectToMyCoords(handle, rect);
        // The drop point is the vertical middle of row 0, in list coordinates.
        float y = row(0).getTop() + row(0).getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(MotionEvent.ACTION_MOVE, rect.centerX(), y);
        touch(MotionEvent.ACTION_UP, rect.centerX(), y);
        shadowOf(Looper.getMainLooper()).idle();
        // After the drag the rows read C, A, B.
        assertEquals("C", row(0).getTitle());

        // Mark A, now second, for deletion; Done (portrait: footer_btn2) counts it.
        row(1).getChildAt(0).performClick();
        assertEquals("Done (1)", ((android.widget.TextView) page.findViewById(R.id.footer_btn2)).getText().toString());

        page.findViewById(R.id.footer_btn2).performClick();
        final CombinedEditBookmarkPage done = page;
        // Done does not finish the page at once, so the test polls until it is finishing.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return done.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("order_changed", false));
        // Moving C to the front and deleting A leaves C then B in the root.
        assertEquals(List.of("C", "B"), stored());
    }

    @Test
    public void cancelUndoesAnEdit() throws Exception {
        CombinedEditBookmarkPage page = start();
        // The row's edit button opens AddBookmarkActivity.
        row(0).findViewById(R.id.edit_button).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        AddBookmarkActivity add = Robolectric.buildActivity(AddBookmarkActivity.class, edit).setup().get();
        ((EditText) add.findViewById(R.id.title)).setText("A2");
        // footer_btn2 is Done here too; stored already shows A2 before the page receives the
        // result.
        add.findViewById(R.id.footer_btn2).performClick();
        // Hands the add screen's result code and intent to the edit page through its
        // activity-result path.
        shadowOf(page).receiveResult(edit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(List.of("A2", "B", "C"), stored());

        // footer_btn1 is Cancel: it finishes the page and puts the edited title back to A.
        page.findViewById(R.id.footer_btn1).performClick();
        assertTrue(page.isFinishing());
        assertEquals(List.of("A", "B", "C"), stored());
    }
}
