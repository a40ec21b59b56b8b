/*
 * Robolectric tests that the browser reacts to a SIM being loaded. A broadcast that reports the
 * same SIM serial as the one already stored leaves history and cookies in place, while a different
 * serial is stored as the new SIM id and empties both. Each SIM event sets the serial on the
 * shadowed TelephonyManager, sends the SIM_STATE_CHANGED broadcast and drains the main looper.
 * setUp makes AsyncTask work run inline, so everything the receiver starts has finished when the
 * assertions run.
 */
package com.htc.sense.browser.htc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.HtcBookmarks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.CookieManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executor;

import porting.android.provider.Browser;

@RunWith(RobolectricTestRunner.class)
public class HTCBrowserSimStateChangeReceiverTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reading the SIM serial needs READ_PHONE_STATE on Android, so it is granted before any
        // broadcast is sent.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Runs each AsyncTask body at once on the calling thread; with a background executor, work
        // begun by the receiver could still be pending when the looper idle returns, and the
        // checks would race it.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /**
     * The serial is set before the broadcast so the receiver reads the new value; idling the main
     * looper delivers the broadcast and runs its handling before this returns.
     */
    private void simLoaded(String serial) {
        shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimSerialNumber(serial);
        mApp.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED")
                .putExtra("ss", "LOADED"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sameSimKeepsHistoryNewSimClearsIt() {
        // One dated visit to a.com is the history that a SIM change is expected to clear; while it
        // is present, canClearHistory reports true.
        ContentValues values = new ContentValues();
        values.put("url", "http://a.com/");
        values.put("date", 1000);
        mApp.getContentResolver().insert(Browser.BOOKMARKS_URI, values);
        CookieManager.getInstance().setCookie("http://a.com/", "k=v");

        // The first load records 1111 as the SIM id; the second finds it unchanged, so the row and
        // the cookie must survive.
        simLoaded("1111");
        simLoaded("1111");
        assertEquals("1111", BrowserSettings.getInstance().getSimCardId());
        assertTrue(HtcBookmarks.canClearHistory(mApp.getContentResolver()));
        assertEquals(1, CookieManager.getInstance().getNumCookies());

        // A different serial: the stored id becomes 2222, canClearHistory turns false because the
        // visit is gone, and the cookie count drops from 1 to 0.
        simLoaded("2222");
        assertEquals("2222", BrowserSettings.getInstance().getSimCardId());
        assertFalse(HtcBookmarks.canClearHistory(mApp.getContentResolver()));
        assertEquals(0, CookieManager.getInstance().getNumCookies());
    }
}
