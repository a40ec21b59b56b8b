/*
 * Checks the low-storage dialog activity. Launching it shows an alert, and the positive button
 * starts the system's application management screen and finishes the activity. The negative button
 * finishes it without starting anything.
 */
package com.htc.sense.browser.htc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StorageFullDialogTest {

    @Test
    public void settingsOpensApplicationManagement() {
        Activity a = Robolectric.setupActivity(StorageFullDialog.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's title is compared with the exact text it shows.
        assertEquals("Storage low", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.settings.ManageApplications", next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelFinishes() {
        Activity a = Robolectric.setupActivity(StorageFullDialog.class);
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Cancel starts no activity, so the next started activity is null.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    /**
     * Clicks one dialog button and idles the main looper so the click's work and any finish have
     * run before the checks.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
