/*
 * Drives the proxy settings screen through its preferences' own edit dialogs. It checks what
 * reaches shared preferences and an open tab's web settings. The first test checks that a port
 * containing letters is refused, and that a valid host and port are stored and shown as a summary
 * on a fresh screen. The second turns the proxy switch on and off and reads the tab's private
 * proxy fields by reflection. A customization flag enables the proxy feature for that test and is
 * cleared after each test.
 */
package com.htc.sense.browser.htc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;

import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserActivityTest;
import com.htc.sense.browser.Customization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.quateza.swe.WebSettings;

@RunWith(RobolectricTestRunner.class)
public class HTCBrowserProxySettingsTest {

    @After
    public void tearDown() {
        Customization.clear();
    }

    /** Types the value into the preference's dialog and presses OK, as a user does. */
    private static void enter(HTCBrowserProxySettings screen, String key, String value) {
        EditTextPreference pref = (EditTextPreference) screen.findPreference(key);
        // Clicking the preference opens its edit dialog, which must exist before its text field
        // and OK button can be used.
        pref.performClick(screen.getPreferenceScreen());
        pref.getEditText().setText(value);
        ((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the dialog's close has run before any value is
        // read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void refusesNonNumericPortAndStoresHostAndPort() {
        HTCBrowserProxySettings screen = Robolectric.setupActivity(HTCBrowserProxySettings.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);

        enter(screen, "mobile_proxy_port", "80a");
        // The refused value is not stored: the port reads back as an empty string rather than the
        // null default.
        assertEquals("", prefs.getString("mobile_proxy_port", null));

        enter(screen, "mobile_proxy_host", "proxy.example.org");
        enter(screen, "mobile_proxy_port", "8080");
        assertEquals("proxy.example.org", prefs.getString("mobile_proxy_host", null));
        assertEquals("8080", prefs.getString("mobile_proxy_port", null));

        // A new screen reads the stored port afresh, so its summary shows that the value
        // persisted.
        screen = Robolectric.setupActivity(HTCBrowserProxySettings.class);
        assertEquals("8080", screen.findPreference("mobile_proxy_port").getSummary());
    }

    @Test
    public void proxyTurnedOnReachesTheOpenTabAndOffClearsIt() throws Exception {
        Customization.set("Internet.has_feature_jp_proxy_settings=true\n");
        BrowserActivityTest.acceptTermsAsStored();
        BrowserActivity browser = Robolectric.setupActivity(BrowserActivity.class);
        WebSettings tab = browser.getController().getCurrentTab().getWebView().getSettings();

        HTCBrowserProxySettings screen = Robolectric.setupActivity(HTCBrowserProxySettings.class);
        enter(screen, "mobile_proxy_host", "proxy.example.org");
        enter(screen, "mobile_proxy_port", "8080");
        // Entering host and port alone does not reach the tab; only toggling the enable switch
        // pushes them there.
        assertNull(ReflectionHelpers.getField(tab, "mMobileProxyHost"));
        screen.findPreference("mobile_proxy_enable").performClick(screen.getPreferenceScreen());
        assertEquals("proxy.example.org", ReflectionHelpers.getField(tab, "mMobileProxyHost"));
        assertEquals(8080, (int) ReflectionHelpers.getField(tab, "mMobileProxyPort"));

        screen.findPreference("mobile_proxy_enable").performClick(screen.getPreferenceScreen());
        // Toggling the switch a second time clears the host on the tab again.
        assertNull(ReflectionHelpers.getField(tab, "mMobileProxyHost"));
    }
}
