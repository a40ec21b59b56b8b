/*
 * Checks the terms screen: its WebView loads HTML naming both the terms of service and the privacy
 * policy, the accept button follows the checkbox, and accepting returns RESULT_OK and finishes.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserToSActivityTest {

    @Test
    public void acceptIsEnabledOnlyWhileTickedAndReturnsOk() {
        Activity a = Robolectric.setupActivity(BrowserToSActivity.class);
        WebView web = (WebView) a.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Terms of service") && page.contains("Privacy policy"));
        View accept = a.findViewById(R.id.footer_right_button);
        assertFalse(accept.isEnabled());
        // Clicking the text line ticks the box as well, so accept becomes enabled; the next click
        // on the box unticks it.
        a.findViewById(R.id.textline).performClick();
        assertTrue(accept.isEnabled());
        a.findViewById(R.id.check_box).performClick();
        assertFalse(accept.isEnabled());
        // The box is ticked again so the accept click below is taken.
        a.findViewById(R.id.check_box).performClick();
        accept.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
