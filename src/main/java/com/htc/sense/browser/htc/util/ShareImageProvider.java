/*
 * Gives read access to image files in the app cache folder through content URIs made of the base
 * URI, the file path, and an optional query holding the MIME type. query returns a one-row cursor
 * of path, display name and MIME type. openFile opens the file read-only, delete removes it, and
 * getType returns the query text. These methods share getShareImageTempFileName to parse the path,
 * and openFile and delete also use isInTempFolder to reject any file outside the cache folder.
 * insert and update always throw.
 */
package com.htc.sense.browser.htc.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ShareImageProvider extends ContentProvider {

    public static final String SHARE_IMAGE_BASE_URI = "content://htcbrowser/share_image";
    /**
     * The cached prefix length lets the parsing methods cut the file path out by index.
     */
    public static final int SHARE_IMAGE_BASE_URI_LEN = SHARE_IMAGE_BASE_URI.length();

    public boolean onCreate() {
        return true;
    }

    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * The MIME type is the text after '?', so ".../share_image/x/a.png?image/png" gives
     * "image/png", and a URI without a query gives "" rather than null.
     */
    public String getType(Uri uri) {
        String ret;
        String suburi = uri.toString();
        if (!suburi.startsWith(SHARE_IMAGE_BASE_URI))
            throw new UnsupportedOperationException();

        String query = uri.getQuery();
        ret = query == null ? "" : query;
        return ret;
    }

    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String suburi = uri.toString();
        if (!suburi.startsWith(SHARE_IMAGE_BASE_URI))
            throw new UnsupportedOperationException();

        return getShareImageCursor(uri, suburi);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String suburi = uri.toString();
        if (!suburi.startsWith(SHARE_IMAGE_BASE_URI))
            throw new UnsupportedOperationException();

        // Returns 1 only when the file is under the cache folder and File.delete succeeds, and 0
        // otherwise.
        return deleteShareImageTempFile(suburi) ? 1 : 0;
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String suburi = uri.toString();
        ParcelFileDescriptor ret = null;
        // URIs outside the share-image prefix fall back to the base ContentProvider behaviour.
        if (!suburi.startsWith(SHARE_IMAGE_BASE_URI))
            ret = super.openFile(uri, mode);
        else if ("r".equals(mode)) {
            File file = new File(getShareImageTempFileName(suburi));
            if (!isInTempFolder(file))
                throw new FileNotFoundException((new StringBuilder()).append("Not a shared image: ").append(uri).toString());
            ret = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } else
            throw new FileNotFoundException((new StringBuilder()).append("Bad mode for ").append(uri).append(": ").append(mode).toString());
        return ret;
    }

    private boolean deleteShareImageTempFile(String suburi) {
        File file = new File(getShareImageTempFileName(suburi));
        return isInTempFolder(file) && file.delete();
    }

    // Shared images are temp files in the cache folder; no other file of the browser is served.
    private boolean isInTempFolder(File file) {
        try {
            // The canonical paths resolve ".." and links before comparing. The trailing separator
            // stops a sibling folder such as "cache2" from matching "cache".
            String folder = getContext().getCacheDir().getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folder);
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as outside the folder, so the
            // caller refuses it.
            return false;
        }
    }

    /**
     * The column order must match the order in which getShareImageCursor adds the row values.
     */
    private static final String shareimagerowtitles[] = {
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE
    };

    private Cursor getShareImageCursor(Uri uri, String suburi) {
        ArrayList row = new ArrayList(3);
        String mime = uri.getQuery();
        String fileName;
        if (mime == null) {
            fileName = suburi.substring(SHARE_IMAGE_BASE_URI_LEN);
            mime = "";
        } else
            fileName = getShareImageTempFileName(suburi);
        row.add(fileName);
        // The display name is the text after the last '/', so "/x/a.png" gives "a.png". If there
        // is no '/' or the path ends with one, the whole path is used.
        int p = fileName.lastIndexOf('/') + 1;
        if (p > 0 && p < fileName.length())
            row.add(fileName.substring(p));
        else
            row.add(fileName);
        row.add(mime);
        MatrixCursor mcursor = new MatrixCursor(shareimagerowtitles);
        mcursor.addRow(row);
        return mcursor;
    }

    private String getShareImageTempFileName(String suburi) {
        int q = suburi.indexOf('?');
        String fileName;
        // The cut at '?' happens only when it comes after the prefix, so
        // ".../share_image/x/a.png?image/png" yields "/x/a.png". A URI with no '?' keeps
        // everything after the prefix.
        if (q > SHARE_IMAGE_BASE_URI_LEN)
            fileName = suburi.substring(SHARE_IMAGE_BASE_URI_LEN, q);
        else
            fileName = suburi.substring(SHARE_IMAGE_BASE_URI_LEN);
        return fileName;
    }

}
