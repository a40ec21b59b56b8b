package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;

import com.htc.lib0.customization.HtcWrapCustomizationManager;
import com.htc.sense.browser.preferences.PrivacySecurityPreferencesFragment;
import com.htc.sense.browser.preferences.YesNoPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserPreferencesPageTest {

    @After
    public void tearDown() {
        System.clearProperty(HtcWrapCustomizationManager.FILE_PROPERTY);
    }

    private static List<String> headerTitles(PreferenceActivity page) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = page.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((PreferenceActivity.Header) adapter.getItem(i))
                    .getTitle(page.getResources()).toString());
        }
        return titles;
    }

    @Test
    public void headersListTheScreens() throws Exception {
        BrowserPreferencesPage page = Robolectric.setupActivity(BrowserPreferencesPage.class);
        assertEquals(java.util.Arrays.asList("Privacy and security", "Mobile proxy",
                "Browser UA profile", "Legal information", "Open source licenses",
                "Privacy policy", "Terms of service"), headerTitles(page));

        File file = File.createTempFile("customization", ".properties");
        FileWriter out = new FileWriter(file);
        out.write("system.hep_device=true\n");
        out.close();
        System.setProperty(HtcWrapCustomizationManager.FILE_PROPERTY, file.getPath());
        page = Robolectric.setupActivity(BrowserPreferencesPage.class);
        assertTrue(headerTitles(page).contains("Browser APN"));
    }

    @Test
    public void clearHistoryFromPrivacyScreenIsReturned() {
        BrowserPreferencesPage page = Robolectric.setupActivity(BrowserPreferencesPage.class);
        page.getListView().performItemClick(null, 0, 0);
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        BrowserPreferencesPage privacy = Robolectric.buildActivity(BrowserPreferencesPage.class,
                started).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) privacy.getFragmentManager()
                .getFragments().get(0);
        YesNoPreference clear = (YesNoPreference) fragment.findPreference("privacy_clear_history");
        clear.performClick(fragment.getPreferenceScreen());
        ((android.app.AlertDialog) clear.getDialog()).getButton(
                android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, shadowOf(privacy).getResultIntent());
        assertEquals("privacy_clear_history",
                shadowOf(page).getResultIntent().getStringExtra(Intent.EXTRA_TEXT));
    }
}
