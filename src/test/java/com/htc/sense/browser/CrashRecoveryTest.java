/*
 * Checks how the browser tells a run that ended through its exit menu from one that stopped
 * without ending. After an exit, the next launch shows no recovery prompt; after a run that was
 * only paused, the next launch shows the prompt, and restoring relaunches the browser with that
 * run's tabs. A configuration change keeps the same activity instance and its tabs and shows no
 * prompt.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrashRecoveryTest {

    private static int promptVisibility(Activity browser) {
        return browser.findViewById(R.id.recovery_permissions_prompt).getVisibility();
    }

    @Test
    public void noPromptAfterExitAndRestoreBringsBackTheTabsOfARunThatDidNotEnd() {
        BrowserActivityTest.acceptTermsAsStored();
        ActivityController<BrowserActivity> exited = Robolectric.buildActivity(BrowserActivity.class).setup();
        // The exit menu item is selected before the full teardown, so this run counts as having
        // ended.
        exited.get().getController().onPopupMenuSelected(R.id.exit_menu_id);
        exited.pause().stop().destroy();

        // This run is paused but never stopped or destroyed, leaving it as one that did not end.
        ActivityController<BrowserActivity> crashed = Robolectric.buildActivity(BrowserActivity.class).setup();
        assertEquals(View.GONE, promptVisibility(crashed.get()));
        String home = crashed.get().getController().getHomePage();
        crashed.get().getController().openTab("http://example.com/", false);
        // Idling lets the second tab finish loading, so its URL is known before the pause.
        shadowOf(Looper.getMainLooper()).idle();
        crashed.pause();

        ActivityController<BrowserActivity> next = Robolectric.buildActivity(BrowserActivity.class).setup();
        assertEquals(View.VISIBLE, promptVisibility(next.get()));
        // Before restoring, the browser shows the prompt over a single fresh tab.
        assertEquals(1, next.get().getController().getTabControl().getTabCount());
        next.get().findViewById(R.id.restore_button).performClick();
        assertTrue(next.get().isFinishing());
        // Restoring finishes this activity and starts a new one, whose intent is replayed below.
        Intent relaunch = shadowOf(next.get()).getNextStartedActivity();
        next.pause().stop().destroy();

        BrowserActivity restored = Robolectric.buildActivity(BrowserActivity.class, relaunch).setup().get();
        TabControl tabs = restored.getController().getTabControl();
        assertEquals(2, tabs.getTabCount());
        assertEquals(home, tabs.getTab(0).getUrl());
        assertEquals("http://example.com/", tabs.getTab(1).getUrl());
        // Both tabs of the earlier run come back in order, and the tab opened last is current.
        assertEquals(1, tabs.getCurrentPosition());
        assertEquals(View.GONE, promptVisibility(restored));
    }

    @Test
    public void turningThePhoneKeepsTheTabsAndShowsNoPrompt() {
        BrowserActivityTest.acceptTermsAsStored();
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity browser = c.get();
        browser.getController().openTab("http://heron.test/lake", false);
        browser.getController().openTab("http://otter.test/river", false);
        shadowOf(Looper.getMainLooper()).idle();

        // Adding the land qualifier changes orientation; getting the same instance back shows the
        // activity handles the change itself instead of being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertSame(browser, c.get());
        TabControl tabs = browser.getController().getTabControl();
        // The home tab plus the two opened tabs, with the last one opened still current.
        assertEquals(3, tabs.getTabCount());
        assertEquals("http://heron.test/lake", tabs.getTab(1).getUrl());
        assertEquals("http://otter.test/river", tabs.getTab(2).getUrl());
        assertEquals(2, tabs.getCurrentPosition());
        assertEquals(View.GONE, promptVisibility(browser));
    }
}
