/*
 * Reads the bookmark's extras, fills the title, url and folder fields, then reacts to clicks. The
 * folder row starts FolderPickerActivity for a result, and onActivityResult moves the chosen id
 * into mParentId and relabels the row. Done runs save, which checks the fields and then either
 * returns the values to the caller or inserts a new row before finishing.
 */
package com.htc.sense.browser.htc;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.htc.sense.browser.BrowserProvider;
import com.htc.sense.browser.R;

import porting.android.provider.BrowserContract;

/**
 * Title, url and containing folder of a bookmark. Started with "title" and "url" (the current
 * page) Done adds a new bookmark through the provider; started from CombinedEditBookmarkPage with
 * "_id", "parent", "title", "url", "is_folder" and "intent_from_edit_bookmark_page" Done returns
 * the edited values as the same extras instead. The folder row opens FolderPickerActivity.
 */
public class AddBookmarkActivity extends HtcDialogLikedActivity {
    private static final String INTENT_FROM_EDIT_BOOKMARK_PAGE = "intent_from_edit_bookmark_page";
    private static final int PICK_FOLDER = 1;

    private EditText mTitle;
    private EditText mUrl;
    private TextView mFolder;
    private long mId;
    private long mParentId;
    private boolean mIsFolder;
    private boolean mFromEditPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mFromEditPage and mIsFolder, which getTitleLabelString reads, are set before
        // super.onCreate runs.
        Intent intent = getIntent();
        mId = intent.getLongExtra("_id", -1);
        // Without a "parent" extra the bookmark goes to the root folder, which getFolderTitle
        // labels with a string resource instead of querying the provider.
        mParentId = intent.getLongExtra("parent", BrowserProvider.FIXED_ID_ROOT);
        mIsFolder = intent.getBooleanExtra("is_folder", false);
        mFromEditPage = intent.getBooleanExtra(INTENT_FROM_EDIT_BOOKMARK_PAGE, false);
        super.onCreate(savedInstanceState);

        mTitle = (EditText) findViewById(R.id.title);
        mUrl = (EditText) findViewById(R.id.url);
        mFolder = (TextView) findViewById(R.id.folder);
        mTitle.setText(intent.getStringExtra("title"));
        mUrl.setText(intent.getStringExtra("url"));
        // A folder has no url to edit.
        if (mIsFolder) {
            mUrl.setVisibility(View.GONE);
        }
        mFolder.setText(getFolderTitle(mParentId));
        mFolder.setOnClickListener(this);
    }

    private String getFolderTitle(long id) {
        if (id == BrowserProvider.FIXED_ID_ROOT) {
            return getString(R.string.add_to_bookmarks_menu_option);
        }
        String title = null;
        // Looks the folder's title up by _id. When there is no matching row, or the cursor is
        // null, the method returns null, and the folder label then shows empty text.
        Cursor cursor = getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI,
                new String[] { "title" }, "_id = ?", new String[] { Long.toString(id) }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                title = cursor.getString(0);
            }
            cursor.close();
        }
        return title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker also reports RESULT_OK without extras when left with Back.
        if (requestCode == PICK_FOLDER && resultCode == RESULT_OK && data != null && data.hasExtra("id")) {
            // The chosen folder only replaces the parent held here; nothing reaches the provider
            // or the caller until Done.
            mParentId = data.getLongExtra("id", mParentId);
            mFolder.setText(getFolderTitle(mParentId));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mFolder) {
            Intent intent = new Intent(this, FolderPickerActivity.class);
            intent.putExtra("id", mParentId);
            intent.putExtra("title", mFolder.getText().toString());
            // The folder's own id goes along as "self_id" only when editing a folder; a bookmark
            // sends none.
            if (mIsFolder) {
                // A folder can't be moved into itself.
                intent.putExtra("self_id", mId);
            }
            startActivityForResult(intent, PICK_FOLDER);
        } else if (v == mCancelButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == mDoneButton) {
            save();
        }
    }

    /** Refuses an empty title, or an empty url of a bookmark, by marking the field. */
    private void save() {
        // Both fields are trimmed, so whitespace-only input counts as empty and the saved values
        // carry no outer spaces.
        String title = mTitle.getText().toString().trim();
        String url = mUrl.getText().toString().trim();
        if (title.length() == 0) {
            mTitle.setError(getText(R.string.bookmark_needs_title));
            return;
        }
        // A folder's hidden url field is never checked, so a folder may be saved with an empty
        // url.
        if (!mIsFolder && url.length() == 0) {
            mUrl.setError(getText(R.string.bookmark_needs_url));
            return;
        }
        if (mFromEditPage) {
            // In edit mode nothing is written here. The caller gets _id, parent, title, url and
            // is_folder back under the same keys it sent.
            Intent result = new Intent();
            result.putExtra("_id", mId);
            result.putExtra("parent", mParentId);
            result.putExtra("title", title);
            result.putExtra("url", url);
            result.putExtra("is_folder", mIsFolder);
            setResult(RESULT_OK, result);
        } else {
            // A new bookmark is inserted with only title, url and parent; mId and mIsFolder play
            // no part on this path.
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("url", url);
            values.put("parent", mParentId);
            getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, values);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected int getMainContentLayoutResource() {
        return R.layout.common_htc_add_bookmark;
    }

    @Override
    protected String getTitleLabelString() {
        // Add mode always shows the add title. Edit mode picks the folder or bookmark wording from
        // the "is_folder" extra.
        if (!mFromEditPage) {
            return getString(R.string.htc_add_bookmark);
        }
        return getString(mIsFolder ? R.string.edit_folder : R.string.edit_bookmark);
    }
}
