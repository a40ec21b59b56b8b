package porting.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The combined bookmarks and history rows of the browser's provider: every row that is not a
 * folder. A row is history while its date is above 0 and a bookmark while bookmark is 1.
 */
public class Browser {

    public static final Uri BOOKMARKS_URI = Uri.withAppendedPath(BrowserContract.AUTHORITY_URI,
            "combined");

    public static class BookmarkColumns implements BaseColumns {
        public static final String URL = "url";
        public static final String VISITS = "visits";
        public static final String DATE = "date";
        public static final String BOOKMARK = "bookmark";
        public static final String TITLE = "title";
        public static final String FAVICON = "favicon";
        public static final String THUMBNAIL = "thumbnail";
        public static final String TOUCH_ICON = "touch_icon";
    }

    /** 0 _id, 1 url, 2 visits, 3 date, 4 bookmark, 5 title, 6 favicon, 7 thumbnail, 8 touch_icon */
    public static final String[] HISTORY_PROJECTION = new String[] {
        BookmarkColumns._ID,
        BookmarkColumns.URL,
        BookmarkColumns.VISITS,
        BookmarkColumns.DATE,
        BookmarkColumns.BOOKMARK,
        BookmarkColumns.TITLE,
        BookmarkColumns.FAVICON,
        BookmarkColumns.THUMBNAIL,
        BookmarkColumns.TOUCH_ICON
    };
}
