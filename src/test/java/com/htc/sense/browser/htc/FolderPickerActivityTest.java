/*
 * Tests the folder picker, started on the root folder (id 1, "Bookmarks"), which hands back the
 * chosen folder's id and title as its result. One test adds a folder through the add dialog and
 * checks it is stored under the current selection and returned on Done. The other builds a
 * two-level tree, opens the middle folder and picks the inner one by its radio button. addFolder
 * writes folder rows straight to the provider and returns their new ids.
 */
package com.htc.sense.browser.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.sense.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import porting.android.provider.BrowserContract;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerActivityTest {

    private static FolderPickerActivity start() {
        // id and title name the folder shown as selected at start; 1 is the root.
        Intent intent = new Intent().putExtra("id", 1L).putExtra("title", "Bookmarks");
        return Robolectric.buildActivity(FolderPickerActivity.class, intent).setup().get();
    }

    private static long addFolder(Activity activity, String title, long parent) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        // folder=1 marks the row as a folder, and parent places it under the given folder id.
        values.put("folder", 1);
        values.put("parent", parent);
        Uri uri = activity.getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, values);
        // The insert uri ends with the new row's id, e.g. .../bookmarks/5 gives 5.
        return Long.parseLong(uri.getLastPathSegment());
    }

    @Test
    public void newFolderIsCreatedUnderTheSelectionAndPicked() {
        FolderPickerActivity activity = start();
        // Lets the folder list load before any button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.mAddButton.performClick();
        HtcAlertDialog dialog = (HtcAlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title)).setText("Travel");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = activity.getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI,
                new String[] { "_id", "parent", "folder" }, "title = ?", new String[] { "Travel" }, null);
        assertTrue(c.moveToFirst());
        // The new folder's parent is the selection when it was made, here the root.
        assertEquals(1L, c.getLong(1));
        assertEquals(1, c.getInt(2));

        activity.mDoneButton.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Done returns the new folder, since creating it also picked it.
        assertEquals(c.getLong(0), result.getLongExtra("id", 0));
        assertEquals("Travel", result.getStringExtra("title"));
    }

    @Test
    public void subFolderOpensAndItsRadioPicksIt() {
        // This instance is used only for its resolver: the folders must exist before the instance
        // under test loads its list.
        FolderPickerActivity probe = start();
        long work = addFolder(probe, "Work", 1);
        long projects = addFolder(probe, "Projects", work);
        FolderPickerActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows: the root (open), then its child Work, a group.
        assertEquals(2, activity.mListView.getCount());
        // Clicking Work's row, with its id as the row id, opens it and lists its children beneath.
        activity.mListView.performItemClick(activity.mListView.getChildAt(1), 1, work);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows: the root, Work (open), Projects.
        assertEquals(3, activity.mListView.getCount());
        // Row 2 is Projects; its radio button selects it without opening it.
        activity.mListView.getChildAt(2).findViewById(R.id.radio).performClick();

        activity.mDoneButton.performClick();
        assertEquals(projects, shadowOf(activity).getResultIntent().getLongExtra("id", 0));
        assertEquals("Projects", shadowOf(activity).getResultIntent().getStringExtra("title"));
    }
}
