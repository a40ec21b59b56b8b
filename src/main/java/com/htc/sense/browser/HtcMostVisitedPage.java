package com.htc.sense.browser;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.htc.sense.browser.htc.bookmarks.HtcBookmarkUtility;

/**
 * The most visited tab of the bookmarks screen: HtcBookmarkUtility's most visited pages, one a
 * host, as the history tab lists them; its clear item clears them through HtcBookmarks.
 */
public class HtcMostVisitedPage extends HtcHistoryPage {

    static final int LOADER_MOST_VISITED = 3;

    public HtcMostVisitedPage() {
        mTitleResId = R.string.tab_most_visited;
    }

    @Override
    protected int getLoaderId() {
        return LOADER_MOST_VISITED;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new MostVisitedLoader(getActivity());
    }

    @Override
    protected void clear() {
        HtcBookmarks.clearMostVisited(getActivity().getContentResolver());
    }

    /** Loads the most visited pages again whenever the provider's rows change. */
    static class MostVisitedLoader extends CursorLoader {
        private final ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

        MostVisitedLoader(Context context) {
            super(context);
        }

        @Override
        public Cursor loadInBackground() {
            Cursor cursor = HtcBookmarkUtility.getMostVisitedCursor(getContext());
            if (cursor != null) {
                cursor.getCount();
                cursor.registerContentObserver(mObserver);
            }
            return cursor;
        }
    }
}
