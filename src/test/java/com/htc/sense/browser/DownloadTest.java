/*
 * Drives the browser's download path under Robolectric. Each test starts the browser with the
 * terms already accepted, then calls the web view's stored download listener as the engine would.
 * It then reads DownloadManager's queue to see what was requested. With the save dialog on, the
 * listener only starts a save activity for a result, and nothing is queued until that result is
 * fed back. With the dialog off, the request is queued at once. An impossible length starts the
 * storage-full screen instead.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.htc.sense.browser.htc.ui.StorageFullDialog;
import com.htc.sense.browser.htc.util.HtcSaveDownloadFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The file name in this URL differs from the one in the Content-Disposition header that
     * download passes, so the assertions show which name the browser picks.
     */
    private static final String URL = "http://example.com/files/report.pdf";

    private BrowserActivity mBrowser;

    @Before
    public void startBrowser() {
        BrowserActivityTest.acceptTermsAsStored();
        mBrowser = Robolectric.setupActivity(BrowserActivity.class);
    }

    /** Plays the engine: calls the download listener the tab gave its web view. */
    private void download(long length) {
        // The listener is read by reflection from the field named mDownloadListener, so renaming
        // that field breaks these tests at run time, not at compile time.
        DownloadListener listener = ReflectionHelpers.getField(
                mBrowser.getController().getCurrentTopWebView(), "mDownloadListener");
        listener.onDownloadStart(URL, "TestAgent", "attachment; filename=\"annual.pdf\"",
                "application/pdf", length);
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** The URL and destination of each request DownloadManager holds. */
    private String enqueued() {
        DownloadManager dm = (DownloadManager) mBrowser.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        StringBuilder sb = new StringBuilder();
        // Rows are joined with no separator, so an empty queue gives the empty string and one
        // request gives exactly URL -> file URI, which is the form the assertions compare.
        while (c.moveToNext()) {
            sb.append(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))).append(" -> ")
                    .append(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void saveDialogNamesTheDownload() {
        download(1000);
        Intent save = shadowOf(mBrowser).getNextStartedActivityForResult().intent;
        assertEquals(HtcSaveDownloadFileActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("annual.pdf", save.getStringExtra("hint"));
        // The hint is the header's file name, not the one in the URL, and nothing is queued until
        // the save activity's result comes back.
        assertEquals("", enqueued());

        Activity dialogActivity = Robolectric.buildActivity(HtcSaveDownloadFileActivity.class, save)
                .setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.save_file_name_view)).setText("mine.pdf");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Results do not travel between activities here on their own, so the dialog activity's
        // result code and intent are handed to the browser by hand; this delivery is what queues
        // the file under the edited name.
        shadowOf(mBrowser).receiveResult(save, shadowOf(dialogActivity).getResultCode(),
                shadowOf(dialogActivity).getResultIntent());
        assertEquals(URL + " -> " + Uri.fromFile(new File(downloads(), "mine.pdf")), enqueued());
        assertEquals(mBrowser.getString(R.string.download_pending), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogOffDownloadsAtOnce() {
        BrowserSettings.getInstance().setPrefDownloadBehavior(false);
        download(1000);
        // With the preference false, no activity is started and the header's file name goes
        // straight into the queue.
        assertNull(shadowOf(mBrowser).getNextStartedActivity());
        assertEquals(URL + " -> " + Uri.fromFile(new File(downloads(), "annual.pdf")), enqueued());
    }

    @Test
    public void tooLargeShowsStorageFull() {
        BrowserSettings.getInstance().setPrefDownloadBehavior(false);
        // A length of Long.MAX_VALUE bytes cannot fit in the download directory, so the
        // storage-full screen starts and the queue stays empty.
        download(Long.MAX_VALUE);
        assertEquals(StorageFullDialog.class.getName(),
                shadowOf(mBrowser).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", enqueued());
    }
}
