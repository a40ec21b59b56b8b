/*
 * Abstract tab fragment that shows saved pages in a grid fed by a cursor loader, with a sort
 * dialog, an options menu and search filtering. onCreateView inflates the grid and an empty view
 * into the tab content and gets its adapter from the subclass. onStart restarts the loader, and
 * onLoadFinished hands the cursor to the adapter and shows either the grid or the empty view. The
 * sort type is read from the subclass in onCreate and changed through the dialog, and
 * HtcLaterTabController.Reload gets it with the filter text on every setFilterText call.
 * onDestroyView releases and nulls the adapter, so later callbacks check it for null.
 */
package com.htc.sense.browser;

import android.content.DialogInterface;
import android.content.Loader;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.htc.lib1.cc.util.res.HtcResUtil;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.HtcEmptyView;
import com.htc.lib1.cc.widget.HtcGridView;

import java.util.Arrays;

public abstract class HtcLaterPage extends HtcBmTabContainer.HtcBmTabBarChildFragment
                                   implements View.OnCreateContextMenuListener, AdapterView.OnItemClickListener, HtcBmTabContainer.SearchBarCallback {

    static final String LOGTAG = "later";

    protected boolean mHasFlash;
    protected int mSortingType;
    HtcBmTabAdapter mAdapter;

    public HtcLaterPage() {
        mTitleResId = R.string.tab_later_title;
        mSearchEnable = true;
        mHasFlash = false;
        // Index into the dialog's mapping array, where 2 is the rearrange entry; onCreate replaces
        // it with the stored value.
        mSortingType = 2;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The options menu, including sort and clear-all, exists only when the inherited
        // context-menu flag is on.
        setHasOptionsMenu(mEnableContextMenu);
        mSortingType = loadSortingType();
    }

    @Override
    public void onStart() {
        super.onStart();
        restartLoader();
    }

    @Override
    public void onResume() {
        // Flash availability is read again on each resume and each menu preparation, so a settings
        // change takes effect without rebuilding the fragment.
        mHasFlash = BrowserSettings.getInstance().isFPAvailable();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        
        View root = super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.common_htc_later, (ViewGroup) root.findViewById(R.id.tab_content), true);

        mHtcGrid = (HtcGridView) root.findViewById(R.id.grid);
        mEmptyView = (HtcEmptyView) root.findViewById(R.id.emptyview);
        mHtcGrid.setOnItemClickListener(this);
        mHtcGrid.enableAnimation(4, false);
        customGridViewLayout(mHtcGrid);

        mAdapter = createAdapter();
        // The worker handler started here is destroyed in onDestroyView, so the two calls must
        // stay paired.
        mAdapter.initWorkerHandler();
        mHtcGrid.setAdapter(mAdapter);
        // The adapter also gets scroll events from the grid.
        mHtcGrid.setOnScrollListener(mAdapter);

        String emptyText = HtcResUtil.toUpperCase(getActivity(), getResources().getString(getEmptyTextResId()));
        mEmptyView.setText(emptyText);

        setEnableContextMenu(mEnableContextMenu);

        return root;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mAdapter.changeCursor(cursor);
        mEmptyView.setVisibility(View.GONE);
        // Both views are hidden first, so exactly one of them ends up visible; a null cursor or
        // zero rows shows the empty view.
        mHtcGrid.setVisibility(View.GONE);

        if (cursor == null || cursor.getCount() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mHtcGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter is null once onDestroyView has run.
        if (mAdapter != null) {
            mAdapter.changeCursor(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache and worker are released before the cursor is dropped and the reference
        // cleared, because later callbacks treat a null adapter as a destroyed view.
        mAdapter.clearCache();
        mAdapter.destroyWorkerHandler();
        mAdapter.changeCursor(null);
        mAdapter = null;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (mAdapter != null) {
            mAdapter.clearCache();
        }
    }

    private void displaySortDialog() {
        final Resources res = getResources();
        final CharSequence[] sortingTypeUI = res.getTextArray(R.array.sort_dialog_items);
        // The sort type is a position in this fixed list, while the dialog lists entries in the
        // resource array's order; the two are matched by string. For example, type 1 looks up the
        // alphabetical string, and that string's position in sortingTypeUI becomes the checked
        // item.
        final CharSequence[] sortingTypeMapping = new CharSequence[] {
                res.getString(R.string.htc_sort_newestadded_desc),
                res.getString(R.string.htc_sort_alphabetical_asc),
                res.getString(R.string.htc_sort_rearrange_asc) };

        new HtcAlertDialog.Builder(getActivity())
                .setTitle(R.string.nn_sort_by)
                .setSingleChoiceItems(sortingTypeUI,
                        Arrays.asList(sortingTypeUI).indexOf(sortingTypeMapping[mSortingType]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the field changes here; nothing is stored until OK is
                                // pressed.
                                mSortingType = Arrays.asList(sortingTypeMapping).indexOf(sortingTypeUI[which]);
                            }
                        })
                .setPositiveButton(R.string.va_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveSortingType(mSortingType);
                                // An empty filter reloads the full list with the new sort type.
                                setFilterText("");
                            }
                        })
                .setNegativeButton(R.string.va_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel discards the tentative choice by reloading the stored
                                // type.
                                mSortingType = loadSortingType();
                            }
                        })
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.htc_bookmark, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.LATER_GROUP, true);
        // Clear-all is disabled only when an adapter exists and holds no rows.
        menu.findItem(R.id.clear_all_menu_id).setEnabled(mAdapter == null || !mAdapter.isEmpty());
        mHasFlash = BrowserSettings.getInstance().isFPAvailable();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_menu_id:
                displaySortDialog();
                return true;
            case R.id.edit_menu_id:
                editContent();
                return true;
            case R.id.clear_all_menu_id:
                clearContent();
                return true;
            // method tracing for debugging
            case R.id.startMethodTracing:
                Debug.startMethodTracing("browser");
                return true;
            case R.id.stopMethodTracing:
                Debug.stopMethodTracing();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSearchBegin() {
    }

    @Override
    public void onText(String input) {
        setFilterText(input);
    }
    
    @Override
    public void onSearchEnd() {
    }

    @Override
    public void onSwitchAsCurrentTab() {
        super.onSwitchAsCurrentTab();
        if (mCombinedBookmarksCallbacks != null) {
            // Search input is routed to onText only while this tab is current.
            mCombinedBookmarksCallbacks.setSearchBarCallback(this);
        }
    }

    /** Filters the loaded rows by title. */
    @Override
    public void setFilterText(String filter) {
        // Every filter change restarts this page's loader with the current sort type, so the sort
        // and the filter are always applied together.
        HtcLaterTabController.Reload(getLoaderManager(), getLoaderId(), filter, mSortingType);
    }

    protected abstract int getEmptyTextResId();

    protected abstract void clearContent();

    protected abstract HtcBmTabAdapter createAdapter();

    protected abstract void editContent();

    /**
     * The returned value indexes the three-entry mapping in displaySortDialog, so it must be 0, 1
     * or 2.
     */
    protected abstract int loadSortingType();

    protected abstract void saveSortingType(int type);

}
