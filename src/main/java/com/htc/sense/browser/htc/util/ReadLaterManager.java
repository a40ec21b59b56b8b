/*
 * Manages read later pages as rows of the provider's read_later table plus files on disk.
 * saveWebViewToReadLater writes the web view's page to an archive file and inserts a row only once
 * the engine reports the saved path. Removal deletes a row's files before the row itself. The
 * column constants and cursor getters are shared with the screens that show the list, and the
 * dialogs put removal and clearing behind a confirmation.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.EditReadLaterActivity;

import java.io.File;

import org.quateza.swe.WebView;

import porting.android.provider.BrowserContract;

/**
 * Read later pages: rows of the provider's read_later table, each with the page's title, URL and
 * the web archive file the page was saved to. The files live in one folder of the app's files.
 */
public class ReadLaterManager {

    private static final String LOGTAG = "ReadLaterManager";

    private static final String WEB_ARCHIVE_FOLDER = "webarchive";
    private static final String WEB_ARCHIVE_SUFFIX = ".webarchivexml";

    /**
     * A single row's URI is this one with the row id appended, as removeReadLater builds it.
     */
    public static final Uri READ_LATER_URI = Uri.withAppendedPath(BrowserContract.AUTHORITY_URI, "read_later");
    /** The rows in the default folder. */
    public static final Uri READ_LATER_URI_DEFAULT_FOLDER = Uri.withAppendedPath(READ_LATER_URI, "folder");

    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String WEB_ARCHIVE_PATH = "web_archive_path";
    public static final String WEB_VIEW_PICTURE_PATH = "web_view_picture_path";

    /** Request code of EditReadLaterActivity. */
    public static final int EDIT_READ_LATER = 2;

    /** The folder that holds the saved read later pages. */
    public static String getWebArchiveFolderPath(Context context) {
        // Resolves to the webarchive folder under the app's files directory, for example
        // <filesDir>/webarchive.
        return new File(context.getFilesDir(), WEB_ARCHIVE_FOLDER).getPath();
    }

    public static String getTitle(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the column;
        // the same holds for the two getters below.
        return cursor.getString(cursor.getColumnIndexOrThrow(TITLE));
    }

    public static String getWebArchivePath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(WEB_ARCHIVE_PATH));
    }

    public static String getWebViewPicturePath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(WEB_VIEW_PICTURE_PATH));
    }

    /**
     * Saves the page the web view shows into the archive folder and adds it to the reading list
     * once the engine has written the file. A toast tells whether it was saved.
     */
    public static void saveWebViewToReadLater(final Context context, final WebView webView) {
        final String url = webView.getUrl();
        File folder = new File(getWebArchiveFolderPath(context));
        // An empty URL, or an archive folder that is missing and cannot be created, ends with the
        // not-saved toast and writes no file and no row.
        if (TextUtils.isEmpty(url) || (!folder.isDirectory() && !folder.mkdirs())) {
            Toast.makeText(context, R.string.read_later_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        String title = webView.getTitle();
        // A page without a title is listed under its URL.
        final String pageTitle = TextUtils.isEmpty(title) ? url : title;
        // The file is named by the current time in milliseconds plus the suffix, for example
        // 123456.webarchivexml inside the archive folder.
        String path = new File(folder, System.currentTimeMillis() + WEB_ARCHIVE_SUFFIX).getPath();
        // The callback runs later with the path the engine saved to, or with null. The row is
        // built only then, so no row is added when the engine reports no path.
        webView.saveWebArchive(path, false, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String savedPath) {
                Uri row = null;
                if (savedPath != null) {
                    ContentValues values = new ContentValues();
                    values.put(TITLE, pageTitle);
                    values.put(URL, url);
                    values.put(WEB_ARCHIVE_PATH, savedPath);
                    // insert returns null when the provider adds no row, and that null switches
                    // the toast to not saved.
                    row = context.getContentResolver().insert(READ_LATER_URI, values);
                }
                Log.d(LOGTAG, "saved " + url + " as " + row);
                Toast.makeText(context, row != null ? R.string.read_later_saved
                        : R.string.read_later_not_saved, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null paths are skipped, for example a row with no picture file; the result of the delete is
     * ignored.
     */
    private static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Removes one row and its files. */
    private static boolean removeReadLater(ContentResolver resolver, long id, String webArchivePath,
            String webViewPicturePath) {
        deleteFile(webArchivePath);
        deleteFile(webViewPicturePath);
        // Files go first, then the row. Returns true only when exactly one row was deleted.
        return resolver.delete(ContentUris.withAppendedId(READ_LATER_URI, id), null, null) == 1;
    }

    /** Asks before removing the page; onRemoved, when given, runs after the removal. */
    public static void displayRemoveReadLaterDialog(final long id, String title,
            final String webArchivePath, final String webViewPicturePath, final Activity activity,
            final Runnable onRemoved) {
        // The title fills the warning message's format argument. Cancel just closes the dialog; OK
        // removes the row on the calling thread and then runs onRemoved.
        new HtcAlertDialog.Builder(activity)
                .setTitle(R.string.remove_read_later)
                .setMessage(activity.getString(R.string.delete_read_later_warning, title))
                .setNegativeButton(R.string.va_cancel, null)
                .setPositiveButton(R.string.va_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeReadLater(activity.getContentResolver(), id, webArchivePath,
                                webViewPicturePath);
                        if (onRemoved != null) {
                            onRemoved.run();
                        }
                    }
                }).create().show();
    }

    /** Asks before clearing the reading list, then clears it in the background. */
    public static void clearReadLaterWithWarning(final Activity activity) {
        new HtcAlertDialog.Builder(activity)
                .setTitle(R.string.va_clear)
                .setMessage(R.string.pref_privacy_clear_readlater_dlg)
                .setNegativeButton(R.string.va_cancel, null)
                .setPositiveButton(R.string.va_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ContentResolver resolver = activity.getContentResolver();
                        // Clearing runs in an AsyncTask, so the dialog closes at once and nothing
                        // is told when the clearing ends.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                clearReadLater(resolver);
                                return null;
                            }
                        }.execute();
                    }
                }).create().show();
    }

    /** Removes every read later row and the files they name. */
    public static void clearReadLater(ContentResolver resolver) {
        // Only the two path columns are queried: index 0 is the archive and index 1 is the
        // picture.
        Cursor c = resolver.query(READ_LATER_URI,
                new String[] { WEB_ARCHIVE_PATH, WEB_VIEW_PICTURE_PATH }, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    deleteFile(c.getString(0));
                    deleteFile(c.getString(1));
                }
            } finally {
                // Closes the cursor even if a file delete throws.
                c.close();
            }
        }
        // Rows are deleted only after their file paths have been read and the files removed.
        resolver.delete(READ_LATER_URI, null, null);
    }

    public static void startEditReadLaterActivityWithFolder(Activity activity, long folderId) {
        Intent intent = new Intent(activity, EditReadLaterActivity.class);
        // The folder id travels as the _id extra, and the result comes back under request code
        // EDIT_READ_LATER.
        intent.putExtra("_id", folderId);
        activity.startActivityForResult(intent, EDIT_READ_LATER);
    }
}
