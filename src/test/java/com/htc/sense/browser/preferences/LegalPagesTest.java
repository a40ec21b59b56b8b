/*
 * Robolectric tests of the three legal pages. Each activity shows its text in the WebView with id
 * webview and finishes when the back item in its custom action bar view is clicked. The
 * open-source page loads a URL ending in html/open_source_licenses.html, while the privacy policy
 * and terms pages pass their text as data through loadDataWithBaseURL, so the two cases are
 * checked through different ShadowWebView records.
 */
package com.htc.sense.browser.preferences;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.sense.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {

    @Test
    public void openSourceShowsLicencesAndBackLeaves() {
        Activity a = Robolectric.setupActivity(OpenSourceActivity.class);
        assertTrue(web(a).getLastLoadedUrl().endsWith("html/open_source_licenses.html"));
        assertBackLeaves(a);
    }

    @Test
    public void privacyPolicyShowsPolicyAndBackLeaves() {
        Activity a = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("Privacy policy"));
        assertBackLeaves(a);
    }

    @Test
    public void termsShowsTermsAndBackLeaves() {
        Activity a = Robolectric.setupActivity(TermsOfServiceActivity.class);
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("Terms of service"));
        assertBackLeaves(a);
    }

    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    /** Clicks the back button in the action bar. */
    private static void assertBackLeaves(Activity a) {
        // Clicks the first ActionBarItemView found, so the back item has to come before any other
        // such item in the custom view for this check to hold.
        findItem(a.getActionBar().getCustomView()).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Depth-first search in child order that returns the first ActionBarItemView found, counting
     * the view itself, or null when there is none; a view that is neither that type nor a
     * ViewGroup ends its branch.
     */
    private static View findItem(View v) {
        if (v instanceof ActionBarItemView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findItem(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
