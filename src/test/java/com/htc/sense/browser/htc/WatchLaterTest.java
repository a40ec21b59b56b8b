/*
 * Tests the watch-later flow: adding from a page that has no video, playing one stored HTML5 clip
 * through WatchLaterManager, and leaving the multi-clip player while a clip loads. Clips come
 * either from provider rows read back with the manager's projection, or from VideoPlayItem lists
 * passed to WatchLaterPlayActivity in its intent. The last test asserts nothing and passes only if
 * no scheduled task throws after the player is destroyed.
 */
package com.htc.sense.browser.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.WatchLaterManager;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchLaterTest {

    @Test
    public void pageWithoutVideoSaysSoAndCloses() {
        // The add page gets only a url; finding no video there, it shows a toast and finishes.
        Intent intent = new Intent().putExtra("URL", "http://example.com/");
        AddVideoWatchLaterPage page = Robolectric.buildActivity(AddVideoWatchLaterPage.class,
                intent).setup().get();
        // Runs queued work so the page's video check completes before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.watchlater_no_video_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void html5ClipPlaysInAVideoPlayer() {
        ContentValues values = new ContentValues();
        values.put("html5_video_url", "http://video.example/clip.mp4");
        // With is_html5_video set, the clip plays from html5_video_url, as the asserted intent
        // below shows.
        values.put("is_html5_video", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(WatchLaterManager.WATCH_LATER_URI, values);
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                WatchLaterManager.WATCH_LATER_URI, WatchLaterManager.DBQuery.PROJECTION, null, null, null);
        // playSingleClip reads the current row, so the cursor must be moved onto it first.
        c.moveToFirst();
        // A bare Activity is enough to start the player and record the intent it started.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // True means a play intent was started.
        assertTrue(WatchLaterManager.playSingleClip(activity, c));
        c.close();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("http://video.example/clip.mp4", play.getDataString());
    }

    @Test
    public void playAllLeftBeforeTheNextClipLoadsDoesNotCrashLater() {
        ArrayList<WatchLaterManager.VideoPlayItem> list = new ArrayList<WatchLaterManager.VideoPlayItem>();
        for (String title : new String[] { "one", "two", "three" }) {
            list.add(new WatchLaterManager.VideoPlayItem(title, null,
                    "<embed src=\"http://" + title + ".example/v.swf\">"));
        }
        // MultiClip makes the player step through the whole list.
        Intent play = new Intent().putExtra(WatchLaterPlayActivity.Option, WatchLaterPlayActivity.MultiClip)
                .putParcelableArrayListExtra(WatchLaterManager.VIDEO_LIST, list);
        ActivityController<WatchLaterPlayActivity> player =
                Robolectric.buildActivity(WatchLaterPlayActivity.class, play).setup();
        // Runs the first two seconds of the player's scheduled work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 30 s on, clip two starts loading, and the user leaves before it has loaded.
        shadowOf(Looper.getMainLooper()).runOneTask();
        player.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // The player is destroyed while clip two's load is still pending.
        player.stop().destroy();
        // 31 s reaches past the next 30 s step, so a late callback against the destroyed player
        // would run here and fail the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }
}
