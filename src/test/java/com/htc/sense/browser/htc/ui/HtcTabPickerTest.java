/*
 * Drives the tab overview dialog that the title bar's tabs button opens, reading the browser's
 * tabs through the controller. Each test opens the overview and draws its image slider once into a
 * bitmap. It then acts through the footer buttons, the close button, keys or synthesized touches
 * on the slider. After each action it idles the main looper, then checks the tab count, the
 * current tab and whether the overview is still showing.
 */
package com.htc.sense.browser.htc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.Controller;
import com.htc.sense.browser.R;
import com.htc.sense.browser.Tab;
import com.htc.sense.browser.TabControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The tab overview, opened from the title bar's tabs button. */
@RunWith(RobolectricTestRunner.class)
public class HtcTabPickerTest {

    private Controller mController;
    private TabControl mTabs;

    @Before
    public void setUp() {
        BrowserActivityTest.acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        mController = browser.getController();
        mTabs = mController.getTabControl();
    }

    /**
     * Robolectric's Interpolator has no native code, so the strip's close animation never draws
     * its last frame; the effect it leaves and the open overview are static state.
     */
    @After
    public void tearDown() {
        StripCellList2.stopAnimation();
        HtcTabPicker.clear();
    }

    /** Clicks the tabs button; the display lays the overview out and draws it. */
    private Dialog openOverview() {
        mController.getActivity().findViewById(R.id.tabs_btn).performClick();
        // Advances the clock 100 ms so delayed work posted by the click has run before the
        // overview's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(HtcTabPicker.isTabPickerShowing());
        Dialog overview = ShadowDialog.getLatestDialog();
        View slider = overview.findViewById(R.id.image_slider);
        // Draws the slider once into an RGB_565 bitmap of its own size, since nothing else in the
        // test environment draws it.
        slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(),
                Bitmap.Config.RGB_565)));
        return overview;
    }

    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapCentre(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one point, a third of the way down the slider's centre line, and are
        // 50 ms apart, so the slider gets a tap rather than a drag.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 3f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void overviewOfThreeTabsSwitchesOpensAndClosesTabs() {
        mController.openTab("http://example.com/b", false);
        mController.openTab("http://example.com/c", false);
        Dialog overview = openOverview();
        View slider = overview.findViewById(R.id.image_slider);
        slider.requestFocus();
        // The slider takes focus first so the left key moves the selection by one tab.
        overview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        tapCentre(slider);
        assertFalse(HtcTabPicker.isTabPickerShowing());
        // With three tabs, one step left followed by a tap on the centre selects index 1, the b
        // page, and closes the overview.
        assertSame(mTabs.getTab(1), mController.getCurrentTab());
        assertEquals("http://example.com/b", ((android.widget.TextView) mController.getActivity()
                .findViewById(R.id.url)).getText().toString());

        // The left footer button opens a fourth tab on the home page at the end of the list, makes
        // it current and closes the overview.
        click(openOverview().findViewById(R.id.editing_footer_left_button));
        assertFalse(HtcTabPicker.isTabPickerShowing());
        assertEquals(4, mTabs.getTabCount());
        assertSame(mTabs.getTab(3), mController.getCurrentTab());
        assertEquals(mController.getHomePage(), mController.getCurrentTab().getUrl());

        // The right footer button adds a fifth tab with private browsing on.
        click(openOverview().findViewById(R.id.editing_footer_right_button));
        assertEquals(5, mTabs.getTabCount());
        assertTrue(mController.getCurrentTab().isPrivateBrowsingEnabled());

        Tab closed = mController.getCurrentTab();
        // Closing the current tab from the overview leaves four tabs, with the last remaining one,
        // index 3, current.
        click(openOverview().findViewById(R.id.close_btn));
        assertEquals(4, mTabs.getTabCount());
        assertFalse(mController.getCurrentTab() == closed);
        assertSame(mTabs.getTab(3), mController.getCurrentTab());
    }

    @Test
    public void closingTheOnlyTabLeavesANewOneAndBackClosesTheOverview() {
        Tab only = mController.getCurrentTab();
        // Closing the only tab does not leave zero tabs: a new home page tab replaces it and the
        // overview closes.
        click(openOverview().findViewById(R.id.close_btn));
        assertFalse(HtcTabPicker.isTabPickerShowing());
        assertEquals(1, mTabs.getTabCount());
        assertNotSame(only, mController.getCurrentTab());
        assertEquals(mController.getHomePage(), mController.getCurrentTab().getUrl());

        Dialog overview = openOverview();
        // Back is sent as a full down and up pair; the overview closes and the one tab remains.
        overview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(HtcTabPicker.isTabPickerShowing());
        assertEquals(1, mTabs.getTabCount());
    }

    @Test
    public void aTabPastTheLimitWaitsForOk() {
        // With a limit of one tab, the new tab button asks first. Cancel keeps the count at one,
        // while OK adds the second tab and closes the overview.
        BrowserSettings.getInstance().setMaxTabs(1);
        View newTab = openOverview().findViewById(R.id.editing_footer_left_button);
        click(newTab);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, mTabs.getTabCount());
        click(newTab);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mTabs.getTabCount());
        assertFalse(HtcTabPicker.isTabPickerShowing());
    }

    @Test
    public void aSlowDragOfOneStepMovesOneTab() {
        mController.openTab("http://example.com/b", false);
        mController.openTab("http://example.com/c", false);
        View slider = openOverview().findViewById(R.id.image_slider);
        long t = SystemClock.uptimeMillis();
        // The drag runs from 20% to 80% of the slider's width and moves the selection one tab.
        // With three tabs the following tap selects index 1.
        float w = slider.getWidth(), y = slider.getHeight() / 3f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0.2f * w, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0.8f * w, y, 0));
        // Draws once mid-drag so the slider renders the moved position before the slow release.
        slider.draw(new Canvas(Bitmap.createBitmap((int) w, slider.getHeight(), Bitmap.Config.RGB_565)));
        // Still at the end, so the release is slow and not a fling.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 1950, MotionEvent.ACTION_MOVE, 0.8f * w, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 0.8f * w, y, 0));
        tapCentre(slider);
        assertSame(mTabs.getTab(1), mController.getCurrentTab());
    }
}
