/*
 * Lists history rows from the browser provider in one column. onCreateLoader keeps only rows with
 * a visit date above zero, latest first. Taps, context menus and the adapter all read columns by
 * the HtcBookmarks history projection indexes, so the loader's projection and those indexes must
 * agree. The clear option calls the overridable clear and then restarts the loader, and
 * HtcMostVisitedPage reuses this flow with its own loader id, loader and clear.
 */
package com.htc.sense.browser;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.sense.browser.htc.bookmarks.HtcBookmarkListItem;

import porting.android.provider.Browser;

/**
 * The history tab of the bookmarks screen: the visited pages, the latest first, as a list. A tap
 * opens the page; the menu's clear item clears the history through HtcBookmarks.
 */
public class HtcHistoryPage extends HtcBmTabContainer.HtcBmTabBarChildFragment implements AdapterView.OnItemClickListener {

    /**
     * Differs from the bookmarks tab's 1 and the most visited tab's 3.
     */
    static final int LOADER_HISTORY = 2;

    /**
     * Created in onCreateView, so it is null until the view exists; the menu and tap handlers read
     * it without a check.
     */
    HistoryAdapter mAdapter;

    public HtcHistoryPage() {
        mTitleResId = R.string.tab_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new HistoryAdapter(this, getActivity());
        View root = onCreateGridView(inflater, container, mAdapter, R.string.empty_history);
        // The grid widget is reused as a plain list: one column to match the adapter's list view
        // type.
        mHtcGrid.setNumColumns(1);
        return root;
    }

    @Override
    protected int getLoaderId() {
        return LOADER_HISTORY;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A date of 0 or less drops rows that were never visited; DATE DESC puts the latest visit
        // at the top.
        return new CursorLoader(getActivity(), Browser.BOOKMARKS_URI, HtcBookmarks.HISTORY_PROJECTION,
                HtcBookmarks.HtcBookmarkColumns.DATE + " > 0", null,
                HtcBookmarks.HtcBookmarkColumns.DATE + " DESC");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        // Without the container's callbacks a tap does nothing.
        if (mCombinedBookmarksCallbacks != null) {
            mCombinedBookmarksCallbacks.openUrl(cursor.getString(HtcBookmarks.HISTORY_PROJECTION_URL_INDEX));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.historycontext, menu);
    }

    @Override
    protected String[] getContextMenuUrls(Cursor cursor) {
        // Each history row is one page, so the array holds just that row's URL, unlike a bookmarks
        // folder, which yields many.
        return new String[] { cursor.getString(HtcBookmarks.HISTORY_PROJECTION_URL_INDEX) };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.history, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clear is greyed out while the adapter has no rows.
        menu.findItem(R.id.clear_history_menu_id).setEnabled(!mAdapter.isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_history_menu_id) {
            // Clear runs before the restart so the reload follows the clear rather than racing it.
            clear();
            restartLoader();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Clears the rows this tab lists. */
    protected void clear() {
        HtcBookmarks.clearHistory(getActivity().getContentResolver());
    }

    /** Rows of HtcBookmarks.HISTORY_PROJECTION as list items: title (or URL), URL and favicon. */
    static class HistoryAdapter extends HtcBmTabAdapter {

        HistoryAdapter(HtcBmTabFragment owner, Context context) {
            super(owner, context, VIEW_TYPE_LIST);
        }

        @Override
        protected void bindListView(HtcListItem listItem, Context context, Cursor cursor) {
            // Assumes the list items the base adapter creates are HtcBookmarkListItem views; any
            // other type fails this cast.
            HtcBookmarkListItem item = (HtcBookmarkListItem) listItem;
            String url = cursor.getString(HtcBookmarks.HISTORY_PROJECTION_URL_INDEX);
            String title = cursor.getString(HtcBookmarks.HISTORY_PROJECTION_TITLE_INDEX);
            item.setupLayout(false);
            // A row with a null or empty title shows its URL in both the title and URL lines.
            item.setTitle(TextUtils.isEmpty(title) ? url : title);
            item.setUrl(url);
            byte[] data = cursor.getBlob(HtcBookmarks.HISTORY_PROJECTION_FAVICON_INDEX);
            // A null favicon blob gives a null bitmap, and BitmapFactory also returns null for
            // bytes it cannot decode.
            item.setFavicon(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }
}
