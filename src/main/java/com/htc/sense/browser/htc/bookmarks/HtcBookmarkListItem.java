/*
 * Builds a bookmark row by inflating its layout into itself and holding the favicon, title and URL
 * views; callers fill the row through the setters. Both setupLayout and setFavicon write the icon,
 * so for a folder whichever of the two is called last decides which icon shows.
 */
package com.htc.sense.browser.htc.bookmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.sense.browser.R;

/**
 * List row of a bookmark or folder: favicon, title and (for a bookmark) URL.
 */
public class HtcBookmarkListItem extends HtcListItem {

    private final ImageView mFavicon;
    private final TextView mTitle;
    private final TextView mUrl;

    public HtcBookmarkListItem(Context context) {
        this(context, null);
    }

    public HtcBookmarkListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.specific_htc_bookmark_item, this, true);
        // The minimum height keeps each row at the list item height even when the URL line is
        // hidden.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.list_item_height));
        mFavicon = (ImageView) findViewById(R.id.favicon);
        mTitle = (TextView) findViewById(R.id.title);
        mUrl = (TextView) findViewById(R.id.url);
    }

    /** A folder shows the folder icon and no URL line. */
    public void setupLayout(boolean isFolder) {
        // Only a folder gets an icon here. A bookmark keeps whatever icon was set before, so a
        // reused row needs setFavicon as well.
        mUrl.setVisibility(isFolder ? View.GONE : View.VISIBLE);
        if (isFolder) {
            mFavicon.setImageResource(R.drawable.icon_default_folder);
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setUrl(CharSequence url) {
        mUrl.setText(url);
    }

    /** Null shows the default bookmark icon. */
    public void setFavicon(Bitmap favicon) {
        // Null shows the default bookmark icon rather than leaving the previous bitmap.
        if (favicon != null) {
            mFavicon.setImageBitmap(favicon);
        } else {
            mFavicon.setImageResource(R.drawable.icon_default_bookmark);
        }
    }
}
