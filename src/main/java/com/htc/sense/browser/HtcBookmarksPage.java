package com.htc.sense.browser;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.htc.sense.browser.htc.bookmarks.CombinedEditBookmarkPage;

import java.util.ArrayList;

import porting.android.provider.BrowserContract;

/**
 * The bookmarks page: the bookmarks and folders of one folder as a grid of thumbnails, or while
 * searching a list of the bookmarks of every folder whose title or URL holds the text. A folder
 * opens in place (the drop-down goes back up); a bookmark goes to the callbacks, which open its
 * URL or, when picking a shortcut, return one.
 */
public class HtcBookmarksPage extends HtcBmTabFragment implements AdapterView.OnItemClickListener,
        HtcBmTabContainer.SearchBarCallback, HtcBmTabContainer.DropDownCallback {

    static final int LOADER_BOOKMARKS = 1;
    /** Request code of the edit screen; the container hands its result to onResult. */
    static final int REQUEST_EDIT_BOOKMARKS = 2;

    private HtcBookmarksAdapter mAdapter;
    private HtcBookmarksPageCallbacks mBookmarksPageCallbacks;
    /** The open folders, the root first. */
    private final ArrayList<Long> mFolderIds = new ArrayList<Long>();
    private final ArrayList<String> mFolderTitles = new ArrayList<String>();

    public HtcBookmarksPage() {
        mTitleResId = R.string.bookmarks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFolderIds.add(BrowserProvider.FIXED_ID_ROOT);
        mFolderTitles.add(getString(R.string.bookmarks));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new HtcBookmarksAdapter(this, getActivity(), HtcBmTabAdapter.VIEW_TYPE_GRID);
        mAdapter.initWorkerHandler();
        View root = onCreateGridView(inflater, container, mAdapter, R.string.empty_bookmarks_folder);
        customGridViewLayout(mHtcGrid);
        mHtcGrid.setOnScrollListener(mAdapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.clearCache();
        mAdapter.destroyWorkerHandler();
    }

    public void setCallbackListener(HtcBookmarksPageCallbacks callbacks) {
        mBookmarksPageCallbacks = callbacks;
    }

    @Override
    protected int getLoaderId() {
        return LOADER_BOOKMARKS;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        BookmarksLoader loader = new BookmarksLoader(getActivity());
        if (TextUtils.isEmpty(mFilterText)) {
            loader.setUri(BrowserContract.Bookmarks.buildFolderUri(mFolderIds.get(mFolderIds.size() - 1)));
        } else {
            // A search looks through the bookmarks of every folder.
            String like = "%" + mFilterText.replaceAll("([%_/])", "/$1") + "%";
            loader.setSelection("folder = 0 AND (title LIKE ? ESCAPE '/' OR url LIKE ? ESCAPE '/')");
            loader.setSelectionArgs(new String[] { like, like });
        }
        return loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        boolean isFolder = cursor.getInt(4) != 0;
        if (mBookmarksPageCallbacks != null && mBookmarksPageCallbacks.onBookmarkSelected(cursor, isFolder)) {
            return;
        }
        if (isFolder) {
            mFolderIds.add(cursor.getLong(0));
            mFolderTitles.add(mAdapter.getTitle(getActivity(), cursor));
            onFolderChanged();
        } else if (mCombinedBookmarksCallbacks != null) {
            mCombinedBookmarksCallbacks.openUrl(cursor.getString(1));
        }
    }

    /** Back in a folder goes up to its parent. */
    @Override
    public boolean onBackPressed() {
        if (mFolderIds.size() > 1) {
            onItemClick(mFolderIds.size() - 2);
            return true;
        }
        return false;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        restartLoader();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Cursor cursor = (Cursor) mAdapter.getItem(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        boolean isFolder = cursor.getInt(4) != 0;
        getActivity().getMenuInflater().inflate(R.menu.bookmarkscontext, menu);
        menu.setGroupVisible(R.id.BOOKMARK_CONTEXT_MENU, !isFolder);
        menu.setGroupVisible(R.id.FOLDER_CONTEXT_MENU, isFolder);
    }

    /** A bookmark's URL; for a folder, those of the bookmarks in it. */
    @Override
    protected String[] getContextMenuUrls(Cursor cursor) {
        if (cursor.getInt(4) == 0) {
            return new String[] { cursor.getString(1) };
        }
        ArrayList<String> urls = new ArrayList<String>();
        Cursor c = getActivity().getContentResolver().query(
                BrowserContract.Bookmarks.buildFolderUri(cursor.getLong(0)), new String[] { "url" },
                "folder = 0", null, BookmarksLoader.DEFAULT_SORT_ORDER);
        while (c.moveToNext()) {
            urls.add(c.getString(0));
        }
        c.close();
        return urls.toArray(new String[urls.size()]);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.combined, menu);
    }

    /** Edit opens the open folder's bookmarks in CombinedEditBookmarkPage. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmark_edit_menu_id) {
            Intent intent = new Intent(getActivity(), CombinedEditBookmarkPage.class);
            intent.putExtra("_id", mFolderIds.get(mFolderIds.size() - 1));
            getActivity().startActivityForResult(intent, REQUEST_EDIT_BOOKMARKS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSwitchAsCurrentTab() {
        super.onSwitchAsCurrentTab();
        if (mCombinedBookmarksCallbacks != null) {
            mCombinedBookmarksCallbacks.setSearchBarCallback(this);
            mCombinedBookmarksCallbacks.setDropDownCallback(this);
        } else if (mBookmarksPageCallbacks != null) {
            mBookmarksPageCallbacks.setSearchBarCallback(this);
            mBookmarksPageCallbacks.setDropDownCallback(this);
        }
        showFolderTitle();
    }

    private void onFolderChanged() {
        restartLoader();
        showFolderTitle();
    }

    /** The open folder's title in the drop-down, which goes up when a folder is open. */
    private void showFolderTitle() {
        String title = mFolderTitles.get(mFolderTitles.size() - 1);
        boolean canGoUp = mFolderIds.size() > 1;
        if (mCombinedBookmarksCallbacks != null) {
            mCombinedBookmarksCallbacks.onPrimaryTitleChange(title);
            mCombinedBookmarksCallbacks.enableDropDown(canGoUp);
        } else if (mBookmarksPageCallbacks != null) {
            mBookmarksPageCallbacks.onFolderChanged(title);
            mBookmarksPageCallbacks.enableDropDown(canGoUp);
        }
    }

    /** Lists the open folders, the root first. */
    @Override
    public ListAdapter getDropDownAdapter() {
        return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mFolderTitles);
    }

    /** Goes back to the open folder at that position. */
    @Override
    public void onItemClick(int position) {
        while (mFolderIds.size() > position + 1) {
            mFolderIds.remove(mFolderIds.size() - 1);
            mFolderTitles.remove(mFolderTitles.size() - 1);
        }
        onFolderChanged();
    }

    @Override
    public void onSearchBegin() {
    }

    @Override
    public void onText(String s) {
        setFilterText(s);
    }

    @Override
    public void onSearchEnd() {
        setFilterText(null);
    }

    /** A search shows its results as a list with the text highlighted; no text, the folder's grid. */
    @Override
    public void setFilterText(String filter) {
        boolean list = !TextUtils.isEmpty(filter);
        mAdapter.setFilterText(filter);
        mAdapter.setViewType(list ? HtcBmTabAdapter.VIEW_TYPE_LIST : HtcBmTabAdapter.VIEW_TYPE_GRID);
        if (list) {
            mHtcGrid.setNumColumns(1);
            mHtcGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        } else {
            customGridViewLayout(mHtcGrid);
        }
        super.setFilterText(filter);
    }

    /** The launcher shortcut of the cursor's bookmark. */
    static Intent createShortcutIntent(Context context, Cursor cursor) {
        byte[] data = cursor.getBlob(3);
        Bitmap favicon = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        return createShortcutIntent(context, cursor.getString(1), cursor.getString(2), favicon);
    }

    /** A launcher shortcut that opens the URL in the browser, with the favicon or the bookmark icon. */
    static Intent createShortcutIntent(Context context, String url, String title, Bitmap favicon) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.setClass(context, BrowserActivity.class);
        Intent shortcut = new Intent();
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, view);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        if (favicon != null) {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, favicon);
        } else {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
                    context, R.drawable.ic_launcher_shortcut_browser_bookmark));
        }
        return shortcut;
    }
}
