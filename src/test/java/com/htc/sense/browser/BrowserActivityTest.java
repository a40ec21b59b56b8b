/*
 * Drives the browser activity under Robolectric from first launch to loading pages: the terms
 * screen gates startup, typed text and incoming intents load into the current tab, and visits land
 * in the provider's combined bookmarks and history rows. launchAndAnswerTerms walks the
 * first-launch path by hand and passes the terms screen's result back to the browser.
 * acceptTermsAsStored instead writes the accepted flag straight into default shared preferences,
 * so the browser started next shows no terms screen. Tests check what a load recorded by querying
 * Browser.BOOKMARKS_URI with a "url = ?" selection.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** Launches the browser and answers its terms screen by clicking Decline or Accept. */
    private BrowserActivity launchAndAnswerTerms(boolean accept) {
        // setupActivity runs create, start and resume; with no stored acceptance the browser must
        // start the terms activity for a result and have no controller yet.
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        Intent terms = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(BrowserToSActivity.class.getName(), terms.getComponent().getClassName());
        assertNull(browser.getController());
        // The terms activity is built from the very intent the browser sent, so it sees whatever
        // that intent carries.
        Activity tos = Robolectric.buildActivity(BrowserToSActivity.class, terms).setup().get();
        if (accept) {
            // Accept stays disabled until the box is ticked (see BrowserToSActivityTest), so the
            // box is clicked before the right-hand footer button.
            tos.findViewById(R.id.check_box).performClick();
        }
        tos.findViewById(accept ? R.id.footer_right_button : R.id.footer_left_button).performClick();
        // Robolectric does not pass a result from one activity to another by itself, so the terms
        // screen's result code is delivered by hand, with no data intent.
        shadowOf(browser).receiveResult(terms, shadowOf(tos).getResultCode(), null);
        // Runs whatever the browser posted while handling the result, before the caller asserts on
        // tabs and views.
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    /**
     * Public and static so the other test classes can reuse it; commit() writes synchronously, so
     * an activity created right after already reads the flag.
     */
    public static void acceptTermsAsStored() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(PreferenceKeys.PREF_ACCEPT_TERMS_OF_SERVICES, true).commit();
    }

    private static String urlField(Activity a) {
        return ((TextView) a.findViewById(R.id.url)).getText().toString();
    }

    @Test
    public void declinedTermsFinishTheBrowser() {
        BrowserActivity browser = launchAndAnswerTerms(false);
        assertTrue(browser.isFinishing());
        assertNull(browser.getController());
        // The false default means a missing key also passes; declining must not leave the flag set
        // to true.
        assertFalse(BrowserSettings.getInstance().getPreferences()
                .getBoolean(PreferenceKeys.PREF_ACCEPT_TERMS_OF_SERVICES, false));
    }

    @Test
    public void acceptedTermsOpenTheHomePageAndAreRemembered() {
        BrowserActivity browser = launchAndAnswerTerms(true);
        assertFalse(browser.isFinishing());
        String home = BrowserSettings.getInstance().getHomePage();
        assertEquals(home, browser.getController().getCurrentTopWebView().getUrl());
        assertEquals(home, urlField(browser));
        // The tab button shows the tab count, so "1" means the home page opened in a single tab.
        assertEquals("1", ((TextView) browser.findViewById(R.id.tabs_btn)).getText().toString());

        // With acceptance remembered, a second launch starts no activity for a result and goes
        // straight to the home page.
        BrowserActivity again = Robolectric.setupActivity(BrowserActivity.class);
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals(home, again.getController().getCurrentTopWebView().getUrl());
    }

    @Test
    public void typedHostLoadsInTheTabAndTitleBar() {
        acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        TextView url = (TextView) browser.findViewById(R.id.url);
        url.requestFocus();
        url.setText("example.com");
        // Enter is sent as a down and an up event, as a real key press would be.
        url.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        url.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View progress = browser.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Two seconds of simulated main-looper time let the load finish and the progress bar hide.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // A bare host comes back with an http scheme and a "/" path, the same form
        // WebAddress.toString() gives.
        assertEquals("http://example.com/", browser.getController().getCurrentTopWebView().getUrl());
        assertFalse(url.hasFocus());
        assertEquals("http://example.com/", urlField(browser));
        assertEquals(View.GONE, progress.getVisibility());
        // The home page sits before the typed address in this tab's history.
        assertTrue(browser.getController().getCurrentTopWebView().canGoBack());
        android.database.Cursor history = browser.getContentResolver().query(
                porting.android.provider.Browser.BOOKMARKS_URI, new String[] {"visits", "date"},
                "url = ?", new String[] {"http://example.com/"}, null);
        assertTrue(history.moveToFirst());
        // One visit and a date above 0 mark the row as history under Browser's rule.
        assertEquals(1, history.getInt(0));
        assertTrue(history.getLong(1) > 0);
        history.close();
    }

    @Test
    public void viewAndSearchIntentsLoadInTheCurrentTab() {
        acceptTermsAsStored();
        // A VIEW intent at launch loads its URI unchanged, https scheme included.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class, view).setup();
        Controller controller = c.get().getController();
        assertEquals("https://example.org/a", controller.getCurrentTopWebView().getUrl());

        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "example.net");
        // newIntent reaches the running activity; a query that reads as a host loads as an address
        // in the same tab, so the tab count stays 1.
        c.newIntent(search);
        assertEquals(1, controller.getTabControl().getTabCount());
        assertEquals("http://example.net/", controller.getCurrentTopWebView().getUrl());
        assertEquals("http://example.net/", urlField(c.get()));
    }

    @Test
    public void bareWordIsMadeAnAddressBlankTextDoesNothingAndBackReturns() {
        acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        Controller controller = browser.getController();
        controller.loadTypedText("example");
        assertEquals("http://www.example.com/", controller.getCurrentTopWebView().getUrl());
        controller.loadTypedText("  ");
        assertEquals("http://www.example.com/", controller.getCurrentTopWebView().getUrl());
        // Blank text neither loads anything nor starts an activity, such as a search.
        assertNull(shadowOf(browser).getNextStartedActivity());

        browser.onBackPressed();
        // The first back press returns to the home page; the second finishes the activity because
        // no history is left.
        assertEquals(controller.getHomePage(), controller.getCurrentTopWebView().getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aVisitKeepsTheBookmarksOwnTitle() {
        acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        ContentValues mark = new ContentValues();
        mark.put("title", "My pick");
        mark.put("url", "http://example.com/");
        // The bookmark is inserted before the visit, so the visit must update an existing row.
        browser.getContentResolver().insert(porting.android.provider.BrowserContract.Bookmarks.CONTENT_URI, mark);
        browser.getController().getCurrentTopWebView().loadDataWithBaseURL(null,
                "<title>Example Domain</title>", "text/html", "UTF-8", "http://example.com/");
        // Lets the callbacks from the load run, which record the visit and the page title.
        shadowOf(Looper.getMainLooper()).idle();
        android.database.Cursor row = browser.getContentResolver().query(
                porting.android.provider.Browser.BOOKMARKS_URI, new String[] {"title", "visits"},
                "url = ?", new String[] {"http://example.com/"}, null);
        assertTrue(row.moveToFirst());
        // The page's own title does not replace the bookmark's title, while visits still rises to
        // 1.
        assertEquals("My pick", row.getString(0));
        assertEquals(1, row.getInt(1));
        row.close();
    }
}
