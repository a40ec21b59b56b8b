/*
 * Covers the start page that the browser opens for result at launch when the main page feature is
 * set, and what the browser does with each result code. Setup sets the start page's static flags
 * and the customization flag, then builds the browser from a main intent. Each test takes the
 * recorded start-for-result intent, builds the start page from it and acts on it. It then feeds
 * the page's result code and intent back into the browser by hand, since Robolectric records
 * activity results rather than returning them.
 */
package com.htc.sense.browser.htc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;
import com.htc.sense.browser.Customization;
import com.htc.sense.browser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

/** The start page as the browser shows it at launch when the device's customization asks for it. */
@RunWith(RobolectricTestRunner.class)
public class HTCMainPageTest {

    private ActivityController<BrowserActivity> mBrowser;

    @Before
    public void setUp() throws Exception {
        Customization.set("Internet.has_feature_mainpage=true\n");
        BrowserActivityTest.acceptTermsAsStored();
        // Both static flags are set before the browser is built, so its launch already sees them.
        HTCMainPage.isMainPageIntent = true;
        HTCMainPage.needStartMainPage = true;
        mBrowser = Robolectric.buildActivity(BrowserActivity.class, new Intent(Intent.ACTION_MAIN))
                .setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Customization.clear();
    }

    /** The start page request the browser made. */
    private ShadowActivity.IntentForResult startPageRequest() {
        // Takes the next recorded start-for-result and fails if it is not the start page. Each
        // call consumes one recorded entry.
        ShadowActivity.IntentForResult started = shadowOf(mBrowser.get())
                .getNextStartedActivityForResult();
        assertEquals(HTCMainPage.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private void handBack(ShadowActivity.IntentForResult started, HTCMainPage page) {
        // The page must have finished after setting its result. Its result code and intent are
        // then delivered to the browser as if the start page had returned.
        assertTrue(page.isFinishing());
        shadowOf(mBrowser.get()).receiveResult(started.intent, shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
    }

    @Test
    public void startPageComesUpAtLaunchAndGoLoadsTheTypedUrlInTheTab() {
        ShadowActivity.IntentForResult started = startPageRequest();
        HTCMainPage page = Robolectric.buildActivity(HTCMainPage.class, started.intent).setup().get();
        TextView url = (TextView) page.findViewById(R.id.url_edit);
        // The go button stays disabled while the URL field is empty and turns on once text is
        // entered.
        assertFalse(page.findViewById(R.id.rt_btn).isEnabled());
        url.setText("example.com");
        assertTrue(page.findViewById(R.id.rt_btn).isEnabled());
        page.findViewById(R.id.rt_btn).performClick();
        assertEquals(HTCMainPage.RESULT_GOTO, shadowOf(page).getResultCode());
        handBack(started, page);

        // The browser answers the go result by starting itself with a new intent. That intent is
        // delivered through newIntent and resume so the tab loads the page.
        Intent search = shadowOf(mBrowser.get()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), search.getComponent().getClassName());
        mBrowser.newIntent(search).resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.com/",
                mBrowser.get().getController().getCurrentTopWebView().getUrl());
        // After going to a page, the start page is no longer due.
        assertFalse(HTCMainPage.needStartMainPage());
    }

    @Test
    public void enterGoesTooAndBackSendsTheBrowserToTheBackground() {
        HTCMainPage page = Robolectric.buildActivity(HTCMainPage.class, startPageRequest().intent)
                .setup().get();
        TextView url = (TextView) page.findViewById(R.id.url_edit);
        // Surrounding spaces are trimmed: "  example.org " comes back as "example.org" in the
        // result's url extra.
        url.setText("  example.org ");
        // Enter on key up acts like the go button and sets the result.
        url.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("example.org", shadowOf(page).getResultIntent().getStringExtra("url"));

        ShadowActivity.IntentForResult again = startPageFromMenu();
        HTCMainPage second = Robolectric.buildActivity(HTCMainPage.class, again.intent).setup().get();
        second.onBackPressed();
        // Back returns the go-back result, and after the browser handles it the start page is
        // still due, unlike after going to a page.
        assertEquals(HTCMainPage.RESULT_GOBACK, shadowOf(second).getResultCode());
        handBack(again, second);
        assertTrue(HTCMainPage.needStartMainPage);
    }

    /** The start page opened again from the overflow menu's main page item. */
    private ShadowActivity.IntentForResult startPageFromMenu() {
        // Selecting the main page menu item starts the start page for result again, in the same
        // way as at launch.
        mBrowser.get().getController().onPopupMenuSelected(R.id.mainpage_id);
        return startPageRequest();
    }

    @Test
    public void bookmarksButtonAndMenuNewTabAreDoneByTheBrowser() {
        ShadowActivity.IntentForResult started = startPageRequest();
        HTCMainPage page = Robolectric.buildActivity(HTCMainPage.class, started.intent).setup().get();
        page.findViewById(R.id.bookmark_btn).performClick();
        assertEquals(HTCMainPage.RESULT_BOOKMARK, shadowOf(page).getResultCode());
        handBack(started, page);
        // The bookmarks result makes the browser open its bookmark picker for result, with the
        // page extra set to bookmark.
        Intent picker = shadowOf(mBrowser.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.htc.sense.browser.HtcBmTabContainer", picker.getComponent().getClassName());
        assertEquals("bookmark", picker.getStringExtra("page"));

        started = startPageFromMenu();
        page = Robolectric.buildActivity(HTCMainPage.class, started.intent).setup().get();
        // The menu key shows a popup menu whose new tab item sets the result. Handing that result
        // back leaves the browser with a second tab.
        page.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.new_tab_menu_id, 0);
        handBack(started, page);
        assertEquals(2, mBrowser.get().getController().getTabControl().getTabCount());
    }
}
