/*
 * Shows the watch-later videos in a dialog-style screen, lets the user drag rows to reorder them
 * and tick rows for deletion, then saves both changes when Done is pressed. A loader delivers a
 * cursor, which is turned into VideoItem objects held in mVideoList; that same list backs the
 * adapter, so drag moves and check marks change it directly. On Done, a background task deletes
 * the ticked rows and writes new positions for the rest in one batch. Afterwards the ticked rows
 * are removed with a delete animation and the screen closes with RESULT_OK. The static
 * saveFinished flag blocks finish() while the save runs.
 */
package com.htc.sense.browser.htc;

import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcDeleteButton;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcReorderListView;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.HtcTagAsyncTask;
import com.htc.sense.browser.htc.util.WatchLaterManager;

import java.util.ArrayList;

public class EditWatchLaterActivity extends HtcDialogLikedActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * After the first load this is the very list the adapter wraps, so adapter
     * remove/insert/clear/addAll change it too. onDestroy sets it to null, and a save task that is
     * still running checks for that.
     */
    private ArrayList<VideoItem> mVideoList = new ArrayList<VideoItem>();
    private HtcReorderListView mListView;
    private RearrangeableListAdapter mAdapter;
    private static final String LOG_TAG = "EditWatchLaterActivity";
    private HtcProgressDialog mProgressDialog;
    /**
     * Static, so it is shared by every instance. It is cleared when a save starts and set again
     * when the task completes. While it is false, finish() does nothing, so Cancel or
     * back cannot close the screen mid-save.
     */
    private static boolean saveFinished = true;

    /**
     * The single loader id, used when starting, creating, handling and destroying the loader.
     */
    static final int LOADER_VIDEO = 1;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mListView = (HtcReorderListView) findViewById(R.id.list_content);
        // Rows are dragged by the view with id dragger; the drop listener below reorders the
        // adapter, and that order is what Done saves as positions.
        mListView.setDraggerId(R.id.dragger);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDropListener(new HtcReorderListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                Log.d(LOG_TAG, "mListView drop from: " + from + " to: " + to);
                mAdapter.moveElement(from, to);
            }
        });
        // restartLoader drops any existing loader with this id and runs a fresh query, rather than
        // reusing a cached result.
        getLoaderManager().restartLoader(LOADER_VIDEO, null, EditWatchLaterActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener that refers to mAdapter, and dismisses the dialog so it does not
        // outlive the window. mVideoList is nulled last; onPostExecute uses that null to tell that
        // the screen is gone.
        mListView.setDropListener(null);
        dismissProgressDialog();
        mAdapter = null;
        if (mVideoList != null) {
            mVideoList.clear();
            mVideoList = null;
        }
    }

    /**
     * {@inheritDoc}
     *
     * Create option menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.htc_bookmark_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     *
     * Option menu selectionListener
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        // Both menu actions set the flag on every item and redraw, so getView reapplies each row's
        // checkbox state.
        case R.id.bookmark_select_all:
            for (VideoItem bm : mVideoList) {
                bm.checked = true;
            }
            mAdapter.notifyDataSetChanged();
            break;
        case R.id.bookmark_deselect_all:
            for (VideoItem bm : mVideoList) {
                bm.checked = false;
            }
            mAdapter.notifyDataSetChanged();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.bookmark_select_all).setEnabled(true);
        menu.findItem(R.id.bookmark_deselect_all).setEnabled(true);
        // Counts ticked items to decide which action can do anything. With an empty list the count
        // is 0 and also equals the size, so both actions are disabled.
        int checkedCount = 0;
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).checked) {
				checkedCount++;
            }
        }

        if (checkedCount == mVideoList.size()) {
            menu.findItem(R.id.bookmark_select_all).setEnabled(false);
        }

        if (checkedCount == 0) {
            menu.findItem(R.id.bookmark_deselect_all).setEnabled(false);
        }
        return true;
    }
    
    /**
     * Called for each finished load. The first call wraps the new list in a new adapter; later
     * calls copy the rows into the existing adapter.
     */
    private void setupAdapter(Cursor data) {
        // Add watch later videos to mVideoList.
        ArrayList<VideoItem> list = cursorToArrayList(data);

        // Assign adapter to ListView.
        // Create a new adapter only if there is no instance. The adapter keeps mVideoList as its
        // list, so a later load refills that same list.
        if (mAdapter == null) {
            mVideoList = list;
            mAdapter = new RearrangeableListAdapter(this, mVideoList);
            mListView.setAdapter(mAdapter);
        } else {
            // Reloaded items are new VideoItem objects, so every tick is cleared and any unsaved
            // drag order is replaced by the cursor's order.
            mAdapter.changeDataList(list);
        }
    }
    
    /**
     * Convert a cursor to arraylist object.
     * @param cursor The cursor to convert.
     */
    private ArrayList<VideoItem> cursorToArrayList(Cursor cursor) {
        // A null or empty cursor gives an empty list, never null.
        ArrayList<VideoItem> list = new ArrayList<VideoItem>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Fixed column indexes. They depend on the column order of the WatchLaterLoader
                // cursor.
                final String title = cursor.getString(WatchLaterManager.DBQuery.INDEX_TITLE);
                final String description = cursor.getString(WatchLaterManager.DBQuery.INDEX_DESC);
                final long _id = cursor.getLong(WatchLaterManager.DBQuery.INDEX_ID);
                // Row index in the cursor, counting from 0; for example, the third row gives 2.
                final long position = cursor.getPosition();
                list.add(new VideoItem(title, description, _id, position));
            } while (cursor.moveToNext());
        } else {
            Log.w(LOG_TAG, "cursorToArrayList: Cursor null or cannot move to first.");
        }
        return list;
    }

    /** {@inheritDoc} */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_VIDEO:
                // Any other id throws, so only LOADER_VIDEO can be started.
                return new WatchLaterManager.WatchLaterLoader(this, WatchLaterManager.WATCH_LATER_HTML5VIDEO_URI);
            default:
                throw new UnsupportedOperationException("Unknown laoder id" + id);
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results from any other loader id are ignored.
        switch (loader.getId()) {
            case LOADER_VIDEO:
                setupAdapter(data);
                break;
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // do nothing
    }

    
    class RearrangeableListAdapter extends ArrayAdapter<VideoItem> {
        /**
         * Holds the row's views. It is stored as the row's tag so recycled rows skip findViewById.
         */
        private class ViewHolder {
            HtcDeleteButton checkbox;
            HtcListItem2LineText textline;
        }

        public RearrangeableListAdapter(Context context, ArrayList<VideoItem> videoList) {
            super(context, R.layout.specific_htc_bookmark_item_edit, videoList);
        }

        /** {@inheritDoc} */
        @Override
        public long getItemId(int position) {
            // Returns the database _id rather than the position, so an item keeps its id when rows
            // are reordered; a null item gives -1.
            VideoItem item = getItem(position);
            if (item != null) {
                return item.id;
            }
            return -1;
        }
        
        /** {@inheritDoc} */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            final VideoItem item;
            if (convertView == null) {
                holder = new ViewHolder();
                
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.specific_htc_bookmark_item_edit, parent, false);

                try {
                    // The shared bookmark row layout is reused; its edit button, favicon and
                    // divider are hidden. A cast failure means an id points to another widget type
                    // and is rethrown as IllegalStateException.
                    view.findViewById(R.id.edit_button).setVisibility(View.GONE);
                    view.findViewById(R.id.favicon).setVisibility(View.GONE);
                    view.findViewById(R.id.divider).setVisibility(View.GONE);

                    holder.checkbox = (HtcDeleteButton)view.findViewById(R.id.delete_check_box);
                    holder.textline = (HtcListItem2LineText)view.findViewById(R.id.textline);
                }
                catch(ClassCastException e) {
                    Log.e(LOG_TAG, "ReorderListAdapter cannot find resource ID.");
                    throw new IllegalStateException(
                            "ReorderListAdapter cannot find resource ID", e);
                }
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder)view.getTag();
            }

            // item is final, so the listener made for this bind writes to the item shown now. A
            // recycled row gets a new listener, so it never updates the item it showed before.
            item = getItem(position);
            // Null check
            if (item != null) {
                String title = item.getTitle();
                if (title == null) {
                    // A null title or description falls back to a default string from the
                    // resources.
                    title = getResources().getString(R.string.watchlater_clip_default_title);
                }
                holder.textline.setPrimaryText(title);

                String description = item.getDescription();
                if (description == null) {
                    description = getResources().getString(
                            R.string.watchlater_clip_default_description);
                }
                holder.textline.setSecondaryText(description);

                holder.checkbox.setOnCheckedChangeListener(new HtcCompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked) {
                        item.checked = isChecked;
                        // Recounts the whole list on each change. With three items ticked the Done
                        // button reads "Done (3)"; with none it shows plain Done.
                        int checkedCount = 0;
                        for (VideoItem i : mVideoList) {
                            if (i.checked) {
                                checkedCount++;
                            }
                        }
                        if (checkedCount > 0) {
                            mDoneButton.setText(getString(R.string.done) + " (" + checkedCount + ")");
                        } else {
                            mDoneButton.setText(getString(R.string.done));
                        }
                    }
                });

                // The listener is attached before this call. If setting the state triggers it, it
                // only writes the same value back and recounts.
                holder.checkbox.setChecked(item.checked);
            }
            return view;
        }

        /**
         * Walks the adapter's items in display order and returns the ticked ones in a new list.
         */
        public ArrayList<VideoItem> getCheckedArrayList() {
            ArrayList<VideoItem> checkedVideoList = new ArrayList<VideoItem>();
            for (int i = 0; i < getCount(); i++) {
                VideoItem item = getItem(i);
                if (item.checked) {
                    checkedVideoList.add(item);
                }
            }
            return checkedVideoList;
        }

        public void moveElement(int from, int to) {
            // A target outside 0 to count-1, or one equal to from, leaves the order as it is.
            // Example: A B C D with from 0 and to 2: removing A gives B C D, and inserting it at 2
            // gives B C A D.
            if ((to >= 0) && (to < getCount())) {
                if (from != to) {
                    VideoItem vi = getItem(from);
                    remove(vi);
                    insert(vi, to);
                }
            }

            // Runs even when nothing moved, so a dropped row is redrawn either way.
            notifyDataSetChanged();
        }

        public void changeDataList(ArrayList<VideoItem> data) {
            // clear and addAll act on the wrapped list, which is mVideoList, so that field stays
            // in step with the adapter.
            super.clear();
            super.addAll(data);
            notifyDataSetChanged();
        }

    }

    /**
     * id is the row's database _id; checked marks the item for deletion and is false for a new
     * item.
     */
    private class VideoItem extends WatchLaterManager.BasicVideoItem {
        public long id;
        public boolean checked;
        public VideoItem(String title, String description, long id, long position) {
            super(title, description, null);
            this.id = id;
            checked = false;
        }
    }

    /**
     * Wraps the list so it can be passed to the task as its single parameter.
     */
    private class ListPack {
        public ArrayList<VideoItem> list;
        public ListPack(ArrayList<VideoItem> list) {
            super();
            this.list = list;
        }
    }

    private void showProgressDialog() {
        // Creates the dialog once and then reuses it, showing it again if it is hidden.
        if (mProgressDialog == null) {
            final String displayStr = getString(R.string.va_wait);
            mProgressDialog =
                HtcProgressDialog.show(this, null, displayStr, true, false);
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                // The reference is cleared only after a successful dismiss; a RuntimeException is
                // logged and the dialog kept.
                mProgressDialog.dismiss();
                mProgressDialog = null;
            } catch (RuntimeException ex) {
                Log.e("browser", ex.toString());
            }
        }
    }

    /** {@inheritDoc} Ignored while a save is in progress. */
    @Override
    public void finish() {
        if (saveFinished) {
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelButton) {
            // Cancel saves nothing; pending drags and ticks are dropped.
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == mDoneButton) {
            // Stores sorting type 2 in the settings before the save starts.
            BrowserSettings.getInstance().setWatchListSortingType(this, 2);
            // Stops the loader so a reload cannot replace the items, and clear their ticks, while
            // the save runs.
            getLoaderManager().destroyLoader(LOADER_VIDEO);
            new HtcTagAsyncTask<ListPack, Void, Integer, EditWatchLaterActivity>(this) {
                @Override
                protected void onPreExecute(EditWatchLaterActivity target) {
                    super.onPreExecute(target);
                    // Set on the UI thread before the background work starts, so finish() is
                    // blocked from here on.
                    saveFinished = false;
                    target.showProgressDialog();
                }

                @Override
                protected Integer doInBackground(EditWatchLaterActivity target, ListPack... p) {
                    ArrayList<VideoItem> list = p[0].list;
                    // Stays 0 for a null or empty list and becomes 1 otherwise, even when the
                    // batch update fails.
                    int result = 0;
                    String idSelection = "_id = ?";
                    ContentResolver cr = getContentResolver();
                    ArrayList<ContentProviderOperation> listOfOperations = new ArrayList<ContentProviderOperation>();
                    ContentProviderOperation.Builder builder = null;
                    if ((list != null) && (list.size() != 0)) {
                        long position = 0;
                        ArrayList<String> idList = new ArrayList<String>();
                        // Ticked items are gathered for deletion. Unticked items get positions 0,
                        // 1, 2 and so on in display order, skipping ticked ones. Example: A
                        // (unticked), B (ticked), C (unticked) gives A=0, C=1, and B is deleted.
                        for (VideoItem item : list) {
                            if (item.checked) {
                                idList.add(String.valueOf(item.id));
                            } else {
                                String[] idArg = {String.valueOf(item.id)};
                                ContentValues values = new ContentValues();
                                values.put(WatchLaterManager.DBColumns.POSITION, position);
                                builder = ContentProviderOperation.newUpdate(WatchLaterManager.WATCH_LATER_URI);
                                builder.withSelection(idSelection, idArg);
                                builder.withValues(values);
                                // Lets the provider yield its transaction at positions 0, 498, 996
                                // and so on, so a long batch is not one block of work.
                                if (position % 498L == 0) {
                                    builder.withYieldAllowed(true);
                                }
                                ContentProviderOperation operation = builder.build();
                                listOfOperations.add(operation);
                                position++;
                            }
                        }

                        // Deletes the ticked rows first, then applies the position updates for the
                        // rest in one batch.
                        WatchLaterManager.removeVideosWhereIn(target, "_id", idList);
                        try {
                            // Any exception from the batch is logged and swallowed; the deletes
                            // already made stay in place.
                            cr.applyBatch("com.htc.sense.browser", listOfOperations);
                        } catch (Exception e) {
                            Log.e(LOG_TAG, "Batch update watch later position: " + e);
                        }

                        result = 1;
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(final EditWatchLaterActivity target, final Integer result) {
                    super.onPostExecute(target, result);
                    target.dismissProgressDialog();
                    if (mVideoList == null) {
                        // The activity was destroyed while the task ran.
                        saveFinished = true;
                        return;
                    }

                    ArrayList<Integer> delPosList = new ArrayList<Integer>();
                    // Indexes are collected from last to first, so each removal leaves the indexes
                    // still to remove unchanged. With ticks at 1 and 3 the list is [3, 1].
                    for (int i = mVideoList.size() - 1; i >= 0; --i) {
                        VideoItem item = mVideoList.get(i);
                        if (item.checked) {
                            delPosList.add(i);
                        }
                    }

                    if (delPosList.size() > 0) {
                        for (int i : delPosList) {
                            // i is an unboxed int, so this is remove by index, not by object.
                            mVideoList.remove(i);
                        }
                        // The rows were removed from the list without telling the adapter. The
                        // animation listener refreshes the adapter on each update and closes the
                        // screen when the animation ends.
                        mListView.setDeleteAnimationListener(new HtcListView.DeleteAnimationListener() {
                            @Override
                            public void onAnimationStart() {};
                            @Override
                            public void onAnimationEnd() {
                                finish(target,result);
                            }
                            @Override
                            public void onAnimationUpdate() {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        mListView.setDelPositionsList(delPosList);
                    } else {
                       finish(target, result);
                    }
                }

                private void finish(EditWatchLaterActivity target, Integer result) {
                    // Skipped if the activity is already finishing. saveFinished must be reset
                    // before target.finish(), because finish() does nothing while it is false.
                    if (!target.isFinishing()) {
                        if (result != null && result == 0) {
                        }
                        // RESULT_OK is set whatever the task returned.
                        target.setResult(RESULT_OK);
                        saveFinished = true;
                        target.finish();
                    }
                }
            }.execute(new ListPack(mVideoList));
        }
    }

    @Override
    protected int getMainContentLayoutResource() {
        // Layout the base activity uses for the main content.
        return R.layout.common_htc_bookmarks_rearrange;
    }

    @Override
    protected String getTitleLabelString() {
        // Title the base activity shows for this screen.
        return getString(R.string.htc_selectedit_watch_later);
    }
}
