/*
 * Binds rows of a bookmarks cursor to list rows or grid thumbnails for the bookmarks tab. Both
 * views read the same column positions: 0 id, 1 URL, 2 title, 3 favicon blob, 4 folder flag, 7
 * type. Grid items show a folder icon, or ask the base class's cache for a bitmap keyed by the row
 * id, negated for read-only rows. getBitmapForCache builds that bitmap from a favicon or a
 * customized or stored thumbnail, and setCachedBitmapToView or setEmptyView apply it or a
 * fallback. swapCursor records where the optional readonly column is, and setFilterText supplies
 * the text highlighted in list rows.
 */
package com.htc.sense.browser;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.sense.browser.htc.bookmarks.HtcBookmarkListItem;
import com.htc.sense.browser.htc.bookmarks.HtcBookmarkUtility;

import porting.android.net.WebAddress;
import porting.android.provider.BrowserContract;

public class HtcBookmarksAdapter extends HtcBmTabAdapter {

    /**
     * getBitmapForCache searches these folders in the order custom wizard, wizard temp, then
     * system customization, and the first hit wins.
     */
    private final static String THUMBNAIL_PATH_CUSTOMIZATION_FOLDER = "/system/customize/resource/";
    private final static String THUMBNAIL_PATH_CUSTOM_WIZARD_FOLDER = "/data/data/cw/resource/";
    private final static String THUMBNAIL_PATH_CUSTOM_WIZARD_TEMP_FOLDER = "/data/data/cwtemp/resource/";

    /**
     * Last text given to setFilterText; it is passed to the highlighter for both title and URL in
     * list rows.
     */
    private String mLastFilter = null;
    /**
     * -1 means the current cursor has no readonly column, because getColumnIndex returns -1 for an
     * absent column; every row is then treated as writable.
     */
    private int mReadonlyColumnIndex = -1;

    public HtcBookmarksAdapter(HtcBmTabFragment container, Context context,
            int defaultViewType) {
        super(container, context, defaultViewType);
    }

    @Override
    protected void bindGridView(ThumbnailItem itemView, Context context,
            Cursor cursor) {
        itemView.setLabelText(getTitle(context, cursor));
        if (mOwner != null)
            mOwner.customGridItemLayout(itemView);

        // The thumbnail view's layout size is used as the requested bitmap size.
        ViewGroup.LayoutParams lp = itemView.thumb.getLayoutParams();
        int w = lp.width;
        int h = lp.height;

        // column 4: is folder
        if (cursor.getInt(4) != 0) {
            itemView.setThumbnailImage(mDefaultGridBackgroundResId);
            itemView.setThumbnailScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setIconResource(R.drawable.icon_default_folder);
        } else {
            // For example, row id 12 is cached under 12 when writable and under -12 when
            // read-only, so the two kinds never share a cached bitmap.
            if ((mReadonlyColumnIndex == -1) || (cursor.getInt(mReadonlyColumnIndex) == 0)) {
                setItemViewWithCache(context, itemView.layout, cursor.getLong(0), w, h, cursor.getString(1));
            }
            else {
                // read-only bookmarks use negated ids as cache keys
                setItemViewWithCache(context, itemView.layout, cursor.getLong(0) * (-1L), w, h, cursor.getString(1));
            }
        }
    }

    /**
     * A null extra means a favicon lookup by id in the bookmarks provider. A URL string means a
     * thumbnail search, first in the customization folders and then in the images provider.
     * bindGridView passes the URL column, so a row with a null URL takes the favicon path.
     */
    @Override
    protected Bitmap getBitmapForCache(Context context, long itemId, int width, int height, Object aExtraData) {
        Bitmap b = null;
        if (aExtraData == null) {
            Cursor thumbnail = context.getContentResolver().query(BrowserContract.Bookmarks.CONTENT_URI,
                    new String[] { "favicon" }, "_id= ?",
                    new String[] { new Long(itemId).toString() }, null);
            if (thumbnail != null) {
                if (thumbnail.moveToFirst()) {
                    byte[] data = thumbnail.getBlob(0);
                    if (data != null)
                        b = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                thumbnail.close();
            }
        }
        else {
            String aUrl = (String)aExtraData;
            // The URL is normalized through WebAddress once, so the folder lookups and the url_key
            // query all use the same form.
            WebAddress w = new WebAddress(aUrl);
            String url = w.toString();
            b = HtcBookmarkUtility.getCustomizedThumbnail(url, THUMBNAIL_PATH_CUSTOM_WIZARD_FOLDER, width, height);
            if (b == null)
                b = HtcBookmarkUtility.getCustomizedThumbnail(url, THUMBNAIL_PATH_CUSTOM_WIZARD_TEMP_FOLDER, width, height);
            if (b == null)
                b = HtcBookmarkUtility.getCustomizedThumbnail(url, THUMBNAIL_PATH_CUSTOMIZATION_FOLDER, width, height);
            if (b == null) {
                // The last fallback is the stored page thumbnail keyed by the normalized URL,
                // cropped and scaled to the requested size by the base class.
                Cursor thumbnail = context.getContentResolver().query(BrowserContract.Images.CONTENT_URI,
                        new String[] { "thumbnail" }, "url_key = ?", new String[] { url }, null);
                if (thumbnail != null) {
                    if (thumbnail.moveToFirst()) {
                        byte[] data = thumbnail.getBlob(0);
                        b = getScaledRegionBitmap(data, width, height);
                    }
                    thumbnail.close();
                }
            }
        }
        return b;
    }

    /**
     * Fallback when no bitmap is available: list rows clear the favicon, and grid views, whose
     * ThumbnailItem sits in the view's tag, show the default background and bookmark icon.
     */
    @Override
    protected void setEmptyView(View view) {
        if (view instanceof HtcBookmarkListItem) {
            HtcBookmarkListItem itemView = (HtcBookmarkListItem) view;
            itemView.setFavicon(null);
        } else {
            ThumbnailItem itemView = (ThumbnailItem)view.getTag();
            itemView.setThumbnailImage(mDefaultGridBackgroundResId);
            itemView.setThumbnailScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setIconResource(R.drawable.icon_default_bookmark);
        }
    }
    
    /**
     * Only HtcBookmarkListItem views are bound; any other list item type is left unchanged.
     */
    @Override
    protected void bindListView(HtcListItem listItem, Context context,
            Cursor cursor) {
        if (listItem instanceof HtcBookmarkListItem) {
            HtcBookmarkListItem itemView = (HtcBookmarkListItem) listItem;
            boolean isFolder = cursor.getInt(4) == 1;
            itemView.setupLayout(isFolder);
            String title = getTitle(context, cursor);
            SpannableString ss = HtcBookmarkUtility.getHighlightedString(
                    context, title, mLastFilter);
            // A null highlight result means the plain text is shown instead of a spanned one.
            if (ss == null) {
                itemView.setTitle(title);
            } else {
                itemView.setTitle(ss);
            }

            if (!isFolder) {
                String url = cursor.getString(1);
                ss = HtcBookmarkUtility.getHighlightedString(context, url,
                        mLastFilter);
                if (ss == null) {
                    itemView.setUrl(url);
                } else {
                    itemView.setUrl(ss);
                }

                // The favicon is decoded from the cursor blob on every bind, not through the
                // bitmap cache.
                byte[] data = cursor.getBlob(3);
                if (data != null) {
                    itemView.setFavicon(BitmapFactory.decodeByteArray(
                            data, 0, data.length));
                } else {
                    itemView.setFavicon(null);
                }
            }
        }
    }

    /**
     * A real bitmap is drawn centered with the overlay icon hidden, unlike the FIT_XY default
     * background used by setEmptyView and folders.
     */
    @Override
    protected void setCachedBitmapToView(View view, Bitmap cacheBitmap) {
        if (view instanceof HtcBookmarkListItem) {
            HtcBookmarkListItem itemView = (HtcBookmarkListItem) view;
            itemView.setFavicon(cacheBitmap);
        } else {
            ThumbnailItem itemView = (ThumbnailItem)view.getTag();
            itemView.setThumbnailImage(cacheBitmap);
            itemView.setThumbnailScaleType(ImageView.ScaleType.CENTER);
            itemView.disableIcon();
        }
    }

    /**
     * The readonly column position is refreshed before handing the cursor to the base class, so
     * later grid binds read the right column; a null cursor resets it to -1.
     */
    @Override
    public Cursor swapCursor(Cursor cursor) {
        if (cursor != null)
            mReadonlyColumnIndex = cursor.getColumnIndex("readonly");
        else
            mReadonlyColumnIndex = -1;
        return super.swapCursor(cursor);
    }

    public void setFilterText(String filter) {
        mLastFilter = filter;
    }

    /**
     * Type 4 gets a localized title; every other type uses the title column.
     */
    String getTitle(Context context, Cursor cursor) {
        final int type = cursor.getInt(7);
        String title;
        switch (type) {
            case 4:
                // "Other bookmarks" folder gets a localized title
                title = context.getString(R.string.other_bookmarks);
                break;
            default: 
                title = cursor.getString(2);
                break;
        }
        return title;
    }
}
