package porting.android.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * The URIs and columns of the browser's own provider (com.htc.sense.browser.BrowserProvider).
 */
public class BrowserContract {

    public static final String AUTHORITY = "com.htc.sense.browser";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /** Bookmarks and folders. Folder 1 is the root; a new bookmark without a parent goes there. */
    public static final class Bookmarks {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "bookmarks");

        /** content://.../bookmarks/folder/ID lists the rows directly in folder ID. */
        public static final Uri CONTENT_URI_FOLDER = Uri.withAppendedPath(CONTENT_URI, "folder");

        public static final String URL = "url";

        public static Uri buildFolderUri(long folderId) {
            return ContentUris.withAppendedId(CONTENT_URI_FOLDER, folderId);
        }
    }

    /** Thumbnails and icons of pages, one row a url_key. */
    public static final class Images {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "images");

        public static final String THUMBNAIL = "thumbnail";
    }
}
