/*
 * Static helpers back the read-later and watch-later tabs. They build cursor loaders for the two
 * lists, turn a sort choice into an SQL ORDER BY clause, and rebuild a title search filter before
 * forcing a reload. Launch, delete, clear and edit actions are passed on to ReadLaterManager and
 * WatchLaterManager. The loader id picks the list, and a loader must first be created through
 * LoaderManager before Reload or getFolderId can find it; until then Reload does nothing and
 * getFolderId gives -1.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentUris;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.htc.sense.browser.htc.ReadLaterScreenActivity;
import com.htc.sense.browser.htc.util.ReadLaterManager;
import com.htc.sense.browser.htc.util.WatchLaterManager;

public class HtcLaterTabController {
    public static final String FILTER_BY = "filter";

    public static final int SORT_BY_NEWEST = 0;
    public static final int SORT_BY_ALPHABETICAL = 1;
    public static final int SORT_BY_REARRANGE = 2;

    public static final int READ_LATER = 1;
    public static final int LOADER_READLATER = 1;
    public static final int LOADER_WATCHLATER = 2;

    /**
     * A null blob gives null; otherwise the whole byte array is decoded, and BitmapFactory also
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap getBitmap(Cursor cursor, int col) {
        byte[] data = cursor.getBlob(col);
        if( data == null ) {
            return null;
        } else {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
    }

    /**
     * Position and Filter travel as the "position" and "filter" extras, and the READ_LATER request
     * code lets the caller's onActivityResult recognise the returning screen.
     */
    public static void LaunchReadLater(Activity activity, int Position, String Filter ) {
        Intent intent = new Intent(activity, ReadLaterScreenActivity.class);
        intent.putExtra("position", Position);
        intent.putExtra("filter", Filter);
        activity.startActivityForResult(intent, READ_LATER);
    }

    /**
     * Playback is handed to WatchLaterManager with the cursor at its current row, so the caller
     * must position it on the clip first.
     */
    public static void LaunchWatchLater(Activity activity, Cursor cursor, boolean newtab) {
        WatchLaterManager.playSingleClip(activity, cursor);
    }

    /**
     * Any unknown sorting type falls through to the rearrange order; for example 7 gives "position
     * ASC, created DESC", the user-set position with ties broken newest first.
     */
    public static String getOrderBy(int SortingType) {
        String OrderBy = null;
        switch(SortingType)
        {
            case SORT_BY_NEWEST:
                OrderBy = "created DESC" ;
                break;
            case SORT_BY_ALPHABETICAL:
                OrderBy = "title COLLATE UNICODE ASC";
                break;
            case SORT_BY_REARRANGE:
            default:
                OrderBy = "position ASC, created DESC";
                break;
        }
        return OrderBy;
    }

    /**
     * Delegates with a limit of -1.
     */
    public static Loader<Cursor> CreateLoader(int id, Bundle args, Activity activity, int SortingType, boolean enableFlash) {
        return CreateLoader(id, args, activity, SortingType, -1, enableFlash);
    }

    /**
     * The FILTER_BY string from args is applied verbatim as the selection; null args or a missing
     * key leave the selection unset. The casts require both loader types to be CursorLoader
     * subclasses.
     */
    public static Loader<Cursor> CreateLoader(int id, Bundle args, Activity activity, int SortingType, int limit, boolean enableFlash) {
        Loader<Cursor> cursorLoader = null;
        String filter = args==null ? null : args.getString(FILTER_BY);
        switch (id)
        {
            case LOADER_READLATER:
                cursorLoader = new HtcReadLaterLoader(activity, limit);
                if ( filter != null ) {
                    ((CursorLoader)cursorLoader).setSelection(filter);
                }
                ((CursorLoader)cursorLoader).setSortOrder(getOrderBy(SortingType));

                break;
            case LOADER_WATCHLATER:
                Uri uri;
                // enableFlash chooses between the two watch-later URIs, and buildUpon().build()
                // yields an equal Uri.
                if(enableFlash) {
                    uri = WatchLaterManager.WATCH_LATER_URI.buildUpon().build();
                }
                else {
                    uri = WatchLaterManager.WATCH_LATER_HTML5VIDEO_URI.buildUpon().build();
                }

                cursorLoader = new HtcWatchLaterLoader(activity, uri, WatchLaterManager.DBQuery.PROJECTION, limit);

                if ( filter != null ) {
                    ((CursorLoader)cursorLoader).setSelection(filter);
                }
                ((CursorLoader)cursorLoader).setSortOrder(getOrderBy(SortingType));

                break;
            default:
                // Only LOADER_READLATER and LOADER_WATCHLATER are accepted here, unlike Destroy
                // and Restart, which ignore other ids.
                throw new UnsupportedOperationException("Unknown loader id " + id);
        }
        return cursorLoader;
    }

    public static void DestroyLoader(LoaderManager mLoaderManager, int id) {
        switch (id)
        {
            case LOADER_READLATER:
                mLoaderManager.destroyLoader(LOADER_READLATER);

                break;
            case LOADER_WATCHLATER:
                mLoaderManager.destroyLoader(LOADER_WATCHLATER);

                break;
            default:
                break;
        }
    }

    public static void RestartLoader(LoaderManager mLoaderManager, int id, Bundle args, LoaderManager.LoaderCallbacks<Cursor> loaderCallback) {
        switch (id)
        {
            case LOADER_READLATER:
                mLoaderManager.restartLoader(LOADER_READLATER, args, loaderCallback);

                break;
            case LOADER_WATCHLATER:
                mLoaderManager.restartLoader(LOADER_WATCHLATER, args, loaderCallback);

                break;
            default:
                break;
        }
    }

    /**
     * filter must be non-null, since replaceAll is called on it directly. Sort order and selection
     * are changed on the live loader, and forceLoad reruns the query without restarting it.
     */
    public static void Reload(LoaderManager mLoaderManager, int id, String filter, int SortingType) {
        CursorLoader loader = (CursorLoader)mLoaderManager.<Cursor>getLoader(id);
        if (loader != null) {
            loader.setSortOrder(getOrderBy(SortingType));

            //prefix any special character
			filter = filter.replaceAll("([%_/])", "/$1");
			//prefix single quote
			filter = filter.replace("'", "''");
			
			//add case-insensitive title filter
			String titleFilter = "";
			// Tracing "50%_o'k": escaping gives "50/%/_o''k", so the selection becomes
			// UPPER(title) like UPPER('%50/%/_o''k%') ESCAPE '/', a literal match. An empty filter
			// sets an empty selection, which drops the title restriction.
			if (filter.length() > 0)
			    titleFilter = "UPPER(title) like UPPER('%" + filter + "%') ESCAPE '/'";
			loader.setSelection(titleFilter);
			loader.forceLoad();
        }
    }

    public static void DeleteReadLaterItem (Activity activity, Cursor cursor) {
        // Column 0 is read as the row id, so the cursor's projection must put the id first.
        long title_id = cursor.getLong(0);
        String Title = ReadLaterManager.getTitle(cursor);
        String Webarchive = ReadLaterManager.getWebArchivePath(cursor);
        String Webviewpic = ReadLaterManager.getWebViewPicturePath(cursor);
        ReadLaterManager.displayRemoveReadLaterDialog(title_id, Title, Webarchive, Webviewpic, activity, null);
    }

    public static void DeleteWatchLaterItem (Activity activity, Cursor cursor) {
        long vid = cursor.getLong(0);
        WatchLaterManager.removeVideoByIdWithWarning(activity, vid);
    }

    /**
     * Warning chooses between a confirmation dialog and clearing straight through the content
     * resolver.
     */
    public static void ClearReadLater(Activity activity, boolean Warning) {
        if (Warning) {
            ReadLaterManager.clearReadLaterWithWarning(activity);
        }
        else {
            ReadLaterManager.clearReadLater(activity.getContentResolver());
        }
    }

    public static void ClearWatchLater(Activity activity, boolean Warning) {
        if (Warning) {
            WatchLaterManager.clearAllVideoWithWarning(activity);
        }
        else {
	    WatchLaterManager.clearAllVideo(activity);
        }
    }

    /**
     * The id is the numeric last path segment of the loader's URI; a non-numeric segment, no URI
     * or no loader all give -1.
     */
    public static long getFolderId(LoaderManager mLoaderManager, int id) {
        long return_val = -1;
        CursorLoader loader = (CursorLoader)mLoaderManager.<Cursor>getLoader(id);
        Uri uri = loader == null ? null : loader.getUri();
        if(uri != null) {
	    try {
		return_val = ContentUris.parseId(uri);
	    }
	    catch (NumberFormatException e) {
		return_val = -1;
	    }
        }
        return return_val;
    }

    public static void EditReadLater(Activity activity, long FolderId) {
        ReadLaterManager.startEditReadLaterActivityWithFolder(activity, FolderId);
    }

    public static void EditWatchLater(Activity activity, long FolderId) {
        WatchLaterManager.startEditWatchLaterActivity(activity);
    }

}
