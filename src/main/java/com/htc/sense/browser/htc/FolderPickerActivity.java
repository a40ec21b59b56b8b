/*
 * Lets the user pick, or create, the bookmark folder that will contain an item, and hands the
 * choice back to the caller. onCreate reads the intent extras. findAllFolders then loads the
 * account's folder rows into mFolderList, and setupItemList links each Folder to its parent, so
 * the map becomes a tree under a synthetic root whose child list feeds the adapter. Radio clicks
 * and child clicks both go through changeTarget, which keeps mSelectedId and mSelectedTitle in
 * step with the one checked radio. Adding a folder inserts a row, grafts it into the tree and
 * re-expands the list to it through one-shot expand or collapse listeners.
 */
package com.htc.sense.browser.htc;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem1LineCenteredText;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.lib1.cc.widget.MoreExpandableBaseAdapter;
import com.htc.lib1.cc.widget.MoreExpandableHtcListView;
import com.htc.lib1.cc.widget.MoreExpandableItemInfo;
import com.htc.sense.browser.BrowserProvider;
import com.htc.sense.browser.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Stack;

import porting.android.provider.BrowserContract;

public class FolderPickerActivity extends HtcDialogLikedActivity implements MoreExpandableHtcListView.OnChildClickListener {
    private static final String LOG_TAG = "FolderPickerActivity";
    public static final int ID_HOMESCREEN = -1;
    public static final int ID_RSS = -2;
    /**
     * Key of the synthetic top of the tree. Its parent is ID_RSS, and the upward walks in
     * expandToSelected and expandToItem stop when they reach this id.
     */
    static final long FAKE_ROOT_ID = -1;

    private String mAccountName;
    private String mAccountType;

    long mSelectedId;
    String mSelectedTitle;
    /**
     * Negative value used for mSelfId when the intent carries no self_id.
     */
    private final long DOSE_NOT_EXIST = -5;
    long mSelfId; // for existed self id when editing
    /**
     * Folders keyed by id. Insertion order is the account root first, then query order, with the
     * device folder last. setupItemList appends children in that order, so the list shows them in
     * the same order.
     */
    LinkedHashMap<Long, Folder> mFolderList = new LinkedHashMap<Long, Folder>();
    AddToAdapter mAdapter;
    LayoutInflater mLayoutInflater;
    MoreExpandableHtcListView mListView;
    ActionBarItemView mAddButton;
    /**
     * While true, findAllFolders drops the row whose id is mSelfId. Because setupItemList only
     * attaches a folder whose parent is in the map, the descendants of that folder are dropped
     * from the tree as well.
     */
    boolean mIsEditingFolder = true; // A variable to decide if there is an existing item
    long mRootFolderId = BrowserProvider.FIXED_ID_ROOT;
    /**
     * Column order matters: findAllFolders and the add dialog read these columns by index 0 to 3.
     */
    String[] mProjection = new String[] {
            "_id",
            "parent",
            "title",
            "type"
    };

    /**
     * Folder whose radio is checked now; changeTarget unchecks it before checking another, so at
     * most one radio is checked.
     */
    Folder mCheckedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate inflates getMainContentLayoutResource into the frame, so R.id.list can
        // be found below.
        super.onCreate(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(this);

        mIsEditingFolder = true;
        mSelectedId = getIntent().getLongExtra("id", BrowserProvider.FIXED_ID_ROOT); // Loading default value(the bookmark root) when mSelectedId is null to prevent crash
        mSelectedTitle = getIntent().getStringExtra("title");
        mSelfId = getIntent().getLongExtra("self_id", DOSE_NOT_EXIST);
        mRootFolderId = getIntent().getLongExtra("root_folder_id",  BrowserProvider.FIXED_ID_ROOT);// Root id of the selected account
        mAccountName = getIntent().getStringExtra("account_name");
        mAccountType = getIntent().getStringExtra("account_type");

        Log.v(LOG_TAG, "FolderPickerActivity.onCreate"
                + ": mSelectedId=" + mSelectedId
                + " mSelectedTitle=\"" + mSelectedTitle + "\""
                + " mSelfId=" + mSelfId
                + " mRootFolderId=" + mRootFolderId
                );


        mListView = (MoreExpandableHtcListView) findViewById(R.id.list);

        setupItemList();

        // The adapter gets the fake root's own child list object, not a copy; expandToPath later
        // tests membership in this same list.
        mAdapter = new AddToAdapter(this, mFolderList.get( FAKE_ROOT_ID ).getSubFolderList());
        mListView.setAdapter(mAdapter);

        expandToSelected();

        // Default result, so if the activity finishes by any path other than Done or Cancel, the
        // caller gets RESULT_OK with no id or title extras.
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        mListView.Destroy();

        // Empty every child list before dropping the map, so no Folder keeps links to the others.
        Collection<Folder> list = mFolderList.values();
        for (Folder item : list) {
            item.getSubFolderList().clear();
        }
        mFolderList.clear();

        super.onDestroy();
    }

    private void findAllFolders() {
        // Only rows with folder != 0 are asked for, limited to this account through the acct_type
        // and acct_name query parameters.
        Cursor cursor = getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI
                .buildUpon()
                .appendQueryParameter("acct_type", mAccountType)
                .appendQueryParameter("acct_name", mAccountName)
                .build(), mProjection, "folder != 0",
                null, null);

        // Start from an empty map so a reload does not mix old and new Folder objects.
        mFolderList.clear();


        mFolderList.put(FAKE_ROOT_ID , new Folder(FAKE_ROOT_ID, ID_RSS, "")); // Homescreen, root group
        // The account root is put before any row, so it is the first child of the fake root and
        // carries a localized title instead of its stored one.
        mFolderList.put(mRootFolderId , // local db root, home
                new Folder(mRootFolderId, FAKE_ROOT_ID,
                        getResources().getString(R.string.add_to_bookmarks_menu_option)));

        Folder deviceFolderRoot = null;
        if (cursor != null
                && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0); // Bookmarks._ID
                // Root rows are skipped because the root was already placed above.
                if (id == mRootFolderId || id == BrowserProvider.FIXED_ID_ROOT) continue; // the local db root
                if(mIsEditingFolder && (id == mSelfId)) continue; // existed self
                long parentId = cursor.getLong(1);
                String title = cursor.getString(2);
                int type = cursor.getInt(3);
                // A type 4 row becomes the "other bookmarks" folder under the account root. It is
                // held until the loop ends so it is inserted last. If there are several such rows,
                // only the last one is kept.
                if (4 == type) {
                    deviceFolderRoot = new Folder(id, mRootFolderId, getString(R.string.other_bookmarks));
                } else {
                    mFolderList.put(id, new Folder(id, parentId, title));
                }
            } while (cursor.moveToNext());
        }

        // Always add device folders at the end of root
        if (deviceFolderRoot != null) {
            mFolderList.put(deviceFolderRoot.getId(), deviceFolderRoot);
        }

        // The cursor may be null; it is closed only when one was returned.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Builds the tree: every folder whose parent id is a key in the map is appended to that
     * parent. For example, rows A (parent root) and B (parent A) give root.children = [A] and
     * A.children = [B]. Folders whose parent is missing, and the fake root itself, stay unattached
     * and are never shown.
     */
    private void setupItemList() {
        findAllFolders();
        // Building folder hierarchy
        Collection<Folder> list = mFolderList.values();
        for (Folder item : list) {
            Folder parent = mFolderList.get(item.getParentId());
            if (parent != null) {
                parent.addSubFolder(item);
            }
        }
    }

    /**
     * Opens the list down to the preselected folder. For example, selected 7 with parent 5 with
     * parent root: the walk pushes 7 (only if it has children), then 5, then root. It pops them as
     * root, 5, 7, expanding from the top down. An id missing from the map jumps to mRootFolderId,
     * so the walk still reaches FAKE_ROOT_ID.
     */
    private void expandToSelected() {
        //if selected id is not homescreen id
        if (mSelectedId >= 1) {
            // collect all group folders from mSelectedId up to the highest level
            long id = mSelectedId;
            Stack<Folder> selfStack = new Stack<Folder>();
            while(id != FAKE_ROOT_ID) {
                long parentId = mRootFolderId;
                Folder self = mFolderList.get(id);
                if (self != null) {
                    if(self.isGroup()) {
                        selfStack.push(self);
                    }
                    parentId = self.getParentId();
                } 
                id = parentId;
            }
            while (!selfStack.empty()) {
                Folder item = selfStack.pop();
                try {
                    // The list view gets a clone of the children, so changes it makes do not touch
                    // the tree. A failure is logged and the next folder is still expanded.
                    mListView.expandAndSetChildrenWithOutAnimation(item, (LinkedList<MoreExpandableItemInfo>) item.getSubFolderList().clone());
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Exception happend during expanding item "+item.getId()+" with children length "+item.getSubFolderList().size());
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onChildClick(MoreExpandableHtcListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // Converts the group and child coordinates into the flat adapter position.
        int position = MoreExpandableItemInfo.getPosition(groupPosition, childPosition);
        Folder item = (Folder) mAdapter.getItem(position);
        changeTarget(item);

        return false;
    }

    /**
     * Inserts a folder row under parentFolder. The account columns are set only when both name and
     * type are known. It returns a cursor on the new row, read with mProjection, and the caller
     * must close it.
     */
    private Cursor addFolder(String title, long parentFolder) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("folder", 1); // folder
        values.put("parent", parentFolder); // parent
        if(mAccountType != null && mAccountName != null){
            values.put("account_type", mAccountType);
            values.put("account_name", mAccountName);
        }

        Uri contentUri = getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI,
                values);
        return getContentResolver().query(contentUri, mProjection, null, null, null);
    }

    @Override
    public void onClick( View view ) {

        if (view == mDoneButton) { // Done
            Intent intent = new Intent();
            // The caller receives the id and title last set by changeTarget, or the ones from the
            // intent if nothing was clicked.
            intent.putExtra("id", mSelectedId);
            intent.putExtra("title", mSelectedTitle);
            setResult(RESULT_OK, intent);
            finish();
        } else
        if (view == mCancelButton) { // Cancel
            setResult(RESULT_CANCELED);
            finish();
        } else if (view == mAddButton) { // Add
            // The new folder is created under whichever folder is selected now.
            addNewFolder(mSelectedId, mSelectedTitle);
        } else if (view instanceof HtcRadioButton) {
            Folder item = (Folder) view.getTag();
            changeTarget(item);
        }
    }

    /**
     * Same upward walk as expandToSelected. The stack is handed to expandToPath, which opens the
     * levels one click at a time.
     */
    private void expandToItem(long id) {
        long parentId;
        Stack<Folder> pathStack = new Stack<Folder>();
        while(id != FAKE_ROOT_ID) {
            parentId = mRootFolderId;
            Folder self = mFolderList.get(id);
            if (self != null) {
                if (self.isGroup()) {
                    pathStack.push(self);
                }
                parentId = self.getParentId();
            }
            id = parentId;
        }

        expandToPath(pathStack);
    }

    /**
     * Re-entrant navigation. Each call handles at most one click that changes expansion, then
     * returns, and the one-shot listener set before that click calls this again with the rest of
     * the stack. Each listener clears itself first, so it fires only once.
     */
    private void expandToPath(final Stack<Folder> pathStack){
        // Starts from the currently expanded folder, or from the account root if nothing is
        // expanded.
        Folder currentExpandedItem = (Folder)mListView.getCurrentExpanded();
        if(currentExpandedItem == null){
            currentExpandedItem = mFolderList.get(mRootFolderId);
        }
        while(!pathStack.isEmpty()){
            Folder toBeExpanding = pathStack.pop();
            // contains uses Folder.equals, so the match is by id, inside the list object the
            // adapter was built on.
            if(mFolderList.get(FAKE_ROOT_ID).getSubFolderList().contains(toBeExpanding)){
                // Target is deeper: find its index among the current folder's children and click
                // it there. For example, the third child of a level 0 folder is clicked at
                // getPosition(0, 2). The method returns and waits for the expand callback.
                if(currentExpandedItem.getLevel() < toBeExpanding.getLevel()){
                    int count = 0;
                    for(final Folder currentLeaf: currentExpandedItem.getSubFolderList()){
                        if(currentLeaf.getId() == toBeExpanding.getId()){
                            mListView.setOnGroupExpandListener(new MoreExpandableHtcListView.OnGroupExpandListener(){

                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    mListView.setOnGroupExpandListener(null);
                                    expandToPath(pathStack);                                    
                                }
                            });
                            // The radio's parent is the row view that the list treats as clicked.
                            mListView.performItemClick((View)currentLeaf.mRadio.getParent(), MoreExpandableItemInfo.getPosition(currentExpandedItem.getLevel(), count), currentLeaf.getId());
                            break;
                        }
                        count++;
                    }
                    return;
                } else {
                    // For the last folder on the path, refresh its children from the tree and
                    // click the row at adapter position level + 1.
                    if(pathStack.isEmpty()){
                        mListView.changeChildren(toBeExpanding, (LinkedList<MoreExpandableItemInfo>) toBeExpanding.getSubFolderList().clone());

                        int childPos = toBeExpanding.getLevel() + 1;
                        Folder item = (Folder)mAdapter.getItem(childPos);
                        mListView.performItemClick((View)item.mRadio.getParent(), childPos, item.getId());
                    }
                }
            } else {
                // Target not in the list: click the row at the position equal to its level, and
                // push the target back so the collapse callback retries it.
                int pos = toBeExpanding.getLevel();
                Folder item = (Folder)mAdapter.getItem(pos);
                pathStack.push(toBeExpanding);

                mListView.setOnGroupCollapseListener(new MoreExpandableHtcListView.OnGroupCollapseListener(){

                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        mListView.setOnGroupCollapseListener(null);
                        expandToPath(pathStack); 
                    }
                });
                mListView.performItemClick((View)item.mRadio.getParent(), pos, item.getId());
                break;
            }
        }
    }

    /**
     * Shows a dialog asking for a name. OK inserts the folder under parentId, adds it to the tree,
     * selects it and brings it into view.
     */
    private void addNewFolder(final long parentId , final String parentTitle) {
        final View contentView = mLayoutInflater.inflate(R.layout.specific_1_htc_folder_picker_create_folder, null);

        final HtcAlertDialog dialog = new HtcAlertDialog.Builder(this)
            .setTitle(getResources().getString(R.string.add_new_folder_edit_dlg_title, parentTitle))
            .setView(contentView)
            .setPositiveButton(R.string.va_ok, new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // create new folder
                    EditText editText = (EditText) contentView.findViewById(R.id.title);
                    Cursor cursor = addFolder(editText.getText().toString(), parentId);

                    // The id stays 0 if the query returns no row.
                    long id = 0;
                    if (cursor != null
                            && cursor.moveToFirst()) {
                        id = cursor.getLong(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    Folder item = new Folder(id, parentId, editText.getText().toString());

                    // Add folder into list
                    mFolderList.put(id, item);
                    // The parent must be a key in mFolderList for this call to succeed.
                    Folder parent = mFolderList.get(parentId);
                    parent.addSubFolder(item);

                    // The radio is checked later, when getItemView binds a row whose id matches
                    // mSelectedId.
                    mSelectedId = item.getId();
                    Folder currentExpandedItem = (Folder)mListView.getCurrentExpanded();
                    // Nothing is expanded: click the root at position 0. If the parent is not the
                    // root, the one-shot listener continues with expandToItem once the root has
                    // expanded.
                    if(currentExpandedItem == null){
                        Folder root  = mFolderList.get(mRootFolderId);
                        if(parentId != root.getId()){
                            mListView.setOnGroupExpandListener(new MoreExpandableHtcListView.OnGroupExpandListener(){
    
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    mListView.setOnGroupExpandListener(null);
                                    expandToItem(mSelectedId);
                                }
                            });
                        }
                        int pos = 0;
                        mListView.performItemClick((View)root.mRadio.getParent(), pos, root.getId());
                        
                    }
                    else if(currentExpandedItem.getId() == parentId){
                        // The parent is already open, so only its children are refreshed, from a
                        // clone that includes the new folder.
                        mListView.changeChildren(currentExpandedItem, (LinkedList<MoreExpandableItemInfo>) currentExpandedItem.getSubFolderList().clone());
                    } else {
                        expandToItem(mSelectedId);
                    }
                }

            })
            .setNegativeButton(R.string.va_cancel, null)
            .create();


        // Action mode changes inside the dialog are reported to this activity, which passes them
        // to BrowserConfiguration.
        dialog.setOnActionModeChangedListener(FolderPickerActivity.this);
        dialog.show();

        final Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final EditText editText = (EditText) dialog.findViewById(R.id.title);
        // Prefilled so OK starts enabled; the watcher below turns OK off while the field is empty,
        // so an empty name cannot be confirmed with the button.
        editText.setText(R.string.new_folder);
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            }
            public void afterTextChanged(Editable s) {
                if ( s != null && s.length() > 0 ){
                    ok.setEnabled(true);
                } else {
                    ok.setEnabled(false);
                }
            }
        });
    }

    /**
     * Ignores null. It moves the single checked radio to item and copies its id and title into the
     * selection that Done returns.
     */
    private void changeTarget(Folder item) {
        if (item != null) {
            if (mCheckedItem != null) {
                mCheckedItem.setChecked(false);
            }
            mCheckedItem = item;
            mCheckedItem.setChecked(true);
            mSelectedId = item.getId();
            mSelectedTitle = item.getTitle();
        }
    }

    @Override
    protected int getMainContentLayoutResource() {
        return R.layout.common_htc_folder_picker;
    }

    /**
     * Tree node for one folder. It is a group only while it has children, and it holds the radio
     * of the row it was last bound to.
     */
    class Folder extends MoreExpandableItemInfo {
        private String mTitle = null;
        private long mId;
        private long mParentId;

        private LinkedList<Folder> mSubFolderList;

        private HtcRadioButton mRadio;
        public Folder(long id, long parentId, String title){
            super(id, false);

            mTitle = title;
            mId = id;
            mParentId = parentId;
            mSubFolderList = new LinkedList<Folder>();
        }

        public String getTitle() {
            return mTitle;
        }

        @Override
        public long getId() {
            return mId;
        }

        @Override
        public long getParentId() {
            return mParentId;
        }

        /**
         * Registers the activity as the radio's click listener, so radio clicks reach onClick.
         */
        public void setRadio(HtcRadioButton r){
            mRadio = r;
            mRadio.setOnClickListener(FolderPickerActivity.this);
        }
        /**
         * setRadio must have run first; otherwise mRadio is null.
         */
        public void setChecked(boolean check){
            mRadio.setChecked(check);
        }

        public boolean addSubFolder(Folder subFolder){
            return mSubFolderList.add(subFolder);
        }

        public LinkedList<Folder> getSubFolderList() {
            return mSubFolderList;
        }

        @Override
        public boolean isGroup(){
            return mSubFolderList.size() > 0;
        }

        @Override
        public boolean equals(Object obj){
            // Equality is by id only; this is what contains in expandToPath relies on.
            if((obj instanceof Folder)
                    && (((Folder)obj).getId() == mId)){
                return true;
            } else {
                return false;
            }
        }
    }

    public class AddToAdapter extends MoreExpandableBaseAdapter {
        private Context mContext = null;
        private LayoutInflater mInflater = null;

        public AddToAdapter(Context c, LinkedList<Folder> itemList) {
            super(c, itemList);
            mContext = c;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Rows are recycled, so the radio is reset, bound to this Folder, and checked again
         * through changeTarget when it is the selected one. This keeps the check on the right
         * folder during scrolling.
         */
        private View getItemView(Folder item, View convertView, ViewGroup parent){
            View v = convertView;
            if (v == null) {
                v = mInflater.inflate(R.layout.specific_htc_folder_picker_listitem, parent, false);
            }
            ((HtcListItem1LineCenteredText)v.findViewById(R.id.text)).setText(item.getTitle());

            // update radio button
            final HtcRadioButton radio = (HtcRadioButton)v.findViewById(R.id.radio);
            radio.setChecked(false);
            item.setRadio(radio);
            radio.setTag(item);

            if (item.getId() == mSelectedId) {
                changeTarget(item);
            }

            return v;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            int position = MoreExpandableItemInfo.getPosition(groupPosition, childPosition);
            Folder item = (Folder) getItem(position);

            HtcListItem v = (HtcListItem)getItemView(item, convertView, parent);

            // Only the row at flat position 0 has no indent.
            if (position == 0) {
                v.setLeftIndent(false);
            } else {
                v.setLeftIndent(true);
            }
            
            v.setVerticalDividerEnabled(false);

            return v;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Folder item = (Folder) getItem(groupPosition);

            HtcListItem v = (HtcListItem)getItemView(item, convertView, parent);

            v.setVerticalDividerEnabled(true);

            // Only level 0 groups have no indent.
            if (item.getLevel() > 0) {
                v.setLeftIndent(true);
            } else {
                v.setLeftIndent(false);
            }

            return v;
        }

        @SuppressWarnings("unchecked")
        @Override
        public LinkedList<Folder> getChildren(int groupPosition, MoreExpandableItemInfo self) {
            // Gives a clone so the list view cannot alter the tree. It returns null for an id not
            // in the map.
            Folder item = mFolderList.get( self.getId() );
            return item != null ? (LinkedList<Folder>)item.getSubFolderList().clone() : null;
        }

        @Override
        public int getViewTypeCount(){
            return 2;
        }

        /**
         * Type 0 for level 0 items and 1 for all others, which matches the count of 2 above.
         */
        @Override
        public int getItemViewType(int position) {
            Folder item = (Folder) getItem(position);
            int type = 1;
            if (item.getLevel() == 0) {
                type = 0;
            }
            return type;
        }
    }

    @Override
    protected String getTitleLabelString() {
        return getString( R.string.containing_folder);
    }

    /**
     * Called from the base onStart on every start; the null check adds the add button only once,
     * and super runs first so mActionBarExt exists.
     */
    @Override
    protected void initActionBar(){
        super.initActionBar();
        if(mActionBarExt!=null && mAddButton == null){
            mAddButton = new ActionBarItemView(FolderPickerActivity.this);
            mAddButton.setIcon(R.drawable.icon_btn_add_dark);
            mAddButton.setContentDescription(getString(R.string.accessibility_button_new_folder));
            mActionBarContainer.addRightView(mAddButton);
            mAddButton.setOnClickListener(FolderPickerActivity.this);
        }
    }
}
