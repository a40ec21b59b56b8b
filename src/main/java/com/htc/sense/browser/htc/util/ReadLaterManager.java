package com.htc.sense.browser.htc.util;

import android.content.Context;

import java.io.File;

/**
 * Read later pages: the saved page files live in one folder of the app's files.
 */
public class ReadLaterManager {

    private static final String LOGTAG = "ReadLaterManager";

    private static final String WEB_ARCHIVE_FOLDER = "webarchive";

    /** The folder that holds the saved read later pages. */
    public static String getWebArchiveFolderPath(Context context) {
        return new File(context.getFilesDir(), WEB_ARCHIVE_FOLDER).getPath();
    }
}
