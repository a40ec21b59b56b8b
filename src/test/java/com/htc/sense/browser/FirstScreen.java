/*
 * Walks a first launch. The browser starts the terms activity for a result, and the test builds
 * that activity from the same intent. It ticks the check box and presses Accept, then hands the
 * result code back to the browser. It then expects a shown web view on the home page and the
 * bottom bar's buttons on screen.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.WebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what its screens hold: the terms screen of a first
 * launch, then, after Accept, the browser, and checks that each holds what it must.
 * Run: mvn -q -B -o test -Dtest=FirstScreen
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreen {

    @Test
    public void show() {
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        Intent terms = shadowOf(browser).getNextStartedActivityForResult().intent;
        Activity tos = Robolectric.buildActivity(BrowserToSActivity.class, terms).setup().get();
        System.out.println("== " + tos.getClass().getSimpleName());
        print(tos.getWindow().getDecorView(), "");
        assertTrue(shown(tos, R.id.check_box) instanceof CompoundButton);
        assertEquals("Decline", ((TextView) shown(tos, R.id.footer_left_button)).getText().toString());
        assertEquals("Accept", ((TextView) shown(tos, R.id.footer_right_button)).getText().toString());
        tos.findViewById(R.id.check_box).performClick();
        tos.findViewById(R.id.footer_right_button).performClick();
        // Only the result code is handed back; the result intent is passed as null.
        shadowOf(browser).receiveResult(terms, shadowOf(tos).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + browser.getClass().getSimpleName() + " after Accept");
        print(browser.getWindow().getDecorView(), "");
        WebView webView = browser.getController().getCurrentTopWebView();
        assertTrue(webView.isShown());
        assertEquals(BrowserSettings.getInstance().getHomePage(), webView.getUrl());
        // shown asserts on its own, so these calls need no assertEquals around them.
        shown(browser, R.id.url);
        shown(browser, R.id.tabs_btn);
        shown(browser, R.id.menu_btn);
        shown(browser, R.id.add);
        shown(browser, R.id.tab_bookmarks);
        shown(browser, R.id.later);
    }

    private static View shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        // The resource entry name is the assertion message, so a failure names the view that is
        // missing or not shown; isShown also requires every ancestor to be visible.
        assertTrue(activity.getResources().getResourceEntryName(id), v != null && v.isShown());
        return v;
    }

    private static void print(View v, String indent) {
        // GONE views and their whole subtrees are left out of the dump; INVISIBLE ones are still
        // printed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Only ids whose top byte is 0x7f, the package id of the app's own resources, are named.
        // Unset ids and framework ids are skipped, so getResourceEntryName is only asked about ids
        // from the app's resources.
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
            line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof WebView) {
            line.append(" url=").append(((WebView) v).getUrl());
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            // Children are printed depth-first, each level indented two spaces more than its
            // parent.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
