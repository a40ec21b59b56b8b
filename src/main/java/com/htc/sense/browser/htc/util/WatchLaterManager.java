/*
 * Manages the browser's "watch later" video list, which is stored as rows behind WATCH_LATER_URI
 * through the content resolver. Page code builds VideoInfoItem objects and stores them with
 * addWatchLater, while WatchLaterLoader reads rows back using the shared PROJECTION. Playback
 * reads rows from a cursor into VideoPlayItem objects, which are parceled to
 * WatchLaterPlayActivity. A row with an HTML5 video URL instead goes to any app that handles a
 * video VIEW intent. Removal, clearing and counting go through the same URI, and the dialog
 * variants ask the user to confirm first.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.util.Log;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.EditWatchLaterActivity;
import com.htc.sense.browser.htc.WatchLaterPlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import porting.android.provider.BrowserContract;

public class WatchLaterManager {
    private static final String LOG_TAG = "WatchLaterManager";
    public static final String VIDEO_LIST = "video_list";
    public static final String VIDEO_ITEM = "video_item";
    public static final String VIDEO_INFO_LIST = "video_info_list";

    public static final String WATCH_LATER_TABLE = "watch_later";
    /**
     * The URI is the shared browser authority with the table name appended as a path segment.
     */
    public static final Uri WATCH_LATER_URI = Uri.withAppendedPath(BrowserContract.AUTHORITY_URI, WATCH_LATER_TABLE);

    public static final String WATCH_LATER_TABLE_HTML5VIDEO = "watch_later_html5video";
    public static final Uri WATCH_LATER_HTML5VIDEO_URI = Uri.withAppendedPath(BrowserContract.AUTHORITY_URI, WATCH_LATER_TABLE_HTML5VIDEO);

    public static interface DBQuery {
        /**
         * Array positions must stay in step with the INDEX_ constants below and with DBColumns,
         * which takes each column name by its position here.
         */
        String PROJECTION[] = {
            BaseColumns._ID, // index 0
            "title", // index 1
            "url", // index 2
            "embed_html", // index 3
            "description", // index 4
            "position", // index 5
            "created", // index 6
            "popularity", // index 7
            "view_times", // index 8
            "html5_video_url", // index 9
            "html5_video_poster_url", // index 10
            "is_html5_video" // index 11
        };

        static final int INDEX_ID = 0;
        static final int INDEX_TITLE = 1;
        static final int INDEX_URL = 2;
        static final int INDEX_EMBED = 3;
        static final int INDEX_DESC = 4;
        static final int INDEX_POS = 5;
        static final int INDEX_DATE = 6;
        static final int INDEX_POPULARITY = 7;
        static final int INDEX_VIEWS = 8;
        static final int INDEX_HTML5_VIDEO = 9;
        static final int INDEX_HTML5_POSTER = 10;
        static final int INDEX_IS_HTML5_VIDEO = 11;
    }

    public static interface DBColumns extends BaseColumns {
        /**
         * Names are read from PROJECTION so each column name is written once. THUMBNAIL is not in
         * PROJECTION, so loader cursors never carry the image bytes.
         */
        public static final String TITLE = DBQuery.PROJECTION[1];
        public static final String URL = DBQuery.PROJECTION[2];
        public static final String EMBED_HTML = DBQuery.PROJECTION[3];
        public static final String DESCRIPTION = DBQuery.PROJECTION[4];
        public static final String THUMBNAIL = "thumbnail";
        public static final String POSITION = DBQuery.PROJECTION[5];
        public static final String DATE_CREATED = DBQuery.PROJECTION[6];
        public static final String POPULARITY = DBQuery.PROJECTION[7];
        public static final String VIEW_TIMES = DBQuery.PROJECTION[8];

        // Columns for HTML5 video
        public static final String HTML5_VIDEO_URL = DBQuery.PROJECTION[9];
        public static final String HTML5_VIDEO_POSTER_URL = DBQuery.PROJECTION[10];
        public static final String IS_HTML5_VIDEO = DBQuery.PROJECTION[11];
    }

    /**
     * Queries every PROJECTION column with no selection or sort order. The two-argument
     * constructor points the same projection at another URI.
     */
    static public class WatchLaterLoader extends CursorLoader {
        public WatchLaterLoader(Context context) {
            super(context, WATCH_LATER_URI, DBQuery.PROJECTION, null, null, null);
        }

        public WatchLaterLoader(Context context, Uri where) {
            super(context, where, DBQuery.PROJECTION, null, null, null);
        }
    }

    /**
     * The fields are protected so the subclasses can write them straight into their parcels.
     */
    public static class BasicVideoItem {
        protected String title;
        protected String description;
        protected String embed_html;

        public BasicVideoItem(String title, String desc, String embed) {
            this.title = title;
            this.description = desc;
            this.embed_html = embed;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getEmbedHTML() {
            return embed_html;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String desc) {
            this.description = desc;
        }

        public void setEmbedHTML(String embed) {
            this.embed_html = embed;
        }
    }

    /**
     * Carries only what the player needs. The video and poster URLs stay null when the
     * three-argument constructor is used, as startPlayVideo does.
     */
    public static class VideoPlayItem extends BasicVideoItem implements Parcelable {
        private String videoUrl;
        private String posterUrl;

        public VideoPlayItem(String title, String desc, String embed) {
            super(title, desc, embed);
            videoUrl = null;
            posterUrl = null;
        }

        public VideoPlayItem(String title, String desc, String embed, String videoUrl, String posterUrl) {
            super(title, desc, embed);
            this.videoUrl = videoUrl;
            this.posterUrl = posterUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in CREATOR, because a Parcel is read back
            // by position.
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(embed_html);
            dest.writeString(videoUrl);
            dest.writeString(posterUrl);
        }

        public static final Parcelable.Creator<VideoPlayItem> CREATOR = new Parcelable.Creator<VideoPlayItem>() {
            @Override
            public VideoPlayItem createFromParcel(Parcel source) {
                String title = source.readString();
                String desc = source.readString();
                String embed = source.readString();
                String video = source.readString();
                String poster = source.readString();
                return new VideoPlayItem(title, desc, embed, video, poster);
            }

            @Override
            public VideoPlayItem[] newArray(int size) {
                return new VideoPlayItem[size];
            }
        };
    }

    public static class VideoInfoItem extends BasicVideoItem implements Parcelable {
        private String url;
        private Bitmap thumbnail;
        /**
         * The index stays -1 unless a constructor or setApiIndex sets it.
         */
        private int apiIndex = -1; // show what api find this video.
        private String apiUrl = null;
        private String vid = null;
        private boolean enabled;

        // Video from HTML5 page has respective video source and poster url.
        private String html5VideoUrl = null;
        private String html5VideoPosterUrl = null;
        private boolean isHtml5Video = false;

        /**
         * Every other constructor chains here first, so thumbnail, vid and the HTML5 fields start
         * as null and enabled starts as false before the caller's values are applied.
         */
        public VideoInfoItem(String title, String url, String embed, String description) {
            super(title, description, embed);
            thumbnail = null;
            vid = null;
            enabled = false;

            html5VideoUrl = null;
            html5VideoPosterUrl = null;
            isHtml5Video = false;

            this.url = url;
        }

        public VideoInfoItem(android.graphics.Bitmap bitmap, String title, String url, String embed, String description, boolean isHtml5Video) {
            this(title, url, embed, description);
            this.thumbnail = bitmap;
            this.isHtml5Video = isHtml5Video;
        }

        public VideoInfoItem(int apiIndex, String api, String title, String url, String embed, String description, boolean isHtml5Video) {
            this(title, url, embed, description);
            this.apiIndex = apiIndex;
            this.apiUrl = api;
            this.isHtml5Video = isHtml5Video;
        }

        /**
         * CREATOR rebuilds items through this constructor and then sets the HTML5 fields directly.
         */
        public VideoInfoItem(int apiIndex, String api, String vid, String title, String url, String embed, String description) {
            this(title, url, embed, description);
            this.apiIndex = apiIndex;
            this.apiUrl = api;
            this.vid = vid;
        }

        public VideoInfoItem(int apiIndex, String api, String vid, String title, String url, String embed, String description, boolean isHtml5Video) {
            this(title, url, embed, description);
            this.apiIndex = apiIndex;
            this.apiUrl = api;
            this.vid = vid;
            this.isHtml5Video = isHtml5Video;
        }

        public VideoInfoItem(String title, String url, String embed, String description, String html5VideoUrl, String html5VideoPosterUrl, boolean isHtml5Video) {
            this(title, url, embed, description);

            this.html5VideoUrl = html5VideoUrl;
            this.html5VideoPosterUrl = html5VideoPosterUrl;
            this.isHtml5Video = isHtml5Video;
        }

        public VideoInfoItem(int apiIndex, String api, String vid, String title, String url, String embed, String description, String html5VideoUrl, boolean isHtml5Video) {
            this(title, url, embed, description);
            this.apiIndex = apiIndex;
            this.apiUrl = api;
            this.vid = vid;
            this.html5VideoUrl = html5VideoUrl;
            this.isHtml5Video = isHtml5Video;
        }

        public void setEnabled(boolean e) {
            this.enabled = e;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setThumbnail(android.graphics.Bitmap bitmap) {
            thumbnail = bitmap;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setApiIndex(int i) {
            this.apiIndex = i;
        }

        public void setApiUrl(String path) {
            this.apiUrl = path;
        }

        public Bitmap getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public int getApiIndex() {
            return apiIndex;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getHtml5VideoUrl() {
            return html5VideoUrl;
        }

        public String getHtml5VideoPosterUrl() {
            return html5VideoPosterUrl;
        }

        public boolean getIsHtml5Video() {
            return isHtml5Video;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(title);
            out.writeString(url);
            out.writeString(embed_html);
            out.writeString(description);
            out.writeInt(apiIndex);
            out.writeString(apiUrl);
            out.writeString(vid);
            out.writeString(html5VideoUrl);
            out.writeString(html5VideoPosterUrl);
            out.writeInt(isHtml5Video ? 1 : 0);
        }

        public static final Parcelable.Creator<VideoInfoItem> CREATOR = new Parcelable.Creator<VideoInfoItem>() {
            @Override
            public VideoInfoItem createFromParcel(Parcel in) {
                String title = in.readString();
                String url = in.readString();
                String embed_html = in.readString();
                String description = in.readString();
                int index = in.readInt();
                String apiUrl = in.readString();
                String vid = in.readString();
                // No constructor takes all the parceled fields, so the HTML5 fields are read after
                // construction, in the order writeToParcel wrote them.
                VideoInfoItem item = new VideoInfoItem(index, apiUrl, vid, title, url, embed_html, description);
                item.html5VideoUrl = in.readString();
                item.html5VideoPosterUrl = in.readString();
                item.isHtml5Video = in.readInt() != 0;
                return item;
            }

            @Override
            public VideoInfoItem[] newArray(int size) {
                return new VideoInfoItem[size];
            }
        };
    }

    public static void startEditWatchLaterActivity(Activity context) {
        Intent intent = new Intent(context, EditWatchLaterActivity.class);
        // The activity result comes back to the caller with request code 1.
        context.startActivityForResult(intent, 1);
    }

    public static void addWatchLater(Context context, ArrayList<VideoInfoItem> vids) {
        // Each item is inserted as a separate row, so a list of three makes three insert calls.
        for (VideoInfoItem v : vids) {
            addWatchLater(context, v);
        }
    }

    public static void addWatchLater(Context context, VideoInfoItem v) {
        addWatchLater(context, v.getThumbnail(), v.getTitle(), v.getUrl(), v.getEmbedHTML(), v.getDescription(),
                v.getHtml5VideoUrl(), v.getHtml5VideoPosterUrl(), v.getIsHtml5Video());
    }

    public static void addWatchLater(Context context, Bitmap thumbnail, String title, String url, String embed_html, String description,
            String html5VideoUrl, String html5VideoPosterUrl, boolean isHtml5Video) {
        // A row needs either embed HTML or an HTML5 video URL to be played. An item with neither
        // is logged and skipped without an insert.
        if (embed_html == null && html5VideoUrl == null) {
            Log.w(LOG_TAG, "addWatchLater: Got null Embed HTML, droped.");
            return;
        }

        if (title == null) {
            // A missing title is replaced by the localized default clip title.
            title = context.getResources().getString(R.string.watchlater_clip_default_title);
        }

        Log.d(LOG_TAG, "now adding video: \"" + title + "\" " + " thumbnail is " + ((thumbnail == null) ? "null" : "not null"));
        Log.d(LOG_TAG, "embed HTML: \"" + embed_html +  "\"");

        ContentValues values = new ContentValues();
        try {
            values.put(DBColumns.TITLE, title);
            values.put(DBColumns.URL, url);
            values.put(DBColumns.EMBED_HTML, embed_html);
            values.put(DBColumns.DESCRIPTION, description);
            // The thumbnail is stored as PNG bytes, or as null when there is no bitmap.
            values.put(DBColumns.THUMBNAIL, bitmapToBytes(thumbnail));

            values.put(DBColumns.HTML5_VIDEO_URL, html5VideoUrl);
            values.put(DBColumns.HTML5_VIDEO_POSTER_URL, html5VideoPosterUrl);
            values.put(DBColumns.IS_HTML5_VIDEO, isHtml5Video);

            context.getContentResolver().insert(WATCH_LATER_URI, values);
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "addWatchLater", e);
        }
    }

    /**
     * For column "url" and values [a, b], the selection becomes "url IN (?, ?)" with arguments {a,
     * b}. The column name is pasted in as written, so it must be a real column name. The result is
     * the resolver's deleted-row count.
     */
    public static int removeVideosWhereIn(Context context, String column, ArrayList<String> values) {
        ContentResolver cr = context.getContentResolver();
        String selectColumn = column;
        String selection = selectColumn + " IN (";
        // values are bound as arguments, not pasted into the SQL
        String[] selectionArgs = new String[values.size()];
        for (int i = 0; i < values.size(); ++i) {
            String selectValue = values.get(i);

            selectionArgs[i] = selectValue;
            selection += "?";
            if (i != values.size() - 1) {
                selection += ", ";
            }
        }
        selection += ")";

        return cr.delete(WATCH_LATER_URI, selection, selectionArgs);
    }

    public static boolean removeVideoById(Context context, final Long id) {
        // The id becomes the last path segment of the URI, for example ".../watch_later/5". A null
        // Long throws on unboxing.
        Uri uri = ContentUris.withAppendedId(WATCH_LATER_URI, id);
        int count = context.getContentResolver().delete(uri, null, null);
        // The method returns true only when exactly one row was deleted, and logs the count for
        // zero or several.
        if (count != 1) {
            Log.w(LOG_TAG, "Remove " + count + " videos.");
            return false;
        }
        return true;
    }

    public static void removeVideoByIdWithWarning(final Context context,final Long id) {
        new HtcAlertDialog.Builder(context).setTitle(R.string.va_remove).setMessage(R.string.remove_one_video_dlg)
        .setNegativeButton(R.string.va_cancel, null)
        .setPositiveButton(R.string.va_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete runs on the thread that delivers the dialog click.
                removeVideoById(context,id);
            }
        }).create().show();
    }

    public static int clearAllVideo(Context context) {
        ContentResolver cr = context.getContentResolver();
        // A null selection and null arguments ask the provider to delete every row, and the method
        // returns how many went.
        return cr.delete(WATCH_LATER_URI, null, null);
    }

    public static void clearAllVideoWithWarning(final Context context) {
        new HtcAlertDialog.Builder(context).setTitle(R.string.va_clear).setMessage(R.string.pref_privacy_clear_watchlater_dlg)
        .setNegativeButton(R.string.va_cancel, null)
        .setPositiveButton(R.string.va_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The AsyncTask moves the delete off the thread that delivered the click.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // clear all the watch later in the background
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            clearAllVideo(context);
                            return null;
                        }
                    }.execute();
                }
            }
        }).create().show();
    }

    public static boolean playSingleClip(Context context, Cursor cursor) {
        return startPlayVideo(context, cursor, WatchLaterPlayActivity.SingleClip);
    }

    public static boolean playAllClip(Context context, Cursor cursor) {
        return startPlayVideo(context, cursor, WatchLaterPlayActivity.MultiClip);
    }

    private static boolean startPlayVideo(Context context, Cursor cursor, int option) {
        // A null or empty cursor cannot be played, so the method returns false without starting
        // anything.
        if (cursor == null || cursor.getCount() == 0) {
            Log.e(LOG_TAG, "Cursor out of bounds, cannot start player.");
            return false;
        }

        Intent intent = new Intent(context, WatchLaterPlayActivity.class);
        intent.putExtra(WatchLaterPlayActivity.Option, option);

        // Indexes are looked up by name, so any cursor with these columns works, whatever its
        // column order.
        int title_idx = cursor.getColumnIndex(WatchLaterManager.DBColumns.TITLE);
        int desc_idx = cursor.getColumnIndex(WatchLaterManager.DBColumns.DESCRIPTION);
        int embed_idx = cursor.getColumnIndex(WatchLaterManager.DBColumns.EMBED_HTML);

        int video_idx = cursor.getColumnIndex(WatchLaterManager.DBColumns.HTML5_VIDEO_URL);
        // The cursor must already sit on a row. A non-null HTML5 URL from that row takes priority
        // over the option, so for MultiClip no playlist is built.
        String videoUrl = cursor.getString(video_idx);
        if (videoUrl != null) {
            // HTML5 case
            Intent mIntent = new Intent();
            mIntent.setAction("android.intent.action.VIEW");
            mIntent.setDataAndType(Uri.parse(videoUrl), "video/*");
            context.startActivity(mIntent);
            return true;
        }

        switch (option) {
            case WatchLaterPlayActivity.SingleClip:
                // SingleClip plays only the row the cursor is on now.
                intent.putExtra(
                        VIDEO_ITEM,
                        new VideoPlayItem(cursor.getString(title_idx), cursor.getString(desc_idx), cursor.getString(embed_idx)));
                break;

            case WatchLaterPlayActivity.MultiClip:
                ArrayList<VideoPlayItem> playlist = new ArrayList<VideoPlayItem>();
                // MultiClip rewinds to the first row and adds every row in cursor order.
                // Afterwards the cursor is left past the last row.
                cursor.moveToFirst();
                do {
                    playlist.add(new VideoPlayItem(cursor.getString(title_idx), cursor.getString(desc_idx), cursor.getString(embed_idx)));
                } while (cursor.moveToNext());

                intent.putParcelableArrayListExtra(VIDEO_LIST, playlist);
                break;
        }

        context.startActivity(intent);
        return true;
    }

    private static byte[] bitmapToBytes(Bitmap bm) {
        if (bm == null) {
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] ret = null;
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        ret = os.toByteArray();
        try {
            os.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Counts rows by querying only the _ID column. A null cursor or any exception yields 0, and
     * the finally block closes the cursor on every path.
     */
    public static int getCount(ContentResolver cr) {
        int ret = 0;
        Cursor c = null;
        try {
            c = cr.query(WATCH_LATER_URI, new String[] { BaseColumns._ID }, null, null, null);
            if (c != null) {
                ret = c.getCount();
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "getCount exception=" + e);
        } finally {
            if(c != null){
                c.close();
                c = null;
            }
        }
        return ret;
    }
}
