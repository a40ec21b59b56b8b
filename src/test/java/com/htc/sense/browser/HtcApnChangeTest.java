/*
 * Checks a carrier page with the SIM-check feature flag set. Opening the page shows a dialog and
 * leaves the tab on its home page until the positive button is pressed, after which the tab holds
 * that page. The flag is set through Customization and removed after each test.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HtcApnChangeTest {

    private static final String WAP_PAGE = "http://www.wo.com.cn/";

    @After
    public void tearDown() {
        Customization.clear();
    }

    @Test
    public void simCheckDialogHoldsTheCarrierPageUntilYes() throws Exception {
        Customization.set("Internet.has_feature_sim_check_dialog=true\n");
        // The list is filled from the flag once, when the class loads; an earlier test of this
        // process may have loaded it without the flag.
        HashSet<String> pages = ReflectionHelpers.getStaticField(HtcApnChange.class, "sWAPPageList");
        // The page is added to the static set directly, so the test works whether or not the flag
        // was set when the set was filled; the added entry stays for the rest of the process.
        pages.add(WAP_PAGE);
        BrowserActivityTest.acceptTermsAsStored();
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class)
                .setup();
        Tab tab = browser.get().getController().getCurrentTab();
        String home = tab.getUrl();

        // A VIEW intent delivered to the running activity, as a link opened from another app would
        // be.
        browser.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WAP_PAGE)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home, tab.getUrl());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the load posted by the click before the tab's URL is read.
        ShadowLooper.idleMainLooper();
        assertEquals(WAP_PAGE, tab.getUrl());
    }
}
