/*
 * Static helpers for the browser's bookmark thumbnails, tab screenshots, most-visited lists and
 * read-only bookmarks. Read-only bookmarks are loaded in two background steps from a customization
 * content provider into a static list, which the isReadOnly queries then scan. Thumbnails are JPEG
 * files named by a prefix plus the hex hash of the URL; they are written to THUMBNAIL_PATH or
 * CAPTURE_PATH and deleted by rebuilding the same names. Tab screenshots are PNG files under
 * MULTITAB_PATH, keyed by an integer hash. Most-visited lists query the bookmarks provider sorted
 * by visit count and keep one URL per host.
 */
package com.htc.sense.browser.htc.bookmarks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import com.htc.sense.browser.HtcBmTabAdapter;
import com.htc.sense.browser.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

import org.quateza.swe.WebView;

import porting.android.net.WebAddress;
import porting.android.provider.Browser;

public class HtcBookmarkUtility {
    /**
     * While this is false, every Log call guarded by it is skipped, including all TimeCount
     * output.
     */
    static final boolean DEBUG_LOG = false;

    static final String LOGTAG = HtcBookmarkUtility.class.getSimpleName ();

    /**
     * PREFIX marks full-size capture files and tab screenshots, and S_PREFIX marks the
     * widget-sized files; the hex hash from getHashCode follows either one, e.g. "m17862.jpg" and
     * "s17862.jpg".
     */
    static final String PREFIX = "m";
    static final String S_PREFIX = "s";
    static final String S_EXTENSION = ".jpg";
    /**
     * Used by convertUrlToString to replace the dots of a host name.
     */
    static final String DELIMITER = "_";
    /**
     * Fallback square size in pixels for widget snapshots; getWidgetThumbnailWidth/Height also
     * scale it by screen density on smaller screens.
     */
    static final int S_WIDTH = 145;
    static final int S_HEIGHT = 145;
    /**
     * Folder of visual-bookmark files; removeVisualBookmark, clearVisualBookmark and
     * CleanNotMostVisitedRunnable all rebuild or list names under it, so the value must end with a
     * separator.
     */
    static String THUMBNAIL_PATH = "/sdcard/.bookmark_thumb1/";
    /**
     * Capture files here carry a "host-" prefix in their names; copyToVisualBookmark strips it
     * when copying them into THUMBNAIL_PATH.
     */
    static String CAPTURE_PATH = "/sdcard/browser_capture/";
    static final String BOOKMARK_THUMB_FOLDER_NAME = ".bookmark_thumb1";
    static final String CAPTURE_TOOL_FOLDER_NAME = "browser_capture";
    static final String EXTENSION = ".jpg";
    static final float CAPTURE_RATIO = 0.594f;
    public static final int WIDTH = 160;
    public static final int HEIGHT = 240;
    /**
     * Passed as width or height to getCustomizedThumbnail to ask for a full-size decode instead of
     * a scaled region.
     */
    public static final int UNSPECIFIED = -1;
    static String mCurrentUrl;
    /**
     * JPEG quality (0–100) for full-size visual-bookmark files; S_RATIO is the quality for widget
     * files.
     */
    static final int RATIO = 80;
    static final int S_RATIO = 90;

    static final int MOST_VISITED = 0;
    static final int BOOKMARK_HISTORY = 1;
    static final int SAVE_VISUAL_BOOKMARK = 2010;
    static final int ADD_VISUAL_BOOKMARK = 2011;

    /**
     * Caps the entries that count toward getMostVisited's limit; in BOOKMARKS_AND_MOST_VISITED
     * mode, bookmark rows do not count.
     */
    static final int MAX_MOST_VISITED = 10;
    /**
     * Passed as quality to a PNG compress in saveTabScreenshot; PNG is lossless, so the platform
     * does not use this value.
     */
    static final int TAB_RATIO = 60;

    /**
     * Private files directory of the app; clearTabScreenshot deletes every file in it, not only
     * ".tab" files.
     */
    static final String MULTITAB_PATH = "/data/data/com.htc.sense.browser/files/";
    static final String TAB_EXTENSION = ".tab";
    static final String PIC_EXTENSION = ".pic";

    /**
     * Keyed by getHashCode of a WebView; addWebViewErrorStatus and removeBookmarkUrl drop entries.
     */
    private static HashMap<String, BookmarkUrlArray> mBookmarkUrlMap = new HashMap<String, BookmarkUrlArray>();
    /**
     * Last error code recorded for each WebView, keyed by the same hex string as mBookmarkUrlMap.
     */
    private static HashMap<String, Integer> mWebViewErrorMap = new HashMap<String, Integer>();
    static boolean mIsEnableCapture = true;
    static int mBookmarkCount = 0;

    // Read-only bookmarks starts ------->>>
    public static class ReadonlyBookmark{
       public String title;
       public String url;
    }
    /**
     * Null until a customization with at least one read-only entry has been parsed; it is replaced
     * as a whole list and never edited in place.
     */
    private static ArrayList<ReadonlyBookmark> readonlyBookmarks = null;

    /**
     * The provider row read here holds a parceled Bundle in its "value" column.
     */
    private static final String BROWSER_CUSTOMIZE_URI =
       "content://customization_settings/SettingTable/application_Browser";

    /**
     * Runs in two stages: a background task reads the customization Bundle, onPostExecute on the
     * main thread checks for a non-empty "bookmark" sub-bundle, and a second background task
     * parses it; until that finishes, the getters report no read-only bookmarks.
     */
    public static void initReadOnlyBookmarks(final Context context){
       // Cleared first so that entries from an earlier load are not reported during a reload; it
       // stays null if the new data has no read-only entries.
       readonlyBookmarks = null;
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void> () {
            // Carries the loaded Bundle from doInBackground to onPostExecute; it is null when the
            // provider has no usable row.
            Bundle bundle;
            @Override
            protected Void doInBackground(Void... params) {
                // Load customization values from customization DB.
                bundle = loadCustomizationData(context, BROWSER_CUSTOMIZE_URI, null);
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {

                if(bundle==null){
                   Log.v(LOGTAG, "initReadOnlyBookmarks: no bookmark customization found.");
                   return;
                }

                final Bundle bookmarkBundle = bundle.getBundle("bookmark");
                if(bookmarkBundle!=null&&
                    bookmarkBundle.size()>0){
                    // The parsing, which builds a WebAddress for each entry, also runs off the
                    // main thread.
                    AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void> () {
                        @Override
                        protected Void doInBackground(Void... params) {
                            doCustomizeReadonlyBookmark(bookmarkBundle);
                            return null;
                        }

                    };
                    asyncTask.execute();
                }else{
                   Log.v(LOGTAG, "initReadOnlyBookmarks: no bookmark bundle found.");
                   return;
                }

            }

        };
        asyncTask.execute();
    }
    /**
     * Returns 0 before a load, during a reload, or when no read-only entry was found.
     */
    public static int getReadOnlyBookmarkCount(){
        return readonlyBookmarks==null? 0 : readonlyBookmarks.size();
    }

    /**
     * Returns the shared list itself, or null; callers must handle null.
     */
    public static ArrayList<ReadonlyBookmark> getReadOnlyBookmarks(){
        return readonlyBookmarks;
    }

    /**
     * Both title and URL must match exactly and case-sensitively; a null argument or an unloaded
     * list gives false, and the scan is linear.
     */
    public static boolean isReadOnlyBookmark(String title, String url){
        if(readonlyBookmarks==null) return false;
        if(title==null || url==null) return false;
        int count = readonlyBookmarks.size();
        for(int i=0; i<count; i++){
            if(readonlyBookmarks.get(i).title.equals(title)
                &&
                readonlyBookmarks.get(i).url.equals(url)
                    ){
                return true;
            }
        }
        return false;
    }

    /**
     * Like isReadOnlyBookmark but matches on the URL alone, so any read-only entry with that URL
     * counts whatever its title.
     */
    public static boolean isReadOnlyBookmarkUrl(String url){
        if(readonlyBookmarks==null) return false;
        if(url==null) return false;
        int count = readonlyBookmarks.size();
        for(int i=0; i<count; i++){
            if(readonlyBookmarks.get(i).url.equals(url)){
                return true;
            }
        }
        return false;
    }

    /**
     * Entries are read under the keys "plenty_set1" to "plenty_setN", where N is the bundle size;
     * for a bundle of size 3, only keys 1–3 are looked up. An entry counts only if its "readonly"
     * value is exactly "true" and it has a "url".
     */
    private static void doCustomizeReadonlyBookmark(Bundle bookmarkBundle){
        int count = bookmarkBundle.size();
        if(count<=0) return;
        ArrayList<ReadonlyBookmark> bookmarks = new ArrayList<ReadonlyBookmark> ();
        for(int i=0; i<count; i++){
            Bundle bookmarkItem = bookmarkBundle.getBundle("plenty_set"+(i+1));
            if(bookmarkItem!=null
                && bookmarkItem.getString("readonly")!=null
                && bookmarkItem.getString("readonly").equals("true")
                && bookmarkItem.getString("url")!=null
                    ){
                ReadonlyBookmark mark = new ReadonlyBookmark ();
                mark.title = bookmarkItem.getString("title");
                // The URL is trimmed and passed through WebAddress, so the stored form is what
                // WebAddress.toString produces, not the raw customization text.
                WebAddress webAddress = new WebAddress(bookmarkItem.getString("url").trim());
                mark.url = webAddress.toString();
                bookmarks.add(mark);
                Log.v(LOGTAG, "Read-only bookmark found: " + mark.title + " " + mark.url);
            }
        }
        // The list is published only when it holds at least one entry; otherwise readonlyBookmarks
        // keeps the null set by initReadOnlyBookmarks.
        if(bookmarks.size()>0){
            readonlyBookmarks = bookmarks;
        }
    }

   /**
    * Reads the "value" blob of the first row and unparcels it; it returns null for a null or empty
    * cursor, a missing column or any exception, and the cursor is always closed in finally.
    */
   private static Bundle loadCustomizationData(Context context, String customizeURI, String selection){
         Cursor c = null;
         Bundle result = null;
         try {
             Uri uri = Uri.parse(customizeURI);
             ContentResolver cr = context.getContentResolver();
             c = cr.query(uri, null, selection, null, null);
             if (c == null) return result;
             if (c.moveToFirst() == false) return result;
             // Throws if the row has no "value" column; the catch below turns that into a null
             // result.
             int idValue = c.getColumnIndexOrThrow ("value");
             byte[] data = c.getBlob(idValue);
             result = byteArray2Bundle(data);
         } catch (Exception ex) {
             //do nothing
         } finally {
             if (c != null)
                 c.close();
         }
         return result;
     }

    /**
     * Unmarshals raw bytes into a Parcel and reads a Bundle from it; the Parcel is recycled in
     * finally whether or not the read succeeds.
     */
    private static Bundle byteArray2Bundle(byte[] byteArray){
         Parcel parcel = Parcel.obtain();
         try {
             parcel.unmarshall(byteArray, 0, byteArray.length);
             // unmarshall leaves the position at the end of the data, so it must be rewound before
             // readFromParcel.
             parcel.setDataPosition(0);
             Bundle bundle = new Bundle();
             if (bundle == null) return null;
             bundle.readFromParcel(parcel);
             return bundle;
         }
         finally {
             parcel.recycle();
         }
     }
    // Read-only bookmarks ends ------->>>

    public static void addWebViewErrorStatus(WebView view, int error) {
        if (view != null) {
            // mWebViewErrorMap
            String _hashCode = HtcBookmarkUtility.getHashCode(view);
            if (mWebViewErrorMap.containsKey(_hashCode)) {
                mWebViewErrorMap.remove(_hashCode);
            }
            mWebViewErrorMap.put(HtcBookmarkUtility.getHashCode(view), error);

            // mBookmarkUrlMap
            mBookmarkUrlMap.remove(_hashCode);
        }
    }

    /**
     * Looks up the view's hex key and delegates to the String overload; a null view does nothing.
     */
    public static void removeWebViewErrorStatus(WebView view) {
        if (view != null) {
            String _hashCode = HtcBookmarkUtility.getHashCode(view);
            removeWebViewErrorStatus(_hashCode);
        }
    }

    /**
     * Removes the recorded error for the given hex key, if any.
     */
    public static void removeWebViewErrorStatus(String hashCode) {
        if (mWebViewErrorMap.containsKey(hashCode)) {
            mWebViewErrorMap.remove(hashCode);
        }
    }

    public static void resetWebViewErrorStatus() {
        mWebViewErrorMap.clear();
    }

    public static void removeBookmarkUrl(String hashCode) {
        mBookmarkUrlMap.remove(hashCode);
    }

    /**
     * Selects rows for getMostVisited: NOT_INCLUDE_BOOKMARKS and INCLUDE_BOOKMARKS build on
     * "visits > 0", and BOOKMARKS_AND_MOST_VISITED also takes every bookmark, even unvisited ones,
     * outside the cap.
     */
    public static enum MODE_MOST_VISITED {
        NOT_INCLUDE_BOOKMARKS, INCLUDE_BOOKMARKS, BOOKMARKS_AND_MOST_VISITED;
    }

    /**
     * Returns the unsigned hex of hashCode(), or null for null. A String's hash depends only on
     * its characters, so a URL always maps to the same name: "abc" hashes to 96354, which is
     * "17862", and a hash of -1 gives "ffffffff". Different URLs can collide and then share a file
     * name.
     */
    static String getHashCode(Object obj) {
        String hashCode = null;
        if (obj != null) {
            hashCode = Integer.toHexString(obj.hashCode());
        }
        return hashCode;
    }

    /**
     * Returns prefix + hex hash, e.g. url "abc" with prefix "s" gives "s17862"; it is null when
     * either argument is null or empty.
     */
    public static String getHashName(String url, String prefix) {
        String hashName = null;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(prefix)) {
            hashName = prefix + HtcBookmarkUtility.getHashCode(url);
        }

        return hashName;
    }

    /**
     * Looks in folderPath for the widget file name first without an extension, then with
     * S_EXTENSION; folderPath must end with a separator because it is joined by plain
     * concatenation.
     */
    public static Bitmap getCustomizedThumbnail(String url, String folderPath,
            int width, int height) {
        Bitmap bitmap = null;
        String filePath, tmpFilePath;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(folderPath)) {
            filePath = folderPath
                    + HtcBookmarkUtility.getHashName(url, S_PREFIX);
            File file = new File(filePath);
            if (!file.exists()) {
                tmpFilePath = filePath + S_EXTENSION;
            } else {
                tmpFilePath = filePath;
            }
            file = new File(tmpFilePath);
            if (file.exists()) {
                // With both sizes given, HtcBmTabAdapter decodes a scaled region; if either is
                // UNSPECIFIED, the whole file is decoded. A missing file or empty input returns
                // null.
                if (width != HtcBookmarkUtility.UNSPECIFIED
                        && height != HtcBookmarkUtility.UNSPECIFIED) {
                    bitmap = HtcBmTabAdapter
                            .getScaledRegionBitmap(tmpFilePath, width, height);
                } else {
                    bitmap = BitmapFactory.decodeFile(tmpFilePath);
                }
            }
        }
        return bitmap;

    }

    /**
     * Turns the host into a file-name part by removing slashes and replacing dots with DELIMITER,
     * e.g. host "a.b.c" becomes "a_b_c".
     */
    public static String convertUrlToString(String url){
        WebAddress _address = new WebAddress(url);
        return _address.getHost().replace("/", "").replace(".", HtcBookmarkUtility.DELIMITER).trim();
    }

    /**
     * Writes bm as JPEG at RATIO quality to path + filename; it does not recycle bm, so the caller
     * keeps ownership. A null or recycled bitmap writes nothing.
     */
    public static void saveVisualBookmarkFiles(String filename, Bitmap bm, String path){
        if (bm == null) return;
        String _filename = filename;
        String _path = path;

        File _p = new File(_path);
        // mkdir creates only the last folder, so the parent of path must already exist.
        if (!_p.exists()) _p.mkdir();

        File _f = new File(_path + _filename);
        if (bm.isRecycled()) return;
        try {
            FileOutputStream os = new FileOutputStream(_f);
            bm.compress(Bitmap.CompressFormat.JPEG, HtcBookmarkUtility.RATIO, os);
            os.close();
        } catch (FileNotFoundException e) {
            if (HtcBookmarkUtility.DEBUG_LOG) Log.e(LOGTAG, "[captureImg] " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e){
            if (_f == null) return;
            _f.delete();
            if (HtcBookmarkUtility.DEBUG_LOG) Log.e(LOGTAG, "[captureImg] " + e.getMessage());
            e.printStackTrace();
            return;
        } finally {
            // A zero-length file left by a failed compress is removed, so exists() checks such as
            // getCustomizedThumbnail's never find an empty thumbnail.
            if (_f != null && _f.exists() && _f.length() == 0) {
                _f.delete();
            }
        }
    }

    /**
     * Same as saveVisualBookmarkFiles but at S_RATIO quality, and it recycles bm in finally on
     * success or failure; the caller must not use the bitmap afterwards.
     */
    public static void saveWidgetFiles(String filename, Bitmap bm, String path){
        if (bm == null) return;
        String _path = path;
        File _p = new File(_path);
        if (!_p.exists()) _p.mkdir();

        if (bm.isRecycled()) return;
        String _widgetFilename = filename;
        File _widgetFile = new File(_path + _widgetFilename);
        try {
            FileOutputStream os = new FileOutputStream(_widgetFile);
            bm.compress(Bitmap.CompressFormat.JPEG, HtcBookmarkUtility.S_RATIO, os);
            os.close();
        } catch (FileNotFoundException e) {
            if (HtcBookmarkUtility.DEBUG_LOG) Log.e(LOGTAG, "[captureImg] " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e){
            if (_widgetFile == null) return;
            if (_widgetFile != null) {
                _widgetFile.delete();
            }
            if (HtcBookmarkUtility.DEBUG_LOG) Log.e(LOGTAG, "[captureImg] " + e.getMessage());
            e.printStackTrace();
            return;
        } finally {
            if (_widgetFile != null && _widgetFile.exists() && _widgetFile.length() == 0) {
                _widgetFile.delete();
            }
            // Ownership of the bitmap passes to this method, so it is recycled even when writing
            // failed.
            if (bm != null) {
                bm.recycle();
            }
        }
    }

    /**
     * The full-size file is saved first, and that step leaves the bitmap intact; the widget step
     * then recycles only the snapshot derived from it, not the caller's bitmap.
     */
    public static void saveAllCaptureFiles(Context context, String url, Bitmap bitmap){
        saveCaptureBookmarkFiles(url, bitmap);
        saveCaptureWidgetFiles(context, url, bitmap);
    }

    /**
     * Builds "<host_with_underscores>-m<hex>.jpg" in CAPTURE_PATH. The '-' lets copyDirectory
     * later cut the name down to "m<hex>.jpg", the name removeVisualBookmark deletes.
     */
    public static void saveCaptureBookmarkFiles(String url, Bitmap bm){
        String _filename = HtcBookmarkUtility.convertUrlToString(url)+ "-" + PREFIX + HtcBookmarkUtility.getHashCode(url) + HtcBookmarkUtility.EXTENSION;
        saveVisualBookmarkFiles(_filename, bm, CAPTURE_PATH);
    }

    /**
     * Builds "<host>-s<hex>.jpg"; the snapshot made here is recycled by saveWidgetFiles after it
     * is written.
     */
    public static void saveCaptureWidgetFiles(Context context, String url, Bitmap bm){
        String _widgetFilename = HtcBookmarkUtility.convertUrlToString(url)+ "-" + S_PREFIX + HtcBookmarkUtility.getHashCode(url) + S_EXTENSION;
        saveWidgetFiles(_widgetFilename, createWidgetSnapshot(context, bm), CAPTURE_PATH);
    }

    /**
     * Writes "s<hex>.jpg" into THUMBNAIL_PATH and recycles bm.
     */
    public static void saveWidgetFiles(String url, Bitmap bm) {
        String _widgetFilename = S_PREFIX + HtcBookmarkUtility.getHashCode(url) + S_EXTENSION;
        saveWidgetFiles(_widgetFilename, bm, THUMBNAIL_PATH);
    }

    /**
     * Copies the top square of source, with side equal to its width, into a new bitmap and resizes
     * it to the widget size. For a 720x1280 source on a 1280-pixel screen, the 720x720 top is
     * scaled to 347x347. An OutOfMemoryError or a null resize result triggers another attempt, up
     * to 4 in total, then null.
     */
    static Bitmap createWidgetSnapshot(Context context, Bitmap source) {
        if (source == null) return null;
        Bitmap _bmp = null;
        int _width = 0;
        int _height = 0;
        float _s = 1.0F;
        int _widgetWidth = 0;
        int _widgetHeight = 0;
        int _redraw = 0;
        int _redrawLimit = 3;
        if (source != null) {
            _widgetWidth = getWidgetThumbnailWidth(context);
            _widgetHeight = getWidgetThumbnailHeight(context);
            do {
                _redraw++;
                try {
                    // The square has the source's width on both sides, so a taller source is
                    // cropped at the bottom; _s stays 1 and the offsets stay 0, so the copy is
                    // unscaled.
                    Bitmap _bmpOrg = Bitmap.createBitmap(source.getWidth(), source.getWidth(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(_bmpOrg);
                    canvas.scale(_s, _s);
                    canvas.drawBitmap(source, _width, _height, null);
                    // This fallback runs only when the density-based size is 0; it uses S_WIDTH
                    // square, or the source width when that is smaller.
                    if (_widgetWidth == 0 || _widgetHeight == 0) {
                        _widgetWidth = HtcBookmarkUtility.S_WIDTH;
                        _widgetHeight = HtcBookmarkUtility.S_HEIGHT;
                        if (source.getWidth() < HtcBookmarkUtility.S_WIDTH) {
                            _widgetWidth = source.getWidth();
                            _widgetHeight = source.getWidth();
                        }
                    }
                    _bmp = resize(_bmpOrg, _widgetWidth, _widgetHeight);
                    // The intermediate square is recycled once resize has made its own bitmap from
                    // it.
                    if (_bmpOrg != null && !_bmpOrg.isRecycled()) {
                        _bmpOrg.recycle();
                    }
                } catch (OutOfMemoryError ex) {
                    Log.e(LOGTAG, ex.toString());
                }
            } while (_bmp == null && _redraw <= _redrawLimit);
        }
        return _bmp;
    }

    /**
     * Deletes both "m<hex>.jpg" and "s<hex>.jpg" for the URL from THUMBNAIL_PATH, and does nothing
     * if that folder does not exist.
     */
    public static void removeVisualBookmark(String url) {
        String _filename = PREFIX + HtcBookmarkUtility.getHashCode(url) + EXTENSION;
        String _widgetFilename;
        String _path = THUMBNAIL_PATH;
        File _p = new File(_path);
        if (!_p.exists()) return;

        File _f = new File(_path + _filename);
        if (_f.exists()) {
            _f.delete();
        }
        _widgetFilename = S_PREFIX + HtcBookmarkUtility.getHashCode(url) + S_EXTENSION;
        File _widgetFile = new File(_path + _widgetFilename);
        if (_widgetFile.exists()) {
            _widgetFile.delete();
        }
    }

    public static void dummy() {
        if (DEBUG_LOG) {
             Log.d(LOGTAG, "removeInvalidTabs()");
             Log.d(LOGTAG, "createBitmapFromCacheBitmap()");
        }
    }

    /**
     * Width in pixels for the current orientation, so it swaps with the height on rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Please use this method before generating widget snapshot. 
     * It will adjust width/height depends on pixel density/screen density of device 
     */
    public static int getWidgetThumbnailWidth(Context context) {
        int ret = 0;
        // The thresholds use the longer screen side, so the result does not change with
        // orientation. For example, 800x480 at density 1.5 gives round(145 × 1.5) = round(217.5) =
        // 218; height uses the same thresholds, so the snapshot is square.
        if (Math.max(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels) >= 1280) {
            ret = 347;
        } else if (Math.max(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels) >=960) {
            ret = 256;
        } else {
            ret = Math.round(S_WIDTH * context.getResources().getDisplayMetrics().density);
        }
        return ret;
    }

    /**
     * Please use this method before generating widget snapshot. 
     * It will adjust width/height depends on pixel density/screen density of device 
     */
    public static int getWidgetThumbnailHeight(Context context) {
        int ret = 0;
        if (Math.max(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels) >= 1280) {
            ret = 347;
        } else if (Math.max(context.getResources().getDisplayMetrics().widthPixels,context.getResources().getDisplayMetrics().heightPixels) >=960) {
            ret = 256;
        } else {
            ret = Math.round(S_HEIGHT * context.getResources().getDisplayMetrics().density);
        }
        return ret;
    }

    public static int getThumbnailWidth(Context context) {
        // Integer division runs before Math.round, so odd sizes round down: a shorter side of 1081
        // gives 540.
        return Math.round(Math.min(getScreenWidth(context),getScreenHeight(context)) / 2);
    }

    public static int getThumbnailHeight(Context context) {
        // Half of the longer side, so the result has a portrait shape in either orientation.
        return Math.round(Math.max(getScreenWidth(context), getScreenHeight(context)) / 2);
    }

    public static void clearTabScreenshot() {
        File _f = new File(MULTITAB_PATH);

        // listFiles returns null when the folder is missing or is not a directory; then nothing is
        // deleted.
        File[] _files = _f.listFiles();
        if (_f.exists() && _files != null) {
            for (int i = 0; i < _files.length; i++) {
                _files[i].delete();
            }
        }

    }

    /**
     * Deletes the ".tab" file for the given tab hash, if the folder and file exist; a failed
     * delete is logged, not thrown.
     */
    public static void deleteTabScreenshotById(int hashCode) {
        File _f = new File(MULTITAB_PATH);

        if (_f.exists() && _f.listFiles() != null) {
            File tabFile = new File(getTabScreenshotFileName(hashCode));
            if (tabFile.exists()) {
                try {
                    tabFile.delete();
                } catch (Exception e) {
                    Log.e(LOGTAG, "Remove tab screenshot file fail!", e);
                }
            }
        }
    }

    /**
     * Builds MULTITAB_PATH + "m" + decimal hash + ".tab", e.g. 42 gives "m42.tab" and -7 gives
     * "m-7.tab".
     */
    static String getTabScreenshotFileName(int hashCode) {
        StringBuffer sb = new StringBuffer(MULTITAB_PATH);
        sb.append(PREFIX).append(hashCode).append(TAB_EXTENSION);
        return sb.toString();
    }

    /**
     * Strictly wider than tall; a square bitmap counts as portrait.
     */
    public static boolean isLandscape(Bitmap bm) {
        return bm.getWidth() > bm.getHeight();
    }

    /**
     * Draws bm onto a white w x h canvas, scaled evenly by w / bm width and anchored at the top
     * left. A bm of 800x480 into 240x400 scales by 0.3 to 240x144, leaving the rest white; a
     * taller result is cropped. Null if creating the bitmap runs out of memory.
     */
    public static Bitmap convertBitmapSize(int w, int h, Bitmap bm) {
        if (bm == null) return null;
        Bitmap _result = null;
        try {
            _result = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            _result.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(_result);
            if (canvas == null) return null;
            float _scale = (float) w / (float) bm.getWidth();
            Matrix _m = new Matrix();
            _m.setScale(_scale, _scale);
            canvas.drawBitmap(bm, _m, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return _result;
    }

    /**
     * Produces a tab screenshot of width x height from the cached page bitmap, leaving out the
     * part of the title bar still on screen.
     */
    public static Bitmap processTabScreenshot(Bitmap cache, int width,
            int height, int x, int y, float scale, int offset) {
        if (cache == null) return null;
        Bitmap result = null;
        Bitmap bm = null;
        TimeCount _t = new TimeCount();

        int _scrollY = y;
        try {
            int _w = cache.getWidth();
            int _h = cache.getHeight();

            int _diffY = 0;
            // When the scroll y is at or above offset, the top offset − y rows belong to the title
            // bar; the width shrinks by the same ratio. For cache 480x800, offset 60 and y 20:
            // diffY 40, ratio 760/800 = 0.95, width 456.
            if (_scrollY <= offset) {
                _diffY = offset - _scrollY;
                int _realHeight = _h - _diffY;
                float _ratio = (float) _realHeight / (float) _h;
                _w = Math.round((float) _w * _ratio);
            } else {
                _diffY = 0;
            }

            bm = Bitmap.createBitmap(_w, _h, Bitmap.Config.RGB_565);
            if (bm == null) return null;
            Canvas c = new Canvas(bm);
            if (c == null) return null;
            bm.eraseColor(Color.WHITE);
            // Source rows diffY to _h are drawn into the full _h-high bitmap; with the numbers
            // above, rows 40–800 fill 800 rows.
            Rect _src = new Rect(0, _diffY, 0 + _w, 0 + _h);
            Rect _dest = new Rect(0, 0, 0 + _w, 0 + _h);
            if (cache == null || cache.isRecycled()) return null;

            c.drawBitmap(cache, _src, _dest, null);
            result = resize(bm, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The intermediate bitmap is always recycled; resize gave result its own pixels.
        if (bm != null && !bm.isRecycled()) bm.recycle();
        _t.timeCountEnd("processTabScreenshot()");
        return result;
    }

    /**
     * Decodes the saved tab file; if its orientation differs from the landscape flag, it decodes
     * again and fits it into width x height with convertBitmapSize. A null url, a missing file or
     * a failed decode gives null; a file that decodes to null makes isLandscape throw, and the
     * catch turns that into null.
     */
    public static Bitmap loadTabScreenshotFromFile(int hashCode, String url, int width, int height, boolean landscape) {
        if (url == null) return null;
        String _filename = getTabScreenshotFileName(hashCode);
        Bitmap bm = null;
        File _f = new File(_filename);
        TimeCount _t = new TimeCount();

        if (_f.exists()) {
            try {
                bm = BitmapFactory.decodeFile(_filename);
                if (landscape != isLandscape(bm)) {
                    bm = convertBitmapSize(width, height, BitmapFactory.decodeFile(_filename));
                }
            } catch (Exception e) {
                bm = null;
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                bm = null;
                e.printStackTrace();
            }
        } else {
            bm = null;
        }
        _t.timeCountEnd("loadTabScreenshotFromFile()");
        return bm;
    }

    /**
     * Saves only when the page load progress is above 50 and url is set, so exactly 50 is not
     * saved; it writes PNG to the file name that loadTabScreenshotFromFile and
     * deleteTabScreenshotById use.
     */
    public static void saveTabScreenshot(Bitmap bm, int hashCode, String url, int progress) {
        if (bm == null || bm.isRecycled()) return;

        if (progress > 50 && url != null) {
            File _f = new File(getTabScreenshotFileName(hashCode));
            File _dir = new File(MULTITAB_PATH);
            if (!_dir.exists()) {
                _dir.mkdir();
            }

            try {
                FileOutputStream _os = new FileOutputStream(_f);
                bm.compress(Bitmap.CompressFormat.PNG, HtcBookmarkUtility.TAB_RATIO, _os);
                _os.close();
            } catch (FileNotFoundException e) {
                if (HtcBookmarkUtility.DEBUG_LOG) Log.e(LOGTAG, "saveTabScreenshot " + e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(LOGTAG, "progress is less then 50%");
        }
    }

    /**
     * Like processTabScreenshot but copies the visible region 1:1 without stretching, and for a
     * landscape cache it first crops to the target's shape.
     */
    public static Bitmap processCacheBitmap(Bitmap cache, int width, int height, int x, int y, float scale, int offset) {
        if (cache == null) return null;
        Bitmap result = null;
        Bitmap bm = null;
        Bitmap bm2 = null;
        TimeCount _t = new TimeCount();

        try {
            int _w = cache.getWidth();
            int _h = cache.getHeight();
            int _realHeight = _h;
            int _realWidth = _w;

            int _diffY = 0;
            // For cache 480x800, offset 60 and y 20: diffY 40, realHeight 760, realWidth round(480
            // × 0.95) = 456, so rows 40–800 of the first 456 columns are copied unscaled.
            if (y <= offset) {
                _diffY = offset - y;
                _realHeight = _h - _diffY;
                float _ratio = (float) _realHeight / (float) _h;
                _realWidth = Math.round((float) _w * _ratio);
            } else {
                _diffY = 0;
            }

            bm = Bitmap.createBitmap(_realWidth, _realHeight, Bitmap.Config.RGB_565);
            if (bm == null) return null;
            Canvas c = new Canvas(bm);
            if (c == null) return null;
            bm.eraseColor(Color.WHITE);
            Rect _src = new Rect(0, _diffY, 0 + _realWidth, 0 + _h);
            Rect _dest = new Rect(0, 0, 0 + _realWidth, 0 + _realHeight);
            if (cache == null || cache.isRecycled()) return null;

            c.drawBitmap(cache, _src, _dest, null);
            // For a landscape cache of 800x480 with target 240x400 and diffY 0: ratio2 = 400/480,
            // realWidth = round(240 × 0.833) = 200, so the left 200x480 strip is copied and then
            // resized to 240x400.
            if (_w > _h) {
                _realHeight = _h - _diffY;
                float _ratio2 = (float) height / (float) _realHeight;
                _realWidth = Math.round((float) width * _ratio2);
                Rect _src2 = new Rect(0, 0, 0 + _realWidth, 0 + _realHeight);
                Rect _dest2 = new Rect(0, 0, 0 + _realWidth, 0 + _realHeight);
                bm2 = Bitmap.createBitmap(_realWidth, _realHeight, Bitmap.Config.RGB_565);
                c = new Canvas(bm2);
                c.drawBitmap(bm, _src2, _dest2, null);

                result = resize(bm2, width, height);
            } else {
                result = resize(bm, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Both intermediate bitmaps are recycled whatever the path; result was made by resize and
        // is independent of them.
        if (bm != null && !bm.isRecycled()) bm.recycle();
        if (bm2 != null && !bm2.isRecycled()) bm2.recycle();
        _t.timeCountEnd("processCacheBitmap()");
        return result;
    }

    /**
     * Scales source to exactly newWidth x newHeight with filtering, so the aspect ratio may
     * change; 720x720 to 347x347 scales by about 0.482 on both axes. Equal sizes go through
     * Bitmap.createBitmap(source), which the platform may answer with the same object for an
     * immutable source.
     */
    public static Bitmap resize(Bitmap source, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        Bitmap output = null;

        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();

        int _createImageRetryLimit = 3;
        int _createImageRetrys = 0;

        if (originalWidth == newWidth && originalHeight == newHeight) {
            output = Bitmap.createBitmap(source);
        } else {
            matrix.postScale((float) newWidth / (float) originalWidth,
                    (float) newHeight / (float) originalHeight);
            // An OutOfMemoryError is swallowed and creation is retried, up to 4 attempts in total;
            // if all fail, null is returned.
            do {
                _createImageRetrys++;
                try {
                    output = Bitmap.createBitmap(source, 0, 0,
                            originalWidth, originalHeight,
                            matrix, true);
                } catch (OutOfMemoryError oe) {
                }
            } while (output == null && _createImageRetrys <= _createImageRetryLimit);
        }

        return output;
    }

    public static  Bitmap createScreenshotFromPicture(WebView view, int width, int height, float scaleFactor){
        if (view == null) return null;
        Picture thumbnail = null;
        if (thumbnail == null) return null;
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            if (canvas == null) {
                return null;
            }
            canvas.translate(-view.getScrollX()* scaleFactor, -view.getScrollY()* scaleFactor);
            canvas.scale(scaleFactor, scaleFactor);
            canvas.drawPicture(thumbnail);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public static Bitmap createScreenshot(WebView view, int width, int height, float scaleFactor) {
        if (view == null) return null;
        Picture thumbnail = null;
        if (thumbnail == null) return null;

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            if (canvas == null) {
                return null;
            }
            canvas.translate(-view.getScrollX()* scaleFactor, -view.getScrollY()* scaleFactor);
            canvas.scale(scaleFactor, scaleFactor);
            thumbnail.draw(canvas);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return null;
        }

        return bitmap;
    }

    public static Bitmap createScreenshot(WebView view, int width, int height, float scaleFactor, int offset) {
        if (view == null) return null;
        Picture thumbnail = null;
        if (thumbnail == null) return null;
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            int _x = view.getScrollX();
            int _y = view.getScrollY();
            if (_y <= offset) {
                _y = 0;
            } else {
                _y = _y - offset;
            }
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            if (canvas == null) {
                return null;
            }
            float f = 0.0f;
            canvas.translate(-_x*scaleFactor, -_y*scaleFactor);
            f = scaleFactor * view.getScale();
            canvas.scale(f, f);
            thumbnail.draw(canvas);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Builds "<URL> = ? OR <URL> = ? " with one bound argument per URL and returns the provider
     * cursor, which the caller must close; a null context or null or empty array gives null.
     */
    static Cursor searchBookmark(Context ctx, String[] urls) {
        Cursor c = null;

        if (ctx == null || urls == null || urls.length == 0) return null;
        StringBuilder _sb = new StringBuilder();
        ArrayList<String> _args = new ArrayList<String>();

        for (int i = 0; i < urls.length; i++) {
            _sb.append(Browser.BookmarkColumns.URL + " = ?");
            _sb.append(" OR ");
            _args.add(urls[i]);
        }
        // Cuts from the last "OR" to the end, removing the dangling separator left by the loop.
        _sb.delete(_sb.lastIndexOf("OR"), _sb.length());

        String whereQuery = _sb.toString();
        if (HtcBookmarkUtility.DEBUG_LOG) Log.d(LOGTAG, "whereQuery = " + whereQuery);

        ContentResolver _resolver = ctx.getContentResolver();
        c = _resolver.query(Browser.BOOKMARKS_URI, Browser.HISTORY_PROJECTION, whereQuery, _args.toArray(new String[0]), null);

        return c;
    }

    /**
     * One provider row: its id, URL, and bookmark flag, which is 1 for bookmarks.
     */
    public static class BookmarkObject {
        public long mId;
        public String mUrl;
        public int mBookmark;

        public BookmarkObject(long id, String url, int bookmark) {
            mId = id;
            mUrl = url;
            mBookmark = bookmark;
        }
    }

    /**
     * The result has the same order as objs, so it lines up index by index with
     * BookmarkObjectToIdArray.
     */
    static String[] BookmarkObjectToUrlArray(BookmarkObject[] objs) {
        if (objs == null) return null;
        String[] _result = new String[objs.length];
        for (int i = 0; i < objs.length; i++) {
            _result[i] = objs[i].mUrl;
        }
        return _result;
    }

    static long[] BookmarkObjectToIdArray(BookmarkObject[] objs) {
        if (objs == null) return null;
        long[] _result = new long[objs.length];
        for (int i = 0; i < objs.length; i++) {
            _result[i] = objs[i].mId;
        }
        return _result;
    }

    /**
     * Checks for an exact string match against the NOT_INCLUDE_BOOKMARKS list, so the URL must be
     * stored in the same form.
     */
    public static boolean inMostVisited(Context ctx, String url) {
        TimeCount _t = new TimeCount();
        String[] _urls = HtcBookmarkUtility.getMostVisitedUrl(ctx, HtcBookmarkUtility.MODE_MOST_VISITED.NOT_INCLUDE_BOOKMARKS);
        for (int i = 0; i < _urls.length; i++) {
            if (_urls[i].equals(url)) {
                _t.timeCountEnd("inMostVisited()");
                return true;
            }
        }
        _t.timeCountEnd("inMostVisited()");
        return false;
    }

    /**
     * Null when ctx is null or the provider query returned no cursor.
     */
    public static String[] getMostVisitedUrl(Context ctx, MODE_MOST_VISITED flag) {
        if (ctx == null) return null;

        BookmarkObject[] _topUrl = getMostVisited(ctx, flag);
        String[] _topUrlArray = null;
        if (_topUrl == null) return null;
        _topUrlArray = BookmarkObjectToUrlArray(_topUrl);
        return _topUrlArray;
    }

    /**
     * Re-queries the rows chosen by getMostVisited by id, e.g. ids 3, 7, 9 give "<_ID> in (3,7,9)
     * AND <VISITS> > 0" ordered by visits descending; it returns null when there are none, and the
     * caller must close the cursor.
     */
    public static Cursor getMostVisitedCursor(Context ctx) {
        if (ctx == null) return null;
        BookmarkObject[] _topUrl = getMostVisited(ctx, MODE_MOST_VISITED.INCLUDE_BOOKMARKS);

        if (_topUrl == null || _topUrl.length == 0) return null;
        TimeCount _t = new TimeCount();
        Cursor c = null;
        StringBuilder _sb = new StringBuilder();
        for (int i = 0; i < _topUrl.length; i++) {
            _sb.append(_topUrl[i].mId);
            _sb.append(",");
        }
        // Removes the trailing comma so the id list is valid inside "in (...)".
        _sb.delete(_sb.lastIndexOf(","), _sb.length());
        String whereQuery = Browser.BookmarkColumns._ID + " in (" + _sb.toString() + ")";
        whereQuery += " AND " + Browser.BookmarkColumns.VISITS + " > 0";
        ContentResolver _resolver = ctx.getContentResolver();
        c = _resolver.query(Browser.BOOKMARKS_URI, Browser.HISTORY_PROJECTION, whereQuery, null, Browser.BookmarkColumns.VISITS + " DESC");
        _t.timeCountEnd("getMostVisitedCursor()");
        return c;
    }

    /**
     * Walks rows by visits descending and keeps at most one URL per host: with rows on hosts h1,
     * h1, h2, the second h1 row is skipped. Rows with an empty URL are ignored. The cursor is
     * closed before the array is returned.
     */
    static BookmarkObject[] getMostVisited(Context ctx, MODE_MOST_VISITED flag) {
        if (ctx == null) return null;
        BookmarkObject[] _topUrlArray = null;

        TimeCount _t = new TimeCount();
        ContentResolver _resolver = ctx.getContentResolver();
        String whereQuery = Browser.BookmarkColumns.VISITS + " > 0";
        if (flag == MODE_MOST_VISITED.INCLUDE_BOOKMARKS) {
            whereQuery += " OR (" + Browser.BookmarkColumns.BOOKMARK + "=1 AND " + Browser.BookmarkColumns.VISITS + " > 0)";
        } else if (flag == MODE_MOST_VISITED.BOOKMARKS_AND_MOST_VISITED) {
            whereQuery += " OR " + Browser.BookmarkColumns.BOOKMARK + "=1";
        }
        Cursor c = _resolver.query(Browser.BOOKMARKS_URI, MOST_VISITED_PROJECTION,
                whereQuery, null, Browser.BookmarkColumns.VISITS + " DESC");
        if (c == null) return null;

        ArrayList<BookmarkObject> _topUrl = new ArrayList<BookmarkObject>();
        HashMap<String, String> _topHost = new HashMap<String, String>();
        boolean succeed = c.moveToFirst();
        boolean _addFlag = false;

        String _url;
        int _mostVisited = 0;
        while (succeed) {
            _url = c.getString(COLUMN_INDEX_URL);
            if (_url != null && _url.length() > 0) {
                WebAddress _address = new WebAddress(_url);
                int _isBookmark = c.getInt(COLUMN_INDEX_BOOKMARK);

                if (flag == MODE_MOST_VISITED.BOOKMARKS_AND_MOST_VISITED) {
                    // In BOOKMARKS_AND_MOST_VISITED mode, once MAX_MOST_VISITED rows have counted,
                    // only bookmark rows are still taken; the other modes stop scanning.
                    if (_mostVisited >= MAX_MOST_VISITED && _isBookmark != 1) {
                        succeed = c.moveToNext();
                        _addFlag = false;
                        continue;
                    }
                } else {
                    if (_mostVisited >= MAX_MOST_VISITED) break;
                }

                // Bookmarks in that mode skip the host check; every other row is added only if its
                // host has not been seen.
                if (flag == MODE_MOST_VISITED.BOOKMARKS_AND_MOST_VISITED && _isBookmark == 1) {
                    _addFlag = true;
                } else if (_topHost.size() == 0 || !_topHost.containsKey(_address.getHost())) {
                    _addFlag = true;
                }

                if (_addFlag) {
                    long _id = c.getLong(COLUMN_INDEX_ID);
                    // Bookmark rows also record their host, so a later non-bookmark row on the
                    // same host is skipped.
                    _topHost.put(_address.getHost(), _url);
                    BookmarkObject _obj = new BookmarkObject(_id, _url, _isBookmark);
                    _topUrl.add(_obj);
                    // Bookmark rows in BOOKMARKS_AND_MOST_VISITED mode do not count toward
                    // MAX_MOST_VISITED.
                    if (flag == MODE_MOST_VISITED.BOOKMARKS_AND_MOST_VISITED && _isBookmark == 1) {
                    } else {
                        _mostVisited++;
                    }
                }
                _addFlag = false;
            }
            succeed = c.moveToNext();

        }
        c.close();
        _t.timeCountEnd("getMostVisited(), mode=" + flag);
        _topUrlArray = _topUrl.toArray(new BookmarkObject[0]);

        return _topUrlArray;
    }

    public static byte[] getPictureByteArray(WebView view) {
	if (view == null) return null;
	byte data[] = null;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Picture p = null;
	if (p != null) {
            p.writeToStream(out);
            data = out.toByteArray();
            try {
		out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
	}
	return data;
    }

    // ******* For bookmark capture chain.
    public static void clearCaptureFolder(Context context) {
        File _target = new File(CAPTURE_PATH);
        File[] _files = _target.listFiles();
        if (_files != null) {
            for (int i = 0; i < _files.length; i++) {
                try {
                    if (_files[i].isFile()) {
                        _files[i].delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Toast.makeText(context, "clear completed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as clearCaptureFolder but for THUMBNAIL_PATH.
     */
    public static void clearVisualBookmark(Context context) {
        String _path = THUMBNAIL_PATH;
        File _target = new File(_path);
        File[] _files = _target.listFiles();
        if (_files != null) {
            for (int i = 0; i < _files.length; i++) {
                try {
                    if (_files[i].isFile()) {
                        _files[i].delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Toast.makeText(context, "clear completed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies captures into THUMBNAIL_PATH under stripped names, e.g. "a_b_c-m17862.jpg" becomes
     * "m17862.jpg", the name removeVisualBookmark and CleanNotMostVisitedRunnable expect.
     */
    public static void copyToVisualBookmark(Context context) {
        String _path = THUMBNAIL_PATH;
        File _target = new File(_path);
        if (!_target.exists()) {
            _target.mkdir();
        }
        copyDirectory(new File(CAPTURE_PATH), _target);
        Toast.makeText(context, "copy completed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the whole file with one channel transfer; an existing destination is truncated first,
     * and errors are printed rather than thrown. Each channel is closed separately, so a failure
     * closing one still closes the other.
     */
    public static void copyFile(String srFile, String dtFile){
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try{
            srcChannel = new FileInputStream(srFile).getChannel();
            dstChannel = new FileOutputStream(dtFile).getChannel();
            dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
        }
        catch(IOException e){
            e.printStackTrace();
        }
        finally {
            try {
                if (srcChannel != null) srcChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (dstChannel != null) dstChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recursively copies files and folders. Each file name is cut after its last '-', or kept
     * whole when there is none, because lastIndexOf returns -1 and the cut then starts at 0. The
     * hex part never contains '-', so a host with hyphens still splits at the right place.
     */
    public static void copyDirectory(File source, File target){
        File[] file = source.listFiles();
        if(file != null){
        for(int i = 0; i < file.length; i++){
            if(file[i].isFile()){
                File sourceDemo = new File(source.getAbsolutePath() +"/" + file[i].getName());
                String _filename = file[i].getName();
                File destDemo = new File(target.getAbsolutePath() +"/" + _filename.substring(_filename.lastIndexOf("-")+1));
                copyFile(sourceDemo.getAbsolutePath(),destDemo.getAbsolutePath());

            }
            if(file[i].isDirectory()){
                File sourceDemo = new File(source.getAbsolutePath() +"/" + file[i].getName());
                File destDemo = new File(target.getAbsolutePath() +"/" + file[i].getName());
                destDemo.mkdir();
                copyDirectory(sourceDemo, destDemo);
            }
        }
        }
    }
    
	/**
	 * Wall-clock timer that starts at construction; each timeCountEnd measures from the same
	 * start, and the result is logged only when DEBUG_LOG is set.
	 */
	public static class TimeCount {
		long mStartTime = 0;

		public TimeCount() {
			timeCountStart();
		}

		public void timeCountStart() {
			mStartTime = System.currentTimeMillis();
		}

		public void timeCountEnd(String tag) {
			long timeCost = System.currentTimeMillis() - mStartTime;
			if (DEBUG_LOG)
				Log.d(LOGTAG, "{TimeCount}, " + tag + ", Spent " + timeCost + " ms");
		}
	}

    static class VisualBookmark {
        public String mHashCode;
        public BookmarkUrlArray mUrl;
        public WebView mWebView;
        public boolean mCreateFromPicture = false;
        public int mTitlebarOffset = 0;
    }

     private static class WebViewParamsBundle {
        public WebView webView;
        public Bundle data;
    }

     private static class WebViewResult {
        public WebView webView;
        public Boolean result;
    }

    /**
     * Ordered list of URLs with duplicates allowed.
     */
    static class BookmarkUrlArray {
        ArrayList<String> mUrls = new ArrayList<String>();

        public BookmarkUrlArray() {

        }

        public void add(String url) {
            mUrls.add(url);
        }

        public String[] getUrlArray() {
            return mUrls.toArray(new String[0]);
        }

        public void clear() {
            mUrls.clear();
        }

        /**
         * Returns [first, last] for two or more URLs, [first] for one, and null for none; for a,
         * b, c it gives [a, c].
         */
        public String[] getFirstLastUrl() {
            String[] _ary = null;

            if (mUrls.size() >= 2) {
                _ary = new String[] { mUrls.get(0), mUrls.get(mUrls.size() - 1) };
            } else if (mUrls.size() > 0) {
                _ary = new String[] { mUrls.get(0) };
            }
            return _ary;
        }
    }

    private static class UrlBitmap {
        public ArrayList<String> urlRecords;
        public Bitmap bitmap;
        public WebView webView;
    }

    public static String getCurrentBookmarkUrl() {
        return mCurrentUrl;
    }

    /**
     * Highlights the first case-insensitive match of searchText. For content "My Page" and search
     * "page", the match starts at 3 and the span covers 3–7. It returns null when either input is
     * empty or there is no match, so callers must fall back to the plain text.
     */
    public static SpannableString getHighlightedString(Context context, String content, String searchText) {

        SpannableString ss = null;
        if (searchText == null || searchText.length() == 0 || content == null || content.length() == 0 ) return ss;
        String lLastFilter = searchText.toLowerCase();
        String ltext = content.toLowerCase();
        int sidx = ltext.indexOf(lLastFilter);
        if (sidx >= 0) {
            int eidx = sidx + searchText.length();
            ss = new SpannableString(content);
            int selectBackground = context.getResources().getColor(R.color.text_selection_color);
            ss.setSpan(new BackgroundColorSpan(selectBackground), sidx, eidx, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ss;

    }

    /**
     * Deletes every entry in THUMBNAIL_PATH whose name is not "m<hex>.jpg" or "s<hex>.jpg" for one
     * of the given URLs.
     */
    static class CleanNotMostVisitedRunnable implements Runnable {

        String[] mUrls = null;

        public CleanNotMostVisitedRunnable(String[] urls) {
            mUrls = urls;
        }

        @Override
        public void run() {

            TimeCount _t = new TimeCount();
            HashMap<String, String> _map = new HashMap<String, String>();
            for (int i = 0; i < mUrls.length; i++) {
                final String _encodedStr = HtcBookmarkUtility.getHashCode(mUrls[i]);
                _map.put(PREFIX + _encodedStr + EXTENSION, mUrls[i]);
                // EXTENSION and S_EXTENSION are both ".jpg", so this key matches the widget names
                // written by saveWidgetFiles.
                _map.put(S_PREFIX + _encodedStr + EXTENSION, mUrls[i]);
            }

            final File files = new java.io.File(THUMBNAIL_PATH);
            // listFiles is null when the folder is missing or is not a directory; then there is
            // nothing to clean.
            if (files == null || files.listFiles() == null) {
                return;
            }

            final File[] thumbList = files.listFiles();
            for (int i = 0; i < thumbList.length; i++) {
                if (!_map.containsKey(thumbList[i].getName())) {
                    thumbList[i].delete();
                }
            }
            _t.timeCountEnd("cleanNotMostVisitedRunnable()");
        }

    }

    /**
     * The column order here must match COLUMN_INDEX_ID, COLUMN_INDEX_URL and
     * COLUMN_INDEX_BOOKMARK; change them together.
     */
    static final String[] MOST_VISITED_PROJECTION = new String[] {
            Browser.BookmarkColumns._ID, // 0
            Browser.BookmarkColumns.URL, // 1
            Browser.BookmarkColumns.BOOKMARK // 2
            };

    final static int COLUMN_INDEX_ID = 0;
    final static int COLUMN_INDEX_URL = 1;
    final static int COLUMN_INDEX_BOOKMARK = 2;

    /**
     * Accepts only names ending in ".tab"; as a non-static inner class, it needs a
     * HtcBookmarkUtility instance to be created.
     */
    class TabFilenameFilter implements FilenameFilter {
        public boolean accept(File dir, String filename) {
            return filename.endsWith(TAB_EXTENSION);
        }

    }
}
