/*
 * Shows the bookmarks of one folder in a drag-to-reorder list where each row can be checked for
 * deletion or opened for editing, and writes the outcome back to the bookmarks content provider. A
 * loader fills mBookmarkList through setupAdapter. Drops, checkbox changes and the Select All and
 * De-select All menu items then change that list in memory, and the adapter draws it. Edits made
 * in AddBookmarkActivity are applied at once through an undoable command, so Cancel can revert
 * them with undoAll. Done stops the loader and starts UpdateOrderTask, which deletes checked rows,
 * renumbers the rest, plays the delete animation and closes the page, while the static
 * saveFinished flag blocks finish() during the save.
 */
package com.htc.sense.browser.htc.bookmarks;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcReorderListView;
import com.htc.sense.browser.BookmarksLoader;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.AddBookmarkActivity;
import com.htc.sense.browser.htc.HtcDialogLikedActivity;
import com.htc.sense.browser.htc.bookmarks.command.EditBookmarkCommand;
import com.htc.sense.browser.htc.bookmarks.command.ICommand;
import com.htc.sense.browser.htc.bookmarks.command.ICommandExecutor;
import com.htc.sense.browser.htc.bookmarks.command.StackExecutor;
import com.htc.sense.browser.htc.util.HtcTagAsyncTask;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import porting.android.provider.BrowserContract;

/**
 * Acts as its own loader callback: onCreateLoader builds the query and onLoadFinished hands the
 * cursor to setupAdapter. mBookmarkList is the one model shared by the adapter, the drop listener,
 * the menu handlers and the save task.
 */
public class CombinedEditBookmarkPage extends HtcDialogLikedActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Column positions that match the projection array below (_id 0, url 1, title 2, favicon 3,
     * thumbnail 4, touch_icon 5); setupAdapter also reads the loader cursor with the id, url,
     * title and favicon constants.
     */
    public static final int BOOKMARKS_ID_INDEX = 0;
    public static final int BOOKMARKS_URL_INDEX = 1;
    public static final int BOOKMARKS_TITLE_INDEX = 2;
    public static final int BOOKMARKS_FAVICON_INDEX = 3;
    public static final int BOOKMARKS_THUMBNAIL_INDEX = 4;
    public static final int BOOKMARKS_TOUCH_ICON_INDEX = 5;

    private static final String LOGTAG = CombinedEditBookmarkPage.class.getSimpleName();
    /**
     * Result extra key; its boolean value is bOrderChanged.
     */
    private static final String BUNDLE_ORDER_CHANGED = "order_changed";

    private static final int LOADER_BOOKMARKS = 0;
    /**
     * Static, so shared by every instance of this page: false from the save task's onPreExecute
     * until the task either fails or closes the page, and while it is false the overridden
     * finish() does nothing.
     */
    private static boolean saveFinished = true;
    /**
     * Extra keys sent to AddBookmarkActivity when a row's edit button is pressed.
     */
    private static final String BOOKMARK_ID = "_id";
    private static final String BOOKMARK_TITLE = "title";
    private static final String BOOKMARK_URL = "url";
    private static final String BOOKMARK_PARENT_ID = "parent";
    private static final String BOOKMARK_ISFOLDER = "is_folder";

    /**
     * Reset in onCreate and set by each drop, including a drop onto the same position; returned in
     * the result when the page closes after saving.
     */
    private static boolean bOrderChanged = false;
    private static final boolean DEBUG = true;

    public static final String BUNDLE_DATA = "bundle_data";
    /**
     * Optional bundle from the starting intent, passed to the loader as its args, where it may
     * carry account_type, account_name and the all flag.
     */
    private Bundle data;

    private HtcProgressDialog mProgressDialog;
    private final int QUERY_TOKEN = 1;

    private HtcReorderListView mTouchInterceptorView;

    private OrderBookmarkBaseAdapter mAdapter;

    private boolean mIsDirty = true;

    /**
     * Boolean extra set to true on the edit intent, marking it as started from this page.
     */
    private static final String INTENT_FROM_EDIT_BOOKMARK_PAGE = "intent_from_edit_bookmark_page";

    /**
     * Wraps the list handed to the save task; it holds mBookmarkList itself, the same instance the
     * adapter shows.
     */
    private static class BookmarkOrderData {
        public ArrayList<Bookmark> bookmarkList;
    }

    /**
     * One row of the list. delete holds the row's checkbox state; setupAdapter creates every row
     * with attr 0, which is passed on to the row view.
     */
    private static class Bookmark {
        public long id;
        public String title;
        public String url;
        public Bitmap favicon;
        public int attr;
        public long parent;
        public boolean isFolder;
        public boolean delete;

        public Bookmark(long id, String title, String url, Bitmap favicon, int attr, long parent, boolean isFolder) {
            this.id = id;
            this.title = title;
            this.url = url;
            this.favicon = favicon;
            this.attr = attr;
            this.parent = parent;
            this.isFolder = isFolder;
        }
    }

    /**
     * Folder whose children are listed, from the _id intent extra; -1 when the extra is absent, in
     * which case the loader keeps its account or folder_all URI.
     */
    private long mCurrentFolderId;
    /**
     * Non-null while a save is pending; updateBookmarkOrder starts a task only when it is null.
     */
    private UpdateOrderTask mUpdateTask;
    /**
     * Model for the list; its order is the order in which positions are written.
     */
    private ArrayList<Bookmark> mBookmarkList = new ArrayList<Bookmark>();

    /**
     * Records each EditBookmarkCommand run so Cancel can undo them; the history is cleared in
     * onDestroy.
     */
    private ICommandExecutor mExecutor;
    /**
     * Request code for AddBookmarkActivity; its result is handled in onActivityResult.
     */
    protected static final int BOOKMARKS_SAVE = 1;

    /**
     * Deletes the checked bookmarks and stores the new order of the rest.
     */
    private class UpdateOrderTask extends HtcTagAsyncTask<BookmarkOrderData, Void, Integer, CombinedEditBookmarkPage> {
        public UpdateOrderTask(CombinedEditBookmarkPage target) {
            super(target);
        }

        @Override
        protected void onPreExecute(CombinedEditBookmarkPage target) {
            super.onPreExecute(target);
            // Set before the batches run, so a finish() during the save, such as the one Cancel
            // calls, is ignored.
            saveFinished = false;
            target.showProgressDialog();
        }

        @Override
        protected Integer doInBackground(CombinedEditBookmarkPage target, BookmarkOrderData... params) {
            // Returns 0 for an empty list or a failed delete batch, otherwise 1.
            int result = 0;

            BookmarkOrderData orderData = params[0];
            ArrayList<Bookmark> bookmarkList = orderData.bookmarkList;

            if (bookmarkList != null && bookmarkList.size() != 0) {
                ArrayList<ContentProviderOperation> operations = null;
                ArrayList<ContentProviderOperation> deleteOperations = null;

                // Deletes run first, in their own batch; if that batch throws, nothing is
                // renumbered and onPostExecute keeps the page open.
                deleteOperations = generateDeleteOperation(bookmarkList);
                ContentResolver resolver = target.getContentResolver();
                try {
                    resolver.applyBatch("com.htc.sense.browser", deleteOperations);
                } catch (RemoteException e) {
                    Log.e(LOGTAG, "Delete bookmark: " + e);
                    return 0;
                } catch (OperationApplicationException e) {
                    Log.e(LOGTAG, "Delete bookmark: " + e);
                    return 0;
                }

                // Positions are written only for rows not checked for deletion. An error here is
                // logged and the result is still 1, so the page still closes.
                try {
                    operations = generateOperation(bookmarkList);
                    resolver.applyBatch("com.htc.sense.browser", operations);
                } catch (RemoteException e) {
                    Log.e(LOGTAG, "Update Order: " + e);
                } catch (OperationApplicationException e) {
                    Log.e(LOGTAG, "Update Order: " + e);
                } catch (ConcurrentModificationException e) {
                    Log.e(LOGTAG, "Update Order: " + e);
                }
                result = 1;
            }

            return result;

        }

        @Override
        protected void onPostExecute(final CombinedEditBookmarkPage target, final Integer result) {
            super.onPostExecute(target, result);
            target.dismissProgressDialog();
            // A failed delete with rows present leaves the page open, and clearing mUpdateTask and
            // resetting saveFinished lets Done be pressed again. An empty list also returns 0 but
            // size is 0, so it falls through and closes the page.
            if (result != null && result == 0 && mBookmarkList.size() > 0) {
                saveFinished = true;
                target.mUpdateTask = null;
                return;
            }

            // Indices are collected from the end, so each removal never shifts an index still to
            // be removed. Example: rows 1 and 3 checked give [3, 1]; removing 3 first leaves row 1
            // where it was.
            ArrayList<Integer> deleteList = new ArrayList<Integer>();
            for(int i = mBookmarkList.size()-1; i >= 0 ; --i) {
                if(mBookmarkList.get(i).delete)
                    deleteList.add(i);
            }
            if(deleteList.size() > 0) {
                for(Integer index: deleteList){
                    // intValue() selects remove(int); passing the Integer would call
                    // remove(Object) and look for an Integer element instead.
                    mBookmarkList.remove(index.intValue());
                }
                // The rows are already gone from the model; the list view animates the removed
                // positions, the adapter is redrawn on each animation step, and the page closes
                // when the animation ends.
                mTouchInterceptorView.setDeleteAnimationListener(new HtcListView.DeleteAnimationListener() {
                    public void onAnimationStart() {
                    }

                    public void onAnimationUpdate() {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    public void onAnimationEnd() {
                        finish(target, result);
                    }

                });

                mTouchInterceptorView.setDelPositionsList(deleteList);

            }else {
                // Nothing was deleted, so the page closes at once.
                finish(target, result);
            }

        }

        /**
         * Closes the page with RESULT_OK and the order_changed extra, unless it is already
         * finishing.
         */
        private void finish(CombinedEditBookmarkPage target, Integer result) {
            if (!target.isFinishing()) {
                if(result != null && result == 0){
                }
                Intent extraIntent = new Intent();
                extraIntent.putExtra(BUNDLE_ORDER_CHANGED, bOrderChanged);
                target.setResult(Activity.RESULT_OK, extraIntent);
                // Must be set before target.finish(), because the overridden finish() returns
                // without closing while it is false.
                saveFinished = true;

                target.finish();
            }
        }

        /**
         * Builds one update per kept row, setting position to the row's index among kept rows in
         * list order. Example: [A checked, B, C] gives B position 0 and C position 1.
         */
        private ArrayList<ContentProviderOperation> generateOperation(ArrayList<Bookmark> bookmarkList) {

            int order_position = 0;
            String where_clause = "_id = ?";
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            for (Bookmark bookmark : bookmarkList) {
                if(!bookmark.delete){
                    ContentValues values = new ContentValues();
                    String[] selectionArgs = new String[] {
                                    Long.toString(bookmark.id)
                    };

                    values.put("position", order_position);

                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newUpdate(BrowserContract.Bookmarks.CONTENT_URI);
                    builder.withSelection(where_clause, selectionArgs);
                    builder.withValues(values);
                    // Let the batch yield periodically
                    if (order_position % 498 == 0) {
                        // The counter advances only for kept rows, so yielding is allowed on the
                        // 1st, 499th, 997th operation and so on.
                        builder.withYieldAllowed(true);
                    }

                    ContentProviderOperation operation = builder.build();
                    operationList.add(operation);
                    order_position++;
                }
            }

            return operationList;
        }

        /**
         * Builds one delete per checked row, matched by _id; the counter advances only for checked
         * rows, so yielding is allowed on the first delete and every 498th after it.
         */
        private ArrayList<ContentProviderOperation> generateDeleteOperation(
                ArrayList<Bookmark> bookmarkList) {
            int order_position = 0;
            String where_clause = "_id = ?";
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation operation;
            ContentProviderOperation.Builder builder;
            for (Bookmark bookmark : bookmarkList) {
                if (bookmark.delete) {
                    String[] selectionArgs = new String[] {
                            String.valueOf(bookmark.id)
                    };
                    // delete from bookmark content provider
                    builder = ContentProviderOperation
                            .newDelete(BrowserContract.Bookmarks.CONTENT_URI);
                    builder.withSelection(where_clause, selectionArgs);

                    if (order_position % 498 == 0) {
                        builder.withYieldAllowed(true);
                    }
                    operation = builder.build();
                    operationList.add(operation);

                    order_position++;
                }
            }
            return operationList;
        }
    }

    /**
     * Moves the dragged row from index from to index to by adjacent swaps, shifting the rows
     * between by one. Example: from 3 to 1 swaps rows 2 and 3, then 1 and 2, so the old rows 1 and
     * 2 end at 2 and 3. A target outside the list, or from equal to to, changes no order.
     */
    private HtcReorderListView.DropListener mDropListener = new HtcReorderListView.DropListener() {
        public void drop(int from, int to) {
            Log.i(LOGTAG, "CombinedEditBookmarkPage drop");
            int lastPosition = mBookmarkList.size() - 1;
            int firstPosition = 0;

            if (to >= firstPosition && to <= lastPosition && from != to) {
                if (from > to) {
                    for (int i = from; i > to; i--) {
                        Bookmark tmp = mBookmarkList.get(i - 1);
                        mBookmarkList.set(i - 1, mBookmarkList.get(i));
                        mBookmarkList.set(i, tmp);
                    }
                } else if (from < to) {
                    for (int i = from; i < to; i++) {
                        Bookmark tmp = mBookmarkList.get(i + 1);
                        mBookmarkList.set(i + 1, mBookmarkList.get(i));
                        mBookmarkList.set(i, tmp);
                    }
                }
            }
            // Set even when no row moved; the list is redrawn either way.
            bOrderChanged = true;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Adapter over the rows. It keeps its own list reference for getCount and getItem, but
     * bindView reads mBookmarkList, which setupAdapter makes the same instance.
     */
    class OrderBookmarkBaseAdapter extends BaseAdapter {
        ArrayList<Bookmark> BookmarkKeepList;
        Context context;

        public OrderBookmarkBaseAdapter(Context context, ArrayList<Bookmark> objects) {
            BookmarkKeepList = objects;
            this.context = context;
        }


        public int getCount() {
            // The list is null only after destroy(), when no rows are shown.
            return BookmarkKeepList == null ? 0 : BookmarkKeepList.size();
        }


        public Object getItem(int position) {
            return BookmarkKeepList.get(position);
        }


        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart by the bookmark id bound into each view.
            return 0;
        }


        /**
         * Reuses a recycled view when given one; listeners are attached only in newView, while
         * bindView rebinds the row's data on every call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (convertView == null) {
                v = newView(context, parent);
            } else {
                v = convertView;
            }
            bindView(v, context, position);
            return v;
        }


        public View newView(Context context, ViewGroup parent) {
            ArrangeBookmarkItem itemView = (ArrangeBookmarkItem) LayoutInflater.from(context).inflate(
                    R.layout.specific_htc_bookmark_item_edit, parent, false);

            // Reads the bookmark fields from the row view itself, so a recycled view opens the
            // bookmark currently bound to it.
            itemView.setOnEditButtonClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if(view instanceof ArrangeBookmarkItem) {
                        ArrangeBookmarkItem target = (ArrangeBookmarkItem)(view);
                        Intent intent = new Intent(CombinedEditBookmarkPage.this, AddBookmarkActivity.class);
                        intent.putExtra(BOOKMARK_ID, target.getBookmarkId());
                        intent.putExtra(BOOKMARK_PARENT_ID, target.getBookmarkParentId());
                        intent.putExtra(BOOKMARK_TITLE, target.getTitle());
                        intent.putExtra(BOOKMARK_URL, target.getUrl());
                        intent.putExtra(BOOKMARK_ISFOLDER, target.isFolder());
                        intent.putExtra(INTENT_FROM_EDIT_BOOKMARK_PAGE, true);
                        // The editor's result comes back to onActivityResult under BOOKMARKS_SAVE.
                        startActivityForResult(intent, BOOKMARKS_SAVE);
                    }
                }
            });

            itemView.setOnCheckedChangedListener(new ArrangeBookmarkItem.OnDeleteCheckedChangeListener() {
                // Updates the matching row's delete flag and recounts every checked row, so the
                // Done label shows the total; three checked rows give the done text followed by "
                // (3)", and none gives the plain text.
                public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked, long id, Object cookie) {
                    int deleteCount = 0;
                    for (Bookmark values : mBookmarkList) {
                        if (values != null && values.id == id) {
                            values.delete = isChecked;
                        }
                        if (values.delete)
                            deleteCount++;
                    }
                    if (deleteCount > 0) {
                        mDoneButton.setText(getString(R.string.done) + " (" + deleteCount + ")");
                    } else {
                        mDoneButton.setText(getString(R.string.done));
                    }
                }
            });

            return itemView;
        }

        public void bindView(View view, Context context, int position) {
            // A view of another type only logs a warning and keeps whatever it last showed.
            if (view != null && view instanceof HtcBookmarkListItem) {
                ArrangeBookmarkItem current = (ArrangeBookmarkItem) view;
                Bookmark bookmark = mBookmarkList.get(position);
                current.setBookmarkId(bookmark.id);
                current.setBookmarkParentId(bookmark.parent);
                current.setTitle(bookmark.title);
                current.setUrl(bookmark.url);
                current.setFavicon(bookmark.favicon);
                // The checkbox is restored from the model, so checks survive scrolling and the
                // Select All redraw.
                current.setChecked(bookmark.delete);
                current.setupLayout(bookmark.isFolder);
                current.setAttribute(bookmark.attr);
            } else {
                Log.w(LOGTAG, "Unknow view type");
            }
        }

        /**
         * Null clears the current list in place; otherwise the adapter switches to the given list.
         * setupAdapter passes mBookmarkList itself.
         */
        public void changeDataList(ArrayList<Bookmark> data) {
            if (data == null) {
                BookmarkKeepList.clear();
            } else {
                BookmarkKeepList = data;
            }
            notifyDataSetChanged();
        }

        /**
         * Drops the references during onDestroy; getCount then returns 0.
         */
        public void destroy() {
            context = null;
            BookmarkKeepList = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get current folder id
        mCurrentFolderId = getIntent().getLongExtra("_id", -1);
        Log.v(LOGTAG, "CombinedEditBookmarkPage onCreate:" + mCurrentFolderId);
        // setDraggerId is called on the result, so the layout holding list_content must be in
        // place once super.onCreate returns.
        mTouchInterceptorView = (HtcReorderListView) findViewById(R.id.list_content);
        mTouchInterceptorView.setDraggerId(R.id.dragger);
        mTouchInterceptorView.setDropListener(mDropListener);
        mTouchInterceptorView.setVerticalScrollBarEnabled(false);

        data = getIntent().getBundleExtra(BUNDLE_DATA);

        /**
         * Load the bookmarks to edit.
         * @see BookmarksLoader
         */
        getLoaderManager().restartLoader(LOADER_BOOKMARKS, data, this);

        // bookmark edit command
        mExecutor = new StackExecutor();
        // Static, so it is reset for each new page; otherwise a drop on an earlier page would
        // still be reported as order_changed.
        bOrderChanged = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.htc_bookmark_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both items start enabled and are disabled by count: all rows checked disables Select
        // All, no row checked disables De-select All. An empty list matches both, so both are
        // disabled.
        MenuItem binderLeft = null;
        menu.findItem(R.id.bookmark_select_all).setEnabled(true);
        menu.findItem(R.id.bookmark_deselect_all).setEnabled(true);

        // Disable empty option menu item
        int checkedCount = 0;
        for (int i = 0; i < mBookmarkList.size(); ++i) {
            if (mBookmarkList.get(i).delete)
                checkedCount++;
        }
        if (checkedCount == mBookmarkList.size()) {
            // When user checked all checkbox, disable Select All.
            binderLeft = menu.findItem(R.id.bookmark_select_all);
            binderLeft.setEnabled(false);
        }
        if (checkedCount == 0) {
            // When there is no checkbox checked, disable De-select All.
            binderLeft = menu.findItem(R.id.bookmark_deselect_all);
            binderLeft.setEnabled(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.bookmark_select_all:
                // Marks every row for deletion and redraws so the checkboxes follow the model.
                for (Bookmark values : mBookmarkList) {
                    values.delete = true;
                }
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.bookmark_deselect_all:
                for (Bookmark values : mBookmarkList) {
                    values.delete = false;
                }
                mAdapter.notifyDataSetChanged();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i(LOGTAG, "CombinedEditBookmarkPage onActivityResult");
        switch (requestCode) {
            case BOOKMARKS_SAVE:
                // Only an OK result with extras is applied, and saveBookmark runs only when both
                // title and url are present.
                if (resultCode != RESULT_OK || intent == null)
                    break;

                Bundle bundle = intent.getExtras();
                if (bundle == null)
                    break;
                String title = bundle.getString("title");
                String url = bundle.getString("url");
                if (title != null && url != null) {
                    saveBookmark(bundle);
                }

                ArrayList<ContentValues> new_tags = intent.getParcelableArrayListExtra("new_tags");
                ArrayList<ContentValues> new_bookmark_tag_relations = intent
                        .getParcelableArrayListExtra("new_bookmark_tag_relations");
                ArrayList<ContentValues> delete_bookmark_tag_relations = intent
                        .getParcelableArrayListExtra("delete_bookmark_tag_relations");
                break;
        }


    }


    /**
     * Applies the edit through mExecutor so Cancel can undo it, then re-reads the row to refresh
     * the title and url shown in the list.
     */
    private void saveBookmark(Bundle bundle) {
        int current_bookmark_id = (int) bundle.getLong("_id");
        ContentResolver cr = getContentResolver();
        ICommand cmd = new EditBookmarkCommand(cr, current_bookmark_id, null, bundle);
        mExecutor.doCommand(cmd);

        Cursor cursor = null;
        try {
            // The query uses projection, so BOOKMARKS_TITLE_INDEX and BOOKMARKS_URL_INDEX point at
            // its title and url columns.
            cursor = cr.query(BrowserContract.Bookmarks.CONTENT_URI
                , projection
                , "_id = " + current_bookmark_id
                , null
                , null);
            // Only the first list row with the matching id is updated; if the query throws, the
            // error is logged and the list keeps its old text.
            if (cursor.moveToFirst()) {
                String current_title = cursor.getString(BOOKMARKS_TITLE_INDEX);
                String current_url = cursor.getString(BOOKMARKS_URL_INDEX);
                int nCount = mBookmarkList.size();
                for (int i = 0; i < nCount; ++i) {
                    Bookmark item = mBookmarkList.get(i);
                    if (item != null && item.id == current_bookmark_id) {
                        item.title = current_title;
                        item.url = current_url;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.v(LOGTAG,"Update bookmark list failed!" , e);
        } finally {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Columns for the single-row query in saveBookmark, in the order the BOOKMARKS_*_INDEX
     * constants expect.
     */
    static final String[] projection = { "_id",
        "url",
        "title",
        "favicon",
        "thumbnail",
        "touch_icon",
        "folder",
        "position",
        "parent"
    };
    /**
     * Rebuilds mBookmarkList from a loader cursor, skipping read-only rows, then attaches or
     * refreshes the adapter. A null or empty cursor leaves the list empty.
     */
    private void setupAdapter(Cursor cursor) {
        mBookmarkList.clear();
        if (cursor != null && cursor.moveToFirst()) {
            // -1 when the cursor has no readonly column; then every row counts as editable, as it
            // does when reading the column throws.
            int isReadOnlyColumnId = cursor.getColumnIndex("readonly");
            do {
                // column positions of the BookmarksLoader cursor
                long id = cursor.getLong(BOOKMARKS_ID_INDEX);
                // Parent and the folder flag come from columns 6 and 4 of the loader cursor, not
                // from the projection array's layout.
                long parent = cursor.getLong(6);

                String title = cursor.getString(BOOKMARKS_TITLE_INDEX);
                String url = cursor.getString(BOOKMARKS_URL_INDEX);
                final boolean isFolder = (cursor.getInt(4) == 1);
                byte[] data = cursor.getBlob(BOOKMARKS_FAVICON_INDEX);
                boolean isReadOnly = false;
                if (isReadOnlyColumnId != -1) {
                    try {
                        isReadOnly = cursor.getInt(isReadOnlyColumnId) == 1;
                    } catch (Exception e) {
                        isReadOnly = false;
                    }
                }
                /* Read-only bookmarks are left out */
                if(isReadOnly == false) {
                    Bitmap favicon = null;
                    if (data != null) {
                        // A blob that cannot be decoded gives a null favicon.
                        favicon = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    Bookmark bk = new Bookmark(id, title, url, favicon, 0, parent, isFolder);
                    mBookmarkList.add(bk);
                }
            } while (cursor.moveToNext());
        }
        // The adapter is created once; later loads reuse it and pass the same list instance.
        if (mAdapter == null) {
            mAdapter = new OrderBookmarkBaseAdapter(this, mBookmarkList);
            mTouchInterceptorView.setAdapter(mAdapter);
        } else {
            mAdapter.changeDataList(mBookmarkList);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the drop listener and the adapter's references, closes a visible progress
        // dialog and clears the undo history, after which edits can no longer be reverted.
        super.onDestroy();
        Log.i(LOGTAG, "CombinedEditBookmarkPage onDestroy");
        mTouchInterceptorView.setDropListener(null);
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        mExecutor.clearHistory();
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    private void updateBookmarkOrder() {
        // Only one save task runs at a time; it is started again only after a failed delete.
        if (mUpdateTask == null) {
            mUpdateTask = new UpdateOrderTask(this);
            BookmarkOrderData edata = new BookmarkOrderData();
            // The task gets mBookmarkList itself, so it saves the rows and delete flags as they
            // are on screen.
            edata.bookmarkList = mBookmarkList;
            mUpdateTask.execute(edata);
        }
    }

    /**
     * Creates the wait dialog on first use and shows the same dialog again on later saves.
     */
    private void showProgressDialog()
    {
        if (mProgressDialog == null) {
            String displayStr = getString(R.string.va_wait);
            mProgressDialog = HtcProgressDialog.show(this, (CharSequence) null, displayStr, true, false);
        } else {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    private void dismissProgressDialog()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds the loader from the args bundle: without the all flag it queries by account type and
     * name, with it the folder_all URI. A folder id other than -1 replaces the URI in both cases.
     * Rows are sorted by position, then newest created first, matching the numbering the save task
     * writes.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle data) {
        if (DEBUG) Log.v(LOGTAG, "CombinedEditBookmarkPage onCreateLoader id:" + id);
        if (id >= 0) {
            String accountType = null == data ? null : data.getString("account_type");
            String accountName = null == data ? null : data.getString("account_name");
            boolean queryall = null == data ? false : data.getBoolean("all", false);
            if (DEBUG)
                Log.v(LOGTAG, "CombinedEditBookmarkPage onCreateLoader(" + accountType + "," + accountName + ")");
            BookmarksLoader loader;
            if (queryall == false) {
                loader = new BookmarksLoader(this, accountType, accountName);
            } else {
                loader = new BookmarksLoader(this);
                Uri uri = BrowserContract.Bookmarks.CONTENT_URI.buildUpon().appendPath("folder_all").build();
                loader.setUri(uri);
            }
            if (mCurrentFolderId != -1) {
                loader.setUri(BrowserContract.Bookmarks.buildFolderUri(mCurrentFolderId));
            }
            loader.setSortOrder("position ASC, created DESC");
            loader.setForEdit(true);
            return loader;
        }else {
            // Any negative id is rejected.
            throw new UnsupportedOperationException("Unknown loader id " + id);
        }
    }

    /**
     * Negative ids are ignored; any other id rebuilds the list from the cursor.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.v(LOGTAG, "CombinedEditBookmarkPage onLoadFinished");
        int id = loader.getId();
        if (id >= 0) {
            setupAdapter(data);
        }
    }

    /**
     * setupAdapter copies every row into Bookmark objects and keeps no cursor, so there is nothing
     * to release.
     */
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Closing is suppressed while a save task runs; UpdateOrderTask sets saveFinished before
     * calling finish() again.
     */
    @Override
    public void finish() {
        if (saveFinished)
            super.finish();
    }

    @Override
    public void onClick(View v) {
        // Done stores sort type 2 in BrowserSettings and destroys the loader, so no later load can
        // reach setupAdapter and clear mBookmarkList while the task reads it, then starts the
        // save.
        if (v == mDoneButton) {
            BrowserSettings.getInstance().setBookmarkSortingType(CombinedEditBookmarkPage.this, 2);
            getLoaderManager().destroyLoader(LOADER_BOOKMARKS);
            updateBookmarkOrder();
        } else if (v == mCancelButton) {
            // Reverts every edit applied through mExecutor during this session before closing.
            mExecutor.undoAll();
            finish();
        }
    }

    /**
     * Layout resource for the page's main content, which must contain list_content and the dragger
     * view.
     */
    protected int getMainContentLayoutResource() {
        return R.layout.common_htc_bookmarks_rearrange;
    }

    /**
     * Title text shown for the page.
     */
    protected String getTitleLabelString() {
        return getString(R.string.htc_selecteditbookmark);
    }
}
