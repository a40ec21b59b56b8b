/*
 * Fills in HtcLaterPage for watch later clips. The loader comes from HtcLaterTabController with
 * the sorting type and whether the Flash player is available. Taps and the context menu's play
 * item go through LaunchWatchLater, remove goes through DeleteWatchLaterItem, and Play all hands
 * the adapter's cursor to WatchLaterManager. Grid items bind the title at once, but the thumbnail
 * goes through the adapter's cache: setItemViewWithCache asks for it by row id, and
 * getBitmapForCache queries that row and scales the stored image to the thumbnail view's size.
 */
package com.htc.sense.browser;

import android.content.ContentUris;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.htc.sense.browser.htc.util.WatchLaterManager;

/**
 * The "watch later" tab of the saved pages: the saved video clips as a grid, with their
 * thumbnails. A tap plays the clip; a long press offers play and remove. Without the Flash
 * player only the HTML5 clips are listed.
 */
public class HtcWatchListFragment extends HtcLaterPage {

    public HtcWatchListFragment() {
        mTitleResId = R.string.tab_watch_later;
    }

    @Override
    protected int getLoaderId() {
        return HtcLaterTabController.LOADER_WATCHLATER;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Flash availability is read from the settings on every load.
        return HtcLaterTabController.CreateLoader(id, args, getActivity(), mSortingType,
                BrowserSettings.getInstance().isFPAvailable());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HtcLaterTabController.LaunchWatchLater(getActivity(), (Cursor) mAdapter.getItem(position), false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.htc_watchlatercontext, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the play and remove items are handled here; every other item goes to the base
        // class.
        if (itemId != R.id.play_watch_later_menu_id && itemId != R.id.remove_watch_later_menu_id) {
            return super.onContextItemSelected(item);
        }
        // The row of the long-pressed item, used by both actions below.
        Cursor cursor = getContextMenuRow(item);
        if (itemId == R.id.play_watch_later_menu_id) {
            HtcLaterTabController.LaunchWatchLater(getActivity(), cursor, false);
        } else {
            HtcLaterTabController.DeleteWatchLaterItem(getActivity(), cursor);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Play all is hidden before the adapter exists and while it has no clips.
        menu.findItem(R.id.play_all_menu_id).setVisible(mAdapter != null && !mAdapter.isEmpty());
    }

    /** Play all plays the listed clips one after another, from the first. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.play_all_menu_id) {
            return super.onOptionsItemSelected(item);
        }
        // The cursor is moved to its first row so playback starts at the first listed clip; the
        // item is shown only when the adapter has rows, so the cursor is there.
        Cursor cursor = mAdapter.getCursor();
        cursor.moveToFirst();
        WatchLaterManager.playAllClip(getActivity(), cursor);
        return true;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.empty_watch_later_list;
    }

    @Override
    protected void clearContent() {
        HtcLaterTabController.ClearWatchLater(getActivity(), true);
    }

    @Override
    protected HtcBmTabAdapter createAdapter() {
        return new HtcBmTabAdapter(this, getActivity(), HtcBmTabAdapter.VIEW_TYPE_GRID) {
            @Override
            protected void bindGridView(ThumbnailItem itemView, Context context, Cursor cursor) {
                // getColumnIndexOrThrow throws if the loader's projection lacks the title column;
                // a null title shows the default clip title.
                String title = cursor.getString(cursor.getColumnIndexOrThrow(WatchLaterManager.DBColumns.TITLE));
                itemView.setLabelText(title != null ? title
                        : context.getString(R.string.watchlater_clip_default_title));
                itemView.disableIcon();
                // Column 0 is passed as the item id, and getBitmapForCache appends it to
                // WATCH_LATER_URI, so it must be the clip's row id; the size requested is the
                // thumbnail view's layout width and height.
                setItemViewWithCache(context, itemView.layout, cursor.getLong(0),
                        itemView.thumb.getLayoutParams().width, itemView.thumb.getLayoutParams().height,
                        null);
            }

            /** The clip's stored thumbnail. */
            @Override
            protected Bitmap getBitmapForCache(Context context, long itemId, int width, int height,
                    Object extraData) {
                // Fetches only the thumbnail column of that one clip.
                Cursor c = context.getContentResolver().query(
                        ContentUris.withAppendedId(WatchLaterManager.WATCH_LATER_URI, itemId),
                        new String[] { WatchLaterManager.DBColumns.THUMBNAIL }, null, null, null);
                try {
                    // A null cursor or a missing row gives no bitmap; otherwise the stored blob is
                    // scaled to the requested width and height.
                    return c != null && c.moveToFirst() ? getScaledRegionBitmap(c.getBlob(0), width, height)
                            : null;
                } finally {
                    // The cursor is closed in finally, even if scaling throws.
                    if (c != null) {
                        c.close();
                    }
                }
            }
        };
    }

    @Override
    protected void editContent() {
        // The folder to edit comes from the loader registered under this tab's id.
        HtcLaterTabController.EditWatchLater(getActivity(),
                HtcLaterTabController.getFolderId(getLoaderManager(), getLoaderId()));
    }

    @Override
    protected int loadSortingType() {
        return BrowserSettings.getInstance().getWatchListSortingType();
    }

    @Override
    protected void saveSortingType(int type) {
        BrowserSettings.getInstance().setWatchListSortingType(getActivity(), type);
    }
}
