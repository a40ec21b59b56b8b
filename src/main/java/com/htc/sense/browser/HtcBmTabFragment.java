package com.htc.sense.browser;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.htc.lib1.cc.widget.HtcEmptyView;
import com.htc.lib1.cc.widget.HtcGridView;

/**
 * Base of the pages of HtcBmTabContainer: a fragment whose view holds the page's content in
 * R.id.tab_content, whose cursor comes from a loader, and which talks to the container through
 * CombinedBookmarksCallbacks.
 */
public abstract class HtcBmTabFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Title shown in the action bar while the page is current. */
    protected int mTitleResId;
    protected boolean mSearchEnable = false;
    protected boolean mEnableContextMenu = true;
    protected HtcGridView mHtcGrid;
    protected HtcEmptyView mEmptyView;
    protected CombinedBookmarksCallbacks mCombinedBookmarksCallbacks;
    /** Text the page's rows are filtered by, null or empty for none. */
    protected String mFilterText;
    /** The rows of a page that lists them in the grid of common_htc_bookmarks, else null. */
    private HtcBmTabAdapter mGridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_htc_bmtab_fragment, container, false);
    }

    /**
     * The view of a page that lists its rows in the grid of common_htc_bookmarks (bookmarks,
     * history): the grid shows the adapter's rows and its taps go to the page; with no rows the
     * empty view shows the text.
     */
    protected View onCreateGridView(LayoutInflater inflater, ViewGroup container,
            HtcBmTabAdapter adapter, int emptyTextResId) {
        View root = inflater.inflate(R.layout.main_htc_bmtab_fragment, container, false);
        inflater.inflate(R.layout.common_htc_bookmarks, (ViewGroup) root.findViewById(R.id.tab_content), true);
        mHtcGrid = (HtcGridView) root.findViewById(R.id.grid);
        mEmptyView = (HtcEmptyView) root.findViewById(R.id.emptyview);
        mHtcGrid.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        mHtcGrid.setAdapter(adapter);
        mEmptyView.setText(getString(emptyTextResId));
        setEnableContextMenu(mEnableContextMenu);
        mGridAdapter = adapter;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mGridAdapter != null) {
            restartLoader();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGridAdapter != null) {
            mGridAdapter.swapCursor(null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mGridAdapter.swapCursor(cursor);
        boolean empty = cursor == null || cursor.getCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mHtcGrid.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mGridAdapter.swapCursor(null);
    }

    /** An activity result the container received while this page was current. */
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigChanged() {
    }

    /** True when the page used the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called when the page becomes the current one, before the container lays out its action
     * bar: the callbacks of the page before are cleared, and a page registers its own after this.
     */
    public void onSwitchAsCurrentTab() {
        if (mCombinedBookmarksCallbacks != null) {
            mCombinedBookmarksCallbacks.setAddButtonCallback(null);
            mCombinedBookmarksCallbacks.setSearchBarCallback(null);
            mCombinedBookmarksCallbacks.setDropDownCallback(null);
        }
    }

    public void setCallbackListener(CombinedBookmarksCallbacks callbacks) {
        mCombinedBookmarksCallbacks = callbacks;
    }

    /** Registers the grid for context menus, or takes it off; the options menu goes with it. */
    public void setEnableContextMenu(boolean enable) {
        mEnableContextMenu = enable;
        setHasOptionsMenu(enable);
        if (mHtcGrid != null) {
            if (enable) {
                registerForContextMenu(mHtcGrid);
            } else {
                unregisterForContextMenu(mHtcGrid);
            }
        }
    }

    /** The URLs a row's long-press menu opens; pages with such a menu say. */
    protected String[] getContextMenuUrls(Cursor cursor) {
        return null;
    }

    /** The row whose long-press menu the item is of. */
    protected Cursor getContextMenuRow(MenuItem item) {
        return (Cursor) mHtcGrid.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
    }

    /** Open and Open in new tab(s) of a row's long-press menu (bookmarkscontext, historycontext). */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every page of the screen is asked; only the page whose grid was pressed answers.
        if (((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).targetView.getParent() != mHtcGrid) {
            return super.onContextItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.open_context_menu_id:
                mCombinedBookmarksCallbacks.openUrl(getContextMenuUrls(getContextMenuRow(item))[0]);
                return true;
            case R.id.new_window_context_menu_id:
                mCombinedBookmarksCallbacks.openInNewTab(getContextMenuUrls(getContextMenuRow(item)));
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /** Columns as wide as a thumbnail, as many as fit. */
    public void customGridViewLayout(HtcGridView grid) {
        Resources res = getResources();
        int gap = res.getDimensionPixelSize(R.dimen.grid_view_gap);
        grid.setColumnWidth(res.getDimensionPixelSize(R.dimen.grid_view_item_width));
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
    }

    /** Gives a grid item's thumbnail the thumbnail size. */
    public void customGridItemLayout(ThumbnailItem item) {
        Resources res = getResources();
        ViewGroup.LayoutParams lp = item.thumb.getLayoutParams();
        lp.width = res.getDimensionPixelSize(R.dimen.grid_view_item_width);
        lp.height = res.getDimensionPixelSize(R.dimen.grid_view_item_height);
        item.thumb.setLayoutParams(lp);
    }

    /** The id the page's cursor is loaded under. */
    protected int getLoaderId() {
        return 0;
    }

    public void restartLoader() {
        getLoaderManager().restartLoader(getLoaderId(), null, this);
    }

    /** Loads the rows again, filtered by the text. */
    public void setFilterText(String filter) {
        mFilterText = filter;
        restartLoader();
    }
}
