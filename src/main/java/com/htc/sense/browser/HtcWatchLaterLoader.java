package com.htc.sense.browser;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

/**
 * Loads watch later rows from the given URI with the given projection, optionally at most limit
 * rows.
 */
public class HtcWatchLaterLoader extends CursorLoader {

    /** A limit of 0 or less loads every row. */
    public HtcWatchLaterLoader(Context context, Uri uri, String[] projection, int limit) {
        super(context, HtcReadLaterLoader.withLimit(uri, limit), projection, null, null, null);
    }
}
