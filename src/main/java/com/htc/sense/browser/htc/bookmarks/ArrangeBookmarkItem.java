package com.htc.sense.browser.htc.bookmarks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcDeleteButton;
import com.htc.sense.browser.R;

/**
 * Row of the bookmark edit list: a delete mark, the bookmark's favicon, title and url, an edit
 * button and (from the layout) the drag handle. It keeps the bookmark's id, parent, title, url and
 * kind so the edit button's listener, which receives this row, can tell which one it is.
 */
public class ArrangeBookmarkItem extends HtcBookmarkListItem {
    /** Told when the row's delete mark changes, with the row's bookmark id. */
    public interface OnDeleteCheckedChangeListener {
        void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked, long id, Object cookie);
    }

    private final HtcDeleteButton mDeleteButton;
    private final Button mEditButton;
    private long mBookmarkId;
    private long mBookmarkParentId;
    private String mTitle;
    private String mUrl;
    private boolean mIsFolder;

    public ArrangeBookmarkItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDeleteButton = new HtcDeleteButton(context);
        mDeleteButton.setId(R.id.delete_check_box);
        addView(mDeleteButton, 0);
        mEditButton = new Button(context);
        mEditButton.setId(R.id.edit_button);
        mEditButton.setText(R.string.va_edit);
        addView(mEditButton);
    }

    public void setOnEditButtonClickListener(final View.OnClickListener listener) {
        mEditButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(ArrangeBookmarkItem.this);
            }
        });
    }

    public void setOnCheckedChangedListener(final OnDeleteCheckedChangeListener listener) {
        mDeleteButton.setOnCheckedChangeListener(new HtcCompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked, mBookmarkId, ArrangeBookmarkItem.this);
            }
        });
    }

    public void setChecked(boolean checked) {
        mDeleteButton.setChecked(checked);
    }

    public long getBookmarkId() {
        return mBookmarkId;
    }

    public void setBookmarkId(long id) {
        mBookmarkId = id;
    }

    public long getBookmarkParentId() {
        return mBookmarkParentId;
    }

    public void setBookmarkParentId(long id) {
        mBookmarkParentId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitle = title == null ? null : title.toString();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(CharSequence url) {
        super.setUrl(url);
        mUrl = url == null ? null : url.toString();
    }

    public boolean isFolder() {
        return mIsFolder;
    }

    @Override
    public void setupLayout(boolean isFolder) {
        super.setupLayout(isFolder);
        mIsFolder = isFolder;
    }

    /** The bookmark's attribute flags; the edit row shows none of them. */
    public void setAttribute(int attribute) {
    }
}
