package com.htc.sense.browser.htc.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HTCBrowserProxySettingsTest {

    /** Types the value into the preference's dialog and presses OK, as a user does. */
    private static void enter(HTCBrowserProxySettings screen, String key, String value) {
        EditTextPreference pref = (EditTextPreference) screen.findPreference(key);
        pref.performClick(screen.getPreferenceScreen());
        pref.getEditText().setText(value);
        ((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void refusesNonNumericPortAndStoresHostAndPort() {
        HTCBrowserProxySettings screen = Robolectric.setupActivity(HTCBrowserProxySettings.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);

        enter(screen, "mobile_proxy_port", "80a");
        assertEquals("", prefs.getString("mobile_proxy_port", null));

        enter(screen, "mobile_proxy_host", "proxy.example.org");
        enter(screen, "mobile_proxy_port", "8080");
        assertEquals("proxy.example.org", prefs.getString("mobile_proxy_host", null));
        assertEquals("8080", prefs.getString("mobile_proxy_port", null));

        screen = Robolectric.setupActivity(HTCBrowserProxySettings.class);
        assertEquals("8080", screen.findPreference("mobile_proxy_port").getSummary());
    }
}
