package com.htc.sense.browser;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

import com.htc.sense.browser.htc.util.ReadLaterManager;

/**
 * Loads the read later rows of the default folder, or of the URI set with setUri, optionally at
 * most limit rows.
 */
public class HtcReadLaterLoader extends CursorLoader {

    /**
     * EditReadLaterActivity reads _id, url, web_archive_path, title, folder and parent at these
     * indexes; ReadLaterManager reads the rest by name.
     */
    public static final String[] PROJECTION = new String[] {
            "_id", // 0
            "url", // 1
            "web_archive_path", // 2
            "web_view_picture_path", // 3
            "thumbnail", // 4
            "position", // 5
            "created", // 6
            "deleted", // 7
            "account_type", // 8
            "title", // 9
            "account_name", // 10
            "sync3", // 11
            "folder", // 12
            "NULL AS reserved", // 13, no column: keeps parent at 14
            "parent", // 14
    };

    public HtcReadLaterLoader(Context context) {
        this(context, -1);
    }

    /** A limit of 0 or less loads every row. */
    public HtcReadLaterLoader(Context context, int limit) {
        super(context, withLimit(ReadLaterManager.READ_LATER_URI_DEFAULT_FOLDER, limit), PROJECTION,
                null, null, null);
    }

    static Uri withLimit(Uri uri, int limit) {
        if (limit <= 0) {
            return uri;
        }
        return uri.buildUpon().appendQueryParameter("limit", Integer.toString(limit)).build();
    }
}
