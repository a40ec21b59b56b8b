package com.htc.sense.browser;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;

import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.sense.browser.htc.bookmarks.HtcBookmarkListItem;

import java.util.WeakHashMap;

/**
 * Cursor adapter of a bookmarks-screen tab. Rows are grid items (a ThumbnailItem as the view's
 * tag) or list items (HtcBookmarkListItem); pictures are made on a worker thread by
 * getBitmapForCache and kept in a cache keyed by the item id.
 */
public class HtcBmTabAdapter extends CursorAdapter implements AbsListView.OnScrollListener {

    private static final String LOGTAG = "HtcBmTabAdapter";

    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LIST = 1;

    private static final int CACHE_BYTES = 8 * 1024 * 1024;

    protected HtcBmTabFragment mOwner;
    /** Tile shown as a grid item's thumbnail until its picture is there. */
    protected int mDefaultGridBackgroundResId = R.drawable.browser_thumbnail;

    private int mViewType;
    private boolean mFling = false;
    private HandlerThread mWorkerThread;
    private Handler mWorkerHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The item id each view waits for a picture of. */
    private final WeakHashMap<View, Long> mPendingIds = new WeakHashMap<View, Long>();
    private final LruCache<Long, Bitmap> mCache = new LruCache<Long, Bitmap>(CACHE_BYTES) {
        @Override
        protected int sizeOf(Long key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public HtcBmTabAdapter(HtcBmTabFragment owner, Context context, int defaultViewType) {
        super(context, null, 0);
        mOwner = owner;
        mViewType = defaultViewType;
    }

    /** Fills a grid item from the cursor's row; a grid adapter overrides it. */
    protected void bindGridView(ThumbnailItem itemView, Context context, Cursor cursor) {
    }

    /** Fills a list item from the cursor's row; a list adapter overrides it. */
    protected void bindListView(HtcListItem listItem, Context context, Cursor cursor) {
    }

    /** Runs on the worker thread; null when the item has no picture. */
    protected Bitmap getBitmapForCache(Context context, long itemId, int width, int height, Object extraData) {
        return null;
    }

    /** Shows a view without its picture. */
    protected void setEmptyView(View view) {
        ThumbnailItem itemView = (ThumbnailItem) view.getTag();
        itemView.setThumbnailImage(mDefaultGridBackgroundResId);
    }

    protected void setCachedBitmapToView(View view, Bitmap cacheBitmap) {
        ThumbnailItem itemView = (ThumbnailItem) view.getTag();
        itemView.setThumbnailImage(cacheBitmap);
    }

    public void setViewType(int viewType) {
        if (viewType != mViewType) {
            mViewType = viewType;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        if (mViewType == VIEW_TYPE_LIST) {
            return new HtcBookmarkListItem(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.specific_htc_bookmark_thumbnail, parent, false);
        view.setTag(new ThumbnailItem(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view instanceof HtcListItem) {
            bindListView((HtcListItem) view, context, cursor);
        } else {
            bindGridView((ThumbnailItem) view.getTag(), context, cursor);
        }
    }

    /**
     * Shows the cached picture of the item, or the empty view while the worker makes it. No
     * picture is made while the list flings; the rows are bound again when it stops.
     */
    protected void setItemViewWithCache(final Context context, final View view, final long itemId,
            final int width, final int height, final Object extraData) {
        Bitmap cached = mCache.get(itemId);
        if (cached != null) {
            mPendingIds.remove(view);
            setCachedBitmapToView(view, cached);
            return;
        }
        setEmptyView(view);
        if (mWorkerHandler == null || mFling) {
            mPendingIds.remove(view);
            return;
        }
        mPendingIds.put(view, itemId);
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getBitmapForCache(context, itemId, width, height, extraData);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            mCache.put(itemId, bitmap);
                        }
                        Long pending = mPendingIds.get(view);
                        // The view may have been bound to another item meanwhile.
                        if (pending != null && pending == itemId) {
                            mPendingIds.remove(view);
                            if (bitmap != null) {
                                setCachedBitmapToView(view, bitmap);
                            }
                        }
                    }
                });
            }
        });
    }

    public void initWorkerHandler() {
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread(LOGTAG, Process.THREAD_PRIORITY_BACKGROUND);
            mWorkerThread.start();
            mWorkerHandler = new Handler(mWorkerThread.getLooper());
        }
    }

    public void destroyWorkerHandler() {
        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
            mWorkerHandler = null;
        }
        mPendingIds.clear();
    }

    public void clearCache() {
        mCache.evictAll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean fling = scrollState == SCROLL_STATE_FLING;
        if (mFling && !fling) {
            mFling = false;
            notifyDataSetChanged();
        } else {
            mFling = fling;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The encoded picture's top region of the target's shape, scaled to width x height. */
    protected Bitmap getScaledRegionBitmap(byte[] data, int width, int height) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        opts.inSampleSize = sampleSize(opts, width, height);
        opts.inJustDecodeBounds = false;
        return scaleRegion(BitmapFactory.decodeByteArray(data, 0, data.length, opts), width, height);
    }

    /** As getScaledRegionBitmap(byte[], int, int), for a picture file; null when it can't be read. */
    public static Bitmap getScaledRegionBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = sampleSize(opts, width, height);
        opts.inJustDecodeBounds = false;
        return scaleRegion(BitmapFactory.decodeFile(path, opts), width, height);
    }

    /** The largest power of two that keeps the decoded picture at least width x height. */
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
        int sample = 1;
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width
                && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap scaleRegion(Bitmap src, int width, int height) {
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        int regionWidth = src.getWidth();
        int regionHeight = regionWidth * height / width;
        if (regionHeight > src.getHeight()) {
            regionHeight = src.getHeight();
            regionWidth = regionHeight * width / height;
        }
        int left = (src.getWidth() - regionWidth) / 2;
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(src, new Rect(left, 0, left + regionWidth, regionHeight),
                new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }
}
