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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchLaterTest {

    @Test
    public void pageWithoutVideoSaysSoAndCloses() {
        Intent intent = new Intent().putExtra("URL", "http://example.com/");
        AddVideoWatchLaterPage page = Robolectric.buildActivity(AddVideoWatchLaterPage.class,
                intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.watchlater_no_video_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void html5ClipPlaysInAVideoPlayer() {
        ContentValues values = new ContentValues();
        values.put("html5_video_url", "http://video.example/clip.mp4");
        values.put("is_html5_video", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(WatchLaterManager.WATCH_LATER_URI, values);
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                WatchLaterManager.WATCH_LATER_URI, WatchLaterManager.DBQuery.PROJECTION, null, null, null);
        c.moveToFirst();
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(WatchLaterManager.playSingleClip(activity, c));
        c.close();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("http://video.example/clip.mp4", play.getDataString());
    }
}
