/*
 * Supplies the read later parts of HtcLaterPage: the loader id, a loader from
 * HtcLaterTabController built with the current sorting type and Flash flag, a grid adapter, and
 * the clear, edit and sort-saving hooks. A tap passes the row position and the live loader's
 * selection to the controller. When the screen it starts returns an OK result with data, onResult
 * opens that data's URI through the container callbacks.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.htc.sense.browser.htc.util.ReadLaterManager;

/**
 * The "read later" tab of the saved pages: the pages saved to read later as a grid. A tap shows
 * the saved page in ReadLaterScreenActivity; its "open" result opens the original page.
 */
public class HtcReadingListFragment extends HtcLaterPage {

    public HtcReadingListFragment() {
        mTitleResId = R.string.tab_read_later;
    }

    @Override
    protected int getLoaderId() {
        return HtcLaterTabController.LOADER_READLATER;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return HtcLaterTabController.CreateLoader(id, args, getActivity(), mSortingType, mHasFlash);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the loader registered under this tab's id; the tapped position only makes sense
        // against the rows its selection picks.
        CursorLoader loader = (CursorLoader) getLoaderManager().<Cursor>getLoader(getLoaderId());
        HtcLaterTabController.LaunchReadLater(getActivity(), position, loader.getSelection());
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data for the READ_LATER request opens a page; cancels and other
        // request codes are ignored.
        if (requestCode == HtcLaterTabController.READ_LATER && resultCode == Activity.RESULT_OK
                && data != null && mCombinedBookmarksCallbacks != null) {
            mCombinedBookmarksCallbacks.openUrl(data.getDataString());
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.empty_read_later_folder;
    }

    @Override
    protected void clearContent() {
        HtcLaterTabController.ClearReadLater(getActivity(), true);
    }

    @Override
    protected HtcBmTabAdapter createAdapter() {
        return new HtcBmTabAdapter(this, getActivity(), HtcBmTabAdapter.VIEW_TYPE_GRID) {
            @Override
            protected void bindGridView(ThumbnailItem itemView, Context context, Cursor cursor) {
                itemView.setLabelText(ReadLaterManager.getTitle(cursor));
                // Every item gets the same default background and no icon; saved pages have no
                // per-item thumbnail here.
                itemView.setThumbnailImage(mDefaultGridBackgroundResId);
                itemView.disableIcon();
            }
        };
    }

    @Override
    protected void editContent() {
        // The folder to edit comes from the loader registered under this tab's id.
        HtcLaterTabController.EditReadLater(getActivity(),
                HtcLaterTabController.getFolderId(getLoaderManager(), getLoaderId()));
    }

    @Override
    protected int loadSortingType() {
        return BrowserSettings.getInstance().getReadingListSortingType();
    }

    @Override
    protected void saveSortingType(int type) {
        BrowserSettings.getInstance().setReadingListSortingType(getActivity(), type);
    }
}
