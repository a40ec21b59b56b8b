package com.htc.sense.browser.htc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import com.htc.sense.browser.htc.util.WatchLaterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchLaterTest {

    private ProxySelector mProxySelector;

    /** The sites' look-ups of titles go to a closed local port, so they fail as offline. */
    @Before
    public void offline() {
        mProxySelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @After
    public void online() {
        ProxySelector.setDefault(mProxySelector);
    }

    /** Runs the main looper until the condition holds; background work may still be running. */
    static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    static Cursor watchLaterRows() {
        return RuntimeEnvironment.getApplication().getContentResolver().query(
                WatchLaterManager.WATCH_LATER_URI, WatchLaterManager.DBQuery.PROJECTION, null, null, null);
    }

    @Test
    public void videoOfAPageUrlIsAdded() throws Exception {
        Intent intent = new Intent().putExtra("URL", "http://www.56.com/u12/v_OTk5ODc2.html");
        final AddVideoWatchLaterPage page = Robolectric.buildActivity(AddVideoWatchLaterPage.class,
                intent).setup().get();
        // The site's title look-up fails offline; the only video gets checked when it ends.
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return page.mDoneButton.isEnabled();
            }
        });
        page.mDoneButton.performClick();
        assertTrue(page.isFinishing());
        idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                Cursor c = watchLaterRows();
                try {
                    return c.getCount() == 1;
                } finally {
                    c.close();
                }
            }
        });
        Cursor c = watchLaterRows();
        c.moveToFirst();
        assertTrue(c.getString(3).contains("player.56.com/v_OTk5ODc2.swf"));
        assertEquals("http://www.56.com/u12/v_OTk5ODc2.html", c.getString(2));
        c.close();
    }

    @Test
    public void pageWithoutVideoSaysSoAndCloses() {
        Intent intent = new Intent().putExtra("URL", "http://example.com/");
        AddVideoWatchLaterPage page = Robolectric.buildActivity(AddVideoWatchLaterPage.class,
                intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(com.htc.sense.browser.R.string.watchlater_no_video_info),
                ShadowToast.getTextOfLatestToast());
    }
}
