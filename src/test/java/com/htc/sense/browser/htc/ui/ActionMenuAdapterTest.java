/*
 * Exercises the overflow menu that the title bar's menu button opens, over a browser with two
 * pages loaded in one tab. Each test opens the popup and finds rows in its list view by view id.
 * It then clicks a control inside a row or performs an item click, and idles the main looper so
 * the posted work runs before asserting. Customization flags decide which rows the menu builds, so
 * any a test sets are cleared after it.
 */
package com.htc.sense.browser.htc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;
import com.htc.sense.browser.Customization;
import com.htc.sense.browser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.WebView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;

/** The overflow menu the title bar's menu button shows. */
@RunWith(RobolectricTestRunner.class)
public class ActionMenuAdapterTest {

    private BrowserActivity mBrowser;
    private WebView mPage;

    @Before
    public void setUp() {
        BrowserActivityTest.acceptTermsAsStored();
        mBrowser = Robolectric.setupActivity(BrowserActivity.class);
        // Two loads in the same tab give it one step of back history, which the back and forward
        // buttons need.
        mBrowser.getController().loadUrl("http://example.com/1");
        mBrowser.getController().loadUrl("http://example.com/2");
        // Idles the looper so both loads have been handled before the current web view is read.
        shadowOf(Looper.getMainLooper()).idle();
        mPage = mBrowser.getController().getCurrentTopWebView();
    }

    @After
    public void tearDown() {
        Customization.clear();
    }

    /** Clicks the menu button and returns the popup's list once laid out. */
    private ListView showMenu() {
        mBrowser.findViewById(R.id.menu_btn).performClick();
        // Advances the looper's clock 100 ms so any delayed work posted by the click has run
        // before the popup is read. A plain idle would not move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getListView();
    }

    /**
     * Searches only the rows currently laid out as children, matching on view id. It returns null
     * when no row has the id, which the tests use to assert that an item is absent.
     */
    private static View row(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getId() == id) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void clickRow(ListView list, int id) {
        View row = row(list, id);
        // An item click needs the adapter position and item id, so the position is looked up from
        // the row view instead of using its child index.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAndForwardMoveInTheTabsHistory() {
        View combo = row(showMenu(), R.id.menu_combo);
        // The tab is on its newest page with nothing ahead, so forward starts disabled.
        assertFalse(combo.findViewById(R.id.forward_btn).isEnabled());
        combo.findViewById(R.id.back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.com/1", mPage.getUrl());
        // Pressing back also dismisses the popup, so the menu is opened again for the forward
        // check.
        assertFalse(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());

        combo = row(showMenu(), R.id.menu_combo);
        assertTrue(combo.findViewById(R.id.forward_btn).isEnabled());
        combo.findViewById(R.id.forward_btn).performClick();
        assertEquals("http://example.com/2", mPage.getUrl());
    }

    @Test
    public void desktopViewTogglesAndItsRowShowsIt() {
        ListView list = showMenu();
        assertFalse(((CompoundButton) row(list, R.id.ua_desktop_menu_id)
                .findViewById(R.id.chk_enable)).isChecked());
        // The checkbox first shows the tab's current desktop state, then the row click flips the
        // tab to desktop mode.
        clickRow(list, R.id.ua_desktop_menu_id);
        assertTrue(mPage.getUseDesktopUA());

        // Reopens the menu with the hardware menu key instead of the button, so both entry points
        // are covered.
        mBrowser.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertTrue(((CompoundButton) row(list, R.id.ua_desktop_menu_id)
                .findViewById(R.id.chk_enable)).isChecked());
        // A second click on the same row switches the tab back off desktop mode.
        clickRow(list, R.id.ua_desktop_menu_id);
        assertFalse(mPage.getUseDesktopUA());
    }

    @Test
    public void itemsFollowTheDeviceAndPageInfoShowsTheAddress() throws Exception {
        ListView list = showMenu();
        // With no customization set, none of these five rows is built.
        for (int id : new int[] { R.id.page_info_menu_id, R.id.exit_menu_id, R.id.mainpage_id,
                R.id.enable_flashplayer_menu_id, R.id.help_menu_id }) {
            assertNull(row(list, id));
        }
        // The flags are written before the popup is dismissed and shown again, because the rows
        // are chosen when the menu is built.
        Customization.set("Internet.need_to_remove_page_info=false\nInternet.has_feature_mainpage=true\n"
                + "system.region=3\n");
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        popup.dismiss();
        list = showMenu();
        assertNotNull(row(list, R.id.exit_menu_id));
        assertNotNull(row(list, R.id.mainpage_id));
        // Page info, absent before, is now present. Clicking it opens a dialog whose message ends
        // with the current page's address.
        clickRow(list, R.id.page_info_menu_id);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString()
                .endsWith("http://example.com/2"));
    }
}
