package com.htc.sense.browser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Adapter of a bookmarks-screen tab. For now only its picture scaling, which HtcBookmarkUtility
 * uses; the adapter itself comes with the bookmarks screen.
 */
public class HtcBmTabAdapter {

    /**
     * The picture file's top region of the target's shape, scaled to width x height; null when it
     * can't be read.
     */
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
