/*
 * Robolectric tests of the save-download dialog activity, started with a suggested file name,
 * folder and MIME type as extras. The dialog's name field starts with the suggested name. Pressing
 * OK with an acceptable name returns RESULT_OK, with the name under "hint" and the unchanged
 * folder under "hint_path", and finishes the activity. A blank name, or one with a forbidden
 * character, shows a toast and keeps the activity open. Every test goes through start, then the
 * name field, then clickOk, in that order.
 */
package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.htc.sense.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HtcSaveDownloadFileActivityTest {

    @Test
    public void goodNameReturnsNameAndPath() {
        Activity a = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("page.html", name(dialog).getText().toString());
        // Edited so that the returned name can be told apart from the suggested name passed in.
        name(dialog).setText("saved.html");
        clickOk(dialog);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("saved.html", result.getStringExtra("hint"));
        assertEquals("/sdcard/Download", result.getStringExtra("hint_path"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyNameShowsToastAndStays() {
        // Three spaces count as no name, so the check looks past whitespace rather than only at
        // length zero.
        assertRefused("   ", R.string.htc_no_filename);
    }

    @Test
    public void illegalCharacterShowsToastAndStays() {
        // A '?' in the name is enough to be refused, even with a valid extension.
        assertRefused("a?b.html", R.string.htc_special_character);
    }

    /**
     * The toast text is compared with the resolved string resource; isFinishing staying false
     * shows that the user is left in the dialog to correct the name.
     */
    private static void assertRefused(String name, int toast) {
        Activity a = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        name(dialog).setText(name);
        clickOk(dialog);
        assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    private static Activity start() {
        Intent intent = new Intent().putExtra("hint", "page.html")
                .putExtra("hint_path", "/sdcard/Download").putExtra("mime_type", "text/html");
        // setup runs create, start and resume, so the dialog is already showing when this returns
        // and getLatestDialog finds it.
        return Robolectric.buildActivity(HtcSaveDownloadFileActivity.class, intent).setup().get();
    }

    private static TextView name(AlertDialog dialog) {
        return (TextView) dialog.findViewById(R.id.save_file_name_view);
    }

    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains work that the click posted to the main looper, such as the toast or finish,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
