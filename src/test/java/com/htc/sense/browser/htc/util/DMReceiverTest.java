/*
 * Sends home page set and get broadcasts to the app's declared receiver and reads the reply it
 * broadcasts back. The first test checks that a set value becomes both the current and the default
 * home page and is reported by get. The second checks that an empty value falls back to a fixed
 * operator page.
 */
package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.htc.sense.browser.BrowserSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DMReceiverTest {

    private static final String DM = "com.htc.intent.action.DM_";

    /** Sends action to the declared receiver; returns the home page its answer carries. */
    private static String send(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records every broadcast the app sends, and the last one is taken as the
        // reply. Its homepage extra is returned only when its action is the get result, otherwise
        // the helper returns null.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        return (DM + "GET_HOMEPAGE_RESULT").equals(last.getAction()) ? last.getStringExtra("homepage") : null;
    }

    @Test
    public void setThenGetReportsTheHomePage() {
        send(new Intent(DM + "SET_HOMEPAGE").putExtra("homepage", "http://dm.example/"));
        BrowserSettings settings = BrowserSettings.getInstance();
        assertEquals("http://dm.example/", settings.getHomePage());
        assertEquals("http://dm.example/", settings.getDefaultHomePage());
        assertEquals("http://dm.example/", send(new Intent(DM + "GET_HOMEPAGE")));
    }

    @Test
    public void emptyHomePageBecomesTheOperatorPage() {
        send(new Intent(DM + "SET_HOMEPAGE").putExtra("homepage", ""));
        // Empties the current home page too, after the receiver has handled the empty set.
        BrowserSettings.getInstance().setHomePage("");
        assertEquals("http://www.monternet.com", send(new Intent(DM + "GET_HOMEPAGE")));
        assertEquals("http://www.monternet.com", BrowserSettings.getInstance().getDefaultHomePage());
    }
}
