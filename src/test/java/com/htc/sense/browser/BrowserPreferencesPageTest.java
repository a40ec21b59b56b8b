/*
 * Checks the settings activity: which headers its list shows, and that clearing history from the
 * privacy screen resets visit dates. Customization.set feeds device settings that the page reads
 * when it builds its headers, and tearDown clears them so later tests see the defaults. The second
 * test goes down the same chain of activities started for a result that a user would, browser to
 * settings to privacy, then passes each result back up by hand.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;

import com.htc.sense.browser.preferences.YesNoPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import porting.android.provider.Browser;

@RunWith(RobolectricTestRunner.class)
public class BrowserPreferencesPageTest {

    @After
    public void tearDown() {
        Customization.clear();
    }

    /**
     * Each adapter item is a PreferenceActivity.Header whose title is resolved through the page's
     * resources.
     */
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
        // Comparing the whole list fixes the order and shows that no APN header appears by
        // default.
        assertEquals(java.util.Arrays.asList("Privacy and security", "Mobile proxy",
                "Browser UA profile", "Legal information", "Open source licenses",
                "Privacy policy", "Terms of service"), headerTitles(page));

        // The value takes a key=value line; the page is rebuilt afterwards because headers are
        // read when it is created.
        Customization.set("system.hep_device=true\n");
        page = Robolectric.setupActivity(BrowserPreferencesPage.class);
        assertTrue(headerTitles(page).contains("Browser APN"));
    }

    @Test
    public void clearHistoryFromPrivacyScreenClearsHistory() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues visit = new ContentValues();
        visit.put("url", "http://visited.example.org/");
        visit.put("bookmark", 0);
        visit.put("visits", 1);
        // A date of 1000, above 0, makes this row count as history under Browser's rule.
        visit.put("date", 1000L);
        resolver.insert(Browser.BOOKMARKS_URI, visit);
        BrowserActivityTest.acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);

        // Opening preferences starts the settings page for a result, which is fetched next.
        browser.getController().openPreferences();
        Intent settings = shadowOf(browser).getNextStartedActivityForResult().intent;
        BrowserPreferencesPage page = Robolectric.buildActivity(BrowserPreferencesPage.class,
                settings).setup().get();
        // Position 0 is "Privacy and security", the first header in headersListTheScreens;
        // clicking it starts another BrowserPreferencesPage for a result.
        page.getListView().performItemClick(null, 0, 0);
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        BrowserPreferencesPage privacy = Robolectric.buildActivity(BrowserPreferencesPage.class,
                started).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) privacy.getFragmentManager()
                .getFragments().get(0);
        YesNoPreference clear = (YesNoPreference) fragment.findPreference("privacy_clear_history");
        // performClick shows the dialog; the positive button closes it with true, so
        // YesNoPreference hands Boolean.TRUE to the change listener, and idling runs the work that
        // follows.
        clear.performClick(fragment.getPreferenceScreen());
        ((AlertDialog) clear.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Results go back in reverse order of starting: privacy to settings page, then settings
        // page to browser.
        shadowOf(page).receiveResult(started, shadowOf(privacy).getResultCode(),
                shadowOf(privacy).getResultIntent());
        shadowOf(browser).receiveResult(settings, shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
        // History lists the rows with a visit date; clearing resets it.
        Cursor c = resolver.query(Browser.BOOKMARKS_URI, null, "url = ? AND date > 0",
                new String[] { "http://visited.example.org/" }, null);
        // No row for that URL keeps a date above 0 once clearing has run.
        assertEquals(0, c.getCount());
        c.close();
    }
}
