/*
 * Lets the user reorder the read-later entries of one folder and check entries for deletion, then
 * saves both changes in one background pass. A loader fills mBookmarkList from the provider. The
 * adapter is handed that same list object, so the drag-and-drop listener, the check boxes and the
 * menu actions all edit it in place. Tapping Done stops the loaders and passes the list to
 * UpdateOrderTask. The task deletes checked rows and rows nested under deleted folders, rewrites
 * position values from list indices, animates the removed rows away and closes the activity, while
 * the static saveFinished flag holds back finish() during the save.
 */
package com.htc.sense.browser.htc;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcDeleteButton;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcReorderListView;
import com.htc.sense.browser.BrowserProvider;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.HtcReadLaterLoader;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.HtcTagAsyncTask;
import com.htc.sense.browser.htc.util.ReadLaterManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import porting.android.provider.BrowserContract;

/**
 * Bookmark rows come from LOADER_BOOKMARKS. LOADER_FIND_ROOT, started only when a bookmark account
 * is configured, can replace mRootFolderId, which the task reads when it looks for entries nested
 * under deleted folders.
 */
public class EditReadLaterActivity extends HtcDialogLikedActivity implements LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * Deletes the checked bookmarks and writes the new order values of the
     * remaining ones in the background.
     */
    private class UpdateOrderTask extends HtcTagAsyncTask<BookmarkOrderData, Void, Integer, EditReadLaterActivity> {
        /**
         * Set in doInBackground. AppendRecursiveDeleteBookmarks returns early while it is still
         * null, so that method only works after doInBackground has assigned it.
         */
        ContentResolver mResolver = null;
        /**
         * The same activity that is passed as target. It is kept so that helper methods without a
         * target parameter can read mRootFolderId.
         */
        EditReadLaterActivity mActivity = null;

        public UpdateOrderTask(EditReadLaterActivity target) {
            super(target);
            mActivity = target;
        }

        @Override
        protected void onPreExecute(EditReadLaterActivity target) {
            super.onPreExecute(target);
            // Cleared so that finish() is ignored while the save runs; it is set again in
            // finish(target, result) or after a failed delete. The flag is static, so every
            // instance of this activity shares it.
            EditReadLaterActivity.saveFinished = false;
            target.showProgressDialog();
        }

        @Override
        protected Integer doInBackground(EditReadLaterActivity target, BookmarkOrderData... params) {
            // Only the first argument is used. updateBookmarkOrder always passes exactly one
            // BookmarkOrderData.
            BookmarkOrderData orderData = params[0];
            ArrayList<Bookmark> bookmarkList = orderData.bookmarkList;
            // Check if there is something to do before computing the order
            // values.
            if (bookmarkList == null || bookmarkList.size() == 0) {
                return 0;
            }
            mResolver = target.getContentResolver();
            // Deletes run before position updates, so checked rows are gone before the order batch
            // touches the same ids.
            ArrayList<ContentProviderOperation> deleteOperations = generateDeleteOperation(bookmarkList);
            // A failed delete batch is logged and the task returns 0, leaving the list and the
            // activity open.
            try {
                mResolver.applyBatch("com.htc.sense.browser", deleteOperations);
            } catch (Exception e) {
                Log.e("TRACELOG", "Delete bookmark: " + e);
                return 0;
            }
            // Runs only after the delete batch succeeded. An order failure is logged and still
            // returns 1, so the activity closes anyway.
            ArrayList<ContentProviderOperation> orderOperations = generateOrderOperation(bookmarkList);
            try {
                mResolver.applyBatch("com.htc.sense.browser", orderOperations);
            } catch (Exception e) {
                Log.e("TRACELOG", "Update Order: " + e);
            }
            return 1;
        }

        @Override
        protected void onPostExecute(EditReadLaterActivity target, Integer result) {
            super.onPostExecute(target, result);
            target.dismissProgressDialog();
            // Result 0 with a non-empty list means the delete batch failed. The flag and the task
            // field are reset so Cancel works and a later Done tap can start a new save. Result 0
            // with an empty list falls through and simply closes the activity.
            if (result != null && result.intValue() == 0 && mBookmarkList.size() > 0) {
                EditReadLaterActivity.saveFinished = true;
                target.mUpdateTask = null;
                return;
            }
            // Indices are collected from the end down, e.g. checked rows at 1 and 3 give [3, 1].
            // Removing 3 first leaves index 1 still pointing at the right row.
            ArrayList<Integer> deleteList = new ArrayList<Integer>();
            for(int i = mBookmarkList.size() - 1; i >= 0; i--){
                if(mBookmarkList.get(i).delete){
                    deleteList.add(i);
                }
            }

            if (deleteList.size() > 0) {
                for (int position : deleteList) {
                    // position is an unboxed int, so this calls remove(int index) and not
                    // remove(Object).
                    mBookmarkList.remove(position);
                }
                // When rows were removed, the activity closes only after the list view's delete
                // animation ends. Otherwise it closes at once, in the else branch.
                mListView.setDeleteAnimationListener(new HtcListView.DeleteAnimationListener() {

                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                    	finish(target, result);
                    }

                    @Override
                    public void onAnimationUpdate() {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // Starts the delete animation for the collected positions. The adapter is
                // refreshed from onAnimationUpdate, not here.
                mListView.setDelPositionsList(deleteList);
                // no do notifyDataSetChange() here
            } else {

                finish(target, result);

            }
        }

        /**
         * Skipped if the activity is already finishing. saveFinished is set before
         * target.finish(), because the overridden finish() ignores the call while the flag is
         * false.
         */
        private void finish(EditReadLaterActivity target, Integer result) {
            if (!target.isFinishing()) {
                if (result != null && result.intValue() == 0) {
                }
                target.setResult(Activity.RESULT_OK);
                EditReadLaterActivity.saveFinished = true;
                target.finish();
            }
        }
        
        /**
         * Builds one delete per checked entry, matched by _id, and collects the ids of checked
         * folders so entries nested under them are deleted too. Each checked entry's web archive
         * file is deleted from disk here, while the operations are being built and before any
         * batch is applied.
         */
        private ArrayList<ContentProviderOperation> generateDeleteOperation(
                ArrayList<Bookmark> bookmarkList) {

            String selection = "_id = ?";
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            ArrayList<Long> folderList = new ArrayList<Long>();
            int i = 0;
            for (Bookmark b : bookmarkList) {
                if (b.delete) {
                    String[] selectionArgs = new String[] {String.valueOf(b.id)};
                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newDelete(ReadLaterManager.READ_LATER_URI);
                    builder.withSelection(selection, selectionArgs);
                    // i counts only checked entries, so the 1st, 499th, 997th and later deletes
                    // are marked as points where the batch may yield.
                    if ((i % 498) == 0) {
                        builder.withYieldAllowed(true);
                    }
                    ContentProviderOperation operation = builder.build();
                    operationList.add(operation);
                    i++;
                    if(b.isFolder)
                        folderList.add(Long.valueOf(b.id));
                    if(b.web_archive_path!=null)
                        new File(b.web_archive_path).delete();
                }
            }

            AppendRecursiveDeleteBookmarks(folderList, operationList);
            return operationList;
        }

        /**
         * Queries all read-later rows with deleted=0 and keeps those whose parent is not the root
         * folder. It adds a delete for each row that has a folder from folderList among its
         * ancestors. Deletes added here carry no yield flag.
         */
        private void AppendRecursiveDeleteBookmarks(ArrayList<Long> folderList,
                ArrayList<ContentProviderOperation> operationList) {
            if (folderList == null || operationList == null || mResolver == null)
                return;
            if (folderList.size() == 0)
                return;

            Cursor cursor = null;
            ArrayList<Bookmark> bookmarkList = new ArrayList<Bookmark>();
            try {
                cursor = mResolver.query(ReadLaterManager.READ_LATER_URI, READ_LATER_PROJECTION,
                        "deleted=0", null, "position ASC, created DESC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            long id = cursor.getLong(READ_LATER_PROJECTION_ID_INDEX);
                            long parent = cursor.getLong(READ_LATER_PROJECTION_PARENT_INDEX);
                            // Direct children of the root are left out of the parent map. A walk
                            // that reaches such a folder therefore stops because its id is no
                            // longer a key.
                            if (parent != mActivity.mRootFolderId) {
                                String title = cursor.getString(READ_LATER_PROJECTION_TITLE_INDEX);
                                String url = cursor.getString(READ_LATER_PROJECTION_URL_INDEX);
                                String web_archive_path = cursor.getString(READ_LATER_PROJECTION_WEB_ARCHIVE_PATH_INDEX);
                                boolean isFolder = cursor.getInt(READ_LATER_PROJECTION_FOLDER_INDEX)==1;
                                Bookmark bookmark = new Bookmark(id, parent, title, url, web_archive_path,
                                        isFolder);
                                bookmarkList.add(bookmark);
                            }
                        } while (cursor.moveToNext());
                    }

                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            Map<Long, Long> parent = new HashMap<Long, Long>();
            for(Bookmark b : bookmarkList){
                parent.put(b.id, b.parent);
            }
            ArrayList<Long> deleteList = new ArrayList<Long>();
            // Example with root 1: folder 5 under root is checked, entry 7 has parent 5, entry 9
            // has parent 7. For 9, the walk moves to 7, then stops because 5 is in folderList. 7
            // is a key and its parent is not root, so 9 is deleted; 7 stops at once and is deleted
            // too. A walk that ends at a key missing from the map or at the root deletes nothing.
            for(Long k : parent.keySet()){
                Long id = k;
                // Walk up the ancestors until the root or a deleted folder is reached.
                while (parent.containsKey(k) && parent.get(k) != mActivity.mRootFolderId 
                        && !folderList.contains(parent.get(k))) {
                    k = parent.get(k);
                }
                // After the loop, a walk that stopped at a known key whose parent is not root can
                // only have stopped because that parent is a deleted folder.
                if(parent.containsKey(k) && parent.get(k) != mActivity.mRootFolderId){
                    deleteList.add(id);
                }
            }
            if(deleteList.size() == 0)
                return;
            
            String selection = "_id = ?";
            for (Bookmark b : bookmarkList) {
                if(deleteList.contains(b.id)){
                    String[] selectionArgs = new String[] {String.valueOf(b.id)};
                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newDelete(ReadLaterManager.READ_LATER_URI);
                    builder.withSelection(selection, selectionArgs);
                    ContentProviderOperation operation = builder.build();
                    operationList.add(operation);
                    if(b.web_archive_path!=null)
                        new File(b.web_archive_path).delete();
                }
            }
        }
        
        /**
         * Gives each entry its index in the list as its position, checked entries included. For
         * [A, B checked, C], A gets 0, B gets 1 and C gets 2, so the remaining positions can have
         * gaps. Yield points fall at indices 0, 498, 996 and so on.
         */
        private ArrayList<ContentProviderOperation> generateOrderOperation(
                ArrayList<Bookmark> bookmarkList) {
            
            String selection = "_id = ?";
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            int i = 0;
            for (Bookmark b : bookmarkList) {
                ContentValues values = new ContentValues();
                String[] selectionArgs = new String[] {String.valueOf(b.id)};
                values.put("position", i);
                ContentProviderOperation.Builder builder = ContentProviderOperation
                        .newUpdate(ReadLaterManager.READ_LATER_URI);
                builder.withSelection(selection, selectionArgs);
                builder.withValues(values);
                if ((i % 498) == 0) {
                    builder.withYieldAllowed(true);
                }
                ContentProviderOperation operation = builder.build();
                operationList.add(operation);
                i++;
            }
            return operationList;
        }
    }

    /**
     * Wraps the list so the task receives it as a single execute argument.
     */
    private static class BookmarkOrderData {
        public ArrayList<Bookmark> bookmarkList;

    }

    
    /**
     * One list row. delete is the check-box state, which the user toggles and which the select-all
     * and deselect-all menu items set.
     */
    private static class Bookmark {
        public boolean delete;
        public long id;
        public long parent;
        public String title;
        public String url;
        public String web_archive_path;
        public boolean isFolder;

        public Bookmark(long id, long parent, String title, String url, String web_archive_path,boolean isFolder) {
            super();
            this.id = id;
            this.parent = parent;
            this.title = title;
            this.url = url;
            this.web_archive_path = web_archive_path;
            this.isFolder = isFolder;
        }

    }

    /**
     * Static, so it is shared across instances. While it is false, finish() does nothing.
     */
    private static boolean saveFinished = true;

    /**
     * Indices into READ_LATER_PROJECTION, which is the projection used by the task's own query and
     * not by the loader.
     */
    public static final int READ_LATER_PROJECTION_ID_INDEX = 0;
    public static final int READ_LATER_PROJECTION_TITLE_INDEX = 1;
    public static final int READ_LATER_PROJECTION_URL_INDEX = 2;
    public static final int READ_LATER_PROJECTION_WEB_ARCHIVE_PATH_INDEX = 3;
    public static final int READ_LATER_PROJECTION_FOLDER_INDEX = 4;
    public static final int READ_LATER_PROJECTION_PARENT_INDEX = 5;
    public static final int READ_LATER_PROJECTION_POSITION_INDEX = 6;
    public static final String[] READ_LATER_PROJECTION = new String[] {
            "_id", // 0
            "title", // 1
            "url", // 2
            "web_archive_path", // 3
            "folder", // 4
            "parent", // 5
            "position", // 6
    };
    
    private static final int LOADER_BOOKMARKS = 0;
    private static final int LOADER_FIND_ROOT = 1;
    /**
     * Starts as the fixed root id and is replaced by the account's bookmark-bar row id when
     * LOADER_FIND_ROOT returns a row.
     */
    public long mRootFolderId = BrowserProvider.FIXED_ID_ROOT;

    public static final String INTENT_FROM_EDIT_READ_LATER_ACTIVITY = "intent_from_edit_read_later_page";
    private long mCurrentFolderId;

    private HtcProgressDialog mProgressDialog;
    private ArrayList<Bookmark> mBookmarkList = new ArrayList<Bookmark>();
    private HtcReorderListView mListView;
    private OrderBookmarkBaseAdapter mAdapter;
    private UpdateOrderTask mUpdateTask;

    /**
     * Moves the dragged entry by repeated swaps with its neighbour. For from 3 and to 1, the loop
     * swaps 2 with 3 and then 1 with 2, so the entry ends at 1 and the old entries at 1 and 2 move
     * down one place. A target outside the list or equal to from leaves the list unchanged, but
     * the adapter is still refreshed.
     */
    private HtcReorderListView.DropListener mDropListener = new HtcReorderListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            int size = mBookmarkList.size();
            if (to < 0 || to > size - 1) {
            } else if (from == to) {
            } else {
                if (from > to) {
                    for (int i = from; i > to; i--) {
                        Bookmark temp = mBookmarkList.get(i - 1);
                        mBookmarkList.set(i - 1, mBookmarkList.get(i));
                        mBookmarkList.set(i, temp);
                    }
                } else if (from < to) {
                    for (int i = from; i < to; i++) {
                        Bookmark temp = mBookmarkList.get(i + 1);
                        mBookmarkList.set(i + 1, mBookmarkList.get(i));
                        mBookmarkList.set(i, temp);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Shows one row per bookmark, hiding the edit button, favicon and divider of the shared item
     * layout. It holds the activity's mBookmarkList by reference, so changes made elsewhere appear
     * after notifyDataSetChanged.
     */
    class OrderBookmarkBaseAdapter extends BaseAdapter {

        ArrayList<Bookmark> bookmarkList;
        Context context;

        public OrderBookmarkBaseAdapter(Context context, ArrayList<Bookmark> bookmarkList) {
            this.bookmarkList = bookmarkList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 after destroy() has cleared the list reference.
            return bookmarkList == null ? 0 : bookmarkList.size();
        }

        @Override
        public Object getItem(int position) {
            return bookmarkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getBaseContext()).inflate(
                        R.layout.specific_htc_bookmark_item_edit, parent, false);

                // Remove unused items.
                convertView.findViewById(R.id.edit_button).setVisibility(View.GONE);
                convertView.findViewById(R.id.favicon).setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
                holder.checkbox = (HtcDeleteButton)convertView.findViewById(R.id.delete_check_box);
                holder.textline = (HtcListItem2LineText)convertView.findViewById(R.id.textline);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            final Bookmark item = bookmarkList.get(position);
            if (item != null) {
                if(item.isFolder){
                    holder.textline.setSecondaryTextVisibility(View.GONE);
                }else{
                    holder.textline.setSecondaryTextVisibility(View.VISIBLE);
                }
                holder.textline.setPrimaryText(item.title);
                holder.textline.setSecondaryText(item.url);
                // A new listener is set before setChecked, so any callback from setChecked acts on
                // this row's item and not on the item a recycled view showed before.
                holder.checkbox.setOnCheckedChangeListener(new HtcCompoundButton.OnCheckedChangeListener() {
                    
                    @Override
                    public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked) {
                        item.delete = isChecked;
                        // Recounts every checked entry on each change. For example, three checked
                        // entries give the Done label "(3)" after the text, and zero checked
                        // entries restore the plain label.
                        int delNum = 0;
                        for(Bookmark i : bookmarkList){
                            if(i.delete){
                                delNum++;
                            }
                        }
                        if (delNum > 0) {
                            mDoneButton.setText(getString(R.string.done) + " (" + delNum + ")");
                        } else {
                            mDoneButton.setText(getString(R.string.done));
                        }
                    }
                });
                holder.checkbox.setChecked(item.delete);
            }

            return convertView;
        }

        private class ViewHolder {
            HtcDeleteButton checkbox;
            HtcListItem2LineText textline;

        }

        /**
         * A null list clears the current list, which is the activity's own mBookmarkList when the
         * two are shared.
         */
        public void changeDataList(ArrayList<Bookmark> list) {
            if (list == null) {
                bookmarkList.clear();
            }else{
                bookmarkList = list;
            }
            notifyDataSetChanged();
        }

        public void destroy() {
            context = null;
            bookmarkList = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A missing "_id" extra gives -1, which is taken to mean the root folder.
        mCurrentFolderId = getIntent().getLongExtra("_id", -1);
        if(mCurrentFolderId == -1)
            mCurrentFolderId = BrowserProvider.FIXED_ID_ROOT;
        
        mListView = (HtcReorderListView)findViewById(R.id.list_content);
        mListView.setDraggerId(R.id.dragger);
        mListView.setDropListener(mDropListener);
        mListView.setVerticalScrollBarEnabled(false);
        getLoaderManager().restartLoader(LOADER_BOOKMARKS, null, this);

        BrowserSettings settings = BrowserSettings.getInstance();
        String accountType = settings.getBookmarkAccountType();
        String accountName = settings.getBookmarkAccountName();
        // Without a complete account name and type, the fixed root id is used and LOADER_FIND_ROOT
        // is never started.
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountType)) {
            onRootFound(BrowserProvider.FIXED_ID_ROOT);
            
        } else {
            Bundle args = new Bundle();
            args.putString("acct_name", accountName);
            args.putString("acct_type", accountType);

            LoaderManager lm = getLoaderManager();
            lm.restartLoader(LOADER_FIND_ROOT, args, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.htc_bookmark_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.bookmark_select_all:
                for (Bookmark b : mBookmarkList) {
                    b.delete = true;
                }
                mAdapter.notifyDataSetChanged();
                result = true;
                break;
            case R.id.bookmark_deselect_all:
                for (Bookmark b : mBookmarkList) {
                    b.delete = false;
                }
                mAdapter.notifyDataSetChanged();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both items are enabled first and then disabled by count. With an empty list, counter and
        // size are both 0, so both items end up disabled.
        menu.findItem(R.id.bookmark_select_all).setEnabled(true);
        menu.findItem(R.id.bookmark_deselect_all).setEnabled(true);
        int counter = 0;
        for (int i = 0; i < mBookmarkList.size(); i++) {
            if (mBookmarkList.get(i).delete) {
                counter++;
            }
        }

        if (counter == mBookmarkList.size()) {
            menu.findItem(R.id.bookmark_select_all).setEnabled(false);
        }

        if (counter == 0) {
            menu.findItem(R.id.bookmark_deselect_all).setEnabled(false);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The adapter drops its list reference, so getCount returns 0 from then on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListView.setDropListener(null);
        dismissProgressDialog();
        if (mAdapter != null) {
            mAdapter.destroy();
        }
    }

    private void setupAdapter(Cursor cursor) {
        
        // Cleared and refilled in place, so the adapter, which holds this same object, sees every
        // reload.
        mBookmarkList.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column indices of the HtcReadLaterLoader projection.
                long id = cursor.getLong(0);
                long parent = cursor.getLong(14);
                String title = cursor.getString(9);
                String url = cursor.getString(1);
                String web_archive_path = cursor.getString(2);
                boolean isFolder = cursor.getInt(12)==1;
                Bookmark bookmark = new Bookmark(id, parent, title, url, web_archive_path,isFolder);
                mBookmarkList.add(bookmark);

            } while (cursor.moveToNext());
        }

        // The adapter is created on the first load only; later loads pass the same list back
        // through changeDataList.
        if (mAdapter == null) {
            mAdapter = new OrderBookmarkBaseAdapter(this, mBookmarkList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.changeDataList(mBookmarkList);
        }
    }
    
    /**
     * Start the update task with the provided bookmarks
     *
     * @param bookmarkList The bookmarks for updating their order values.
     */
    private void updateBookmarkOrder(ArrayList<Bookmark> bookmarkList) {
        // mUpdateTask is reset only after a failed delete, so otherwise only the first Done tap
        // starts a save.
        if (mUpdateTask == null) {
            mUpdateTask = new UpdateOrderTask(this);
            BookmarkOrderData data = new BookmarkOrderData();
            data.bookmarkList = bookmarkList;
            mUpdateTask.execute(data);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> ret = null;
        switch(id) {
            case LOADER_BOOKMARKS: {
                HtcReadLaterLoader loader = new HtcReadLaterLoader(this);
                loader.setSortOrder("position ASC, created DESC");
                if(mCurrentFolderId == BrowserProvider.FIXED_ID_ROOT) {
                    loader.setUri(ReadLaterManager.READ_LATER_URI_DEFAULT_FOLDER);
                }else{
                    loader.setUri(BrowserContract.Bookmarks.buildFolderUri(mCurrentFolderId));
                }
                ret = loader;
                break;
            }

            case LOADER_FIND_ROOT: {
                String accountName = args
                        .getString("acct_name");
                String accountType = args
                        .getString("acct_type");
                String[] projection = {
                        "_id"
                };
                String selection = "sync3=? AND account_name=? AND account_type=?";
                String[] selectionArgs = {
                        "bookmark_bar", accountName, accountType
                };
                String sortOrder = null;

                ret = new CursorLoader(this, ReadLaterManager.READ_LATER_URI, projection, selection, selectionArgs, sortOrder);
                break;
            }
            default:
                throw new UnsupportedOperationException("Unknown loader id " + id);
        }
        return ret;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_BOOKMARKS:
                setupAdapter(cursor);
                break;
            case LOADER_FIND_ROOT:
                // Only the first row's _id is used. With no row, mRootFolderId keeps its previous
                // value.
                if(cursor!=null && cursor.moveToFirst()){
                    onRootFound(cursor.getLong(0));
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void onRootFound(long rootFolderId) {
        mRootFolderId = rootFolderId;
    }

    /**
     * Reuses one dialog, creating it on first use and showing it again if it is hidden. It cannot
     * be cancelled, so the user waits for the save.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            String displayStr = this.getString(R.string.va_wait);
            mProgressDialog = HtcProgressDialog.show(this,
                    /* title */null, displayStr, /*isIndeterminate*/true, /*cancelable*/false);
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
    
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
                // The field is cleared only when dismiss succeeds, so the next showProgressDialog
                // builds a fresh dialog.
                mProgressDialog = null;
            } catch(RuntimeException e){
                Log.e("browser", e.toString());
            }
        }
    }
    
    @Override
    public void finish() {
        if (saveFinished) {
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == mCancelButton){
            finish();
        } else if (v == mDoneButton) {
            // Both loaders are destroyed before the save starts, so no later onLoadFinished can
            // clear and refill mBookmarkList while the task reads it.
            BrowserSettings.getInstance().setReadingListSortingType(this, 2);
            LoaderManager lMgr = getLoaderManager();
            lMgr.destroyLoader(LOADER_BOOKMARKS);
            lMgr.destroyLoader(LOADER_FIND_ROOT);
            updateBookmarkOrder(mBookmarkList);
        }
    }

    @Override
    protected int getMainContentLayoutResource() {
        return R.layout.common_htc_bookmarks_rearrange;
    }
    
    @Override
    protected String getTitleLabelString() {
        return getString(R.string.htc_selectedit_read_later);
    }
    
}
