/*
 * Robolectric test that, on a device flagged as HEP by customization, the APN setting lists the
 * default APNs of the SIM's operator. A fake carriers provider under the telephony authority
 * supplies APN rows. The SIM is marked ready with operator 46692, and the settings page is opened
 * straight onto APNPreferencesFragment. The "default_apn_type" list must be enabled and show the
 * operator's proxy and internet APNs by name, with the part of each type after "default," as the
 * entry value. The customization set here is cleared after each test.
 */
package com.htc.sense.browser.preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.telephony.TelephonyManager;

import com.htc.sense.browser.BrowserPreferencesPage;
import com.htc.sense.browser.Customization;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class APNPreferencesFragmentTest {

    /** The device's APN table: rows of two operators. */
    public static class CarriersProvider extends ContentProvider {
        /**
         * Returning true marks the provider as successfully started, as ContentProvider requires.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Keeps the rows whose operator code equals the first selection argument, ignores
         * projection, selection and sort, and always returns the columns type, apn and name; the
         * fragment's query therefore has to pass the operator code as its first argument.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String sort) {
            // For 46692 this leaves three rows (WAP, Internet and MMS); the 46601 row belongs to
            // another operator and must not appear.
            String[][] rows = {
                { "default,httpproxy", "wap.op", "Operator WAP", "46692" },
                { "default,internet", "net.op", "Operator Internet", "46692" },
                { "default,internet", "net.other", "Other Internet", "46601" },
                { "mms", "mms.op", "Operator MMS", "46692" },
            };
            MatrixCursor c = new MatrixCursor(new String[] { "type", "apn", "name" });
            for (String[] row : rows) {
                if (row[3].equals(args[0])) {
                    c.addRow(new Object[] { row[0], row[1], row[2] });
                }
            }
            return c;
        }

        /**
         * The remaining operations do nothing; the test only reads from this provider.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        // Customization holds its values statically, so without this the HEP flag would carry into
        // later tests.
        Customization.clear();
    }

    @Test
    public void hepDeviceListsTheSimsInternetAndProxyApns() throws Exception {
        // Uses the same key=value form as the customization file, under the reader name "system".
        Customization.set("system.hep_device=true\n");
        Context context = RuntimeEnvironment.getApplication();
        // SIM readiness is set both on the shadowed TelephonyManager and in the gsm system
        // properties, with 46692 as the operator code that the provider filters on.
        shadowOf(context.getSystemService(TelephonyManager.class))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowSystemProperties.override("gsm.sim.state", "READY");
        ShadowSystemProperties.override("gsm.sim.operator.numeric", "46692");
        Robolectric.setupContentProvider(CarriersProvider.class, "telephony");

        // EXTRA_SHOW_FRAGMENT with EXTRA_NO_HEADERS opens the fragment without the header list, so
        // it is the first fragment in the manager.
        BrowserPreferencesPage page = Robolectric.buildActivity(BrowserPreferencesPage.class,
                new Intent(context, BrowserPreferencesPage.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                        APNPreferencesFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true)).setup().get();
        PreferenceFragment fragment =
                (PreferenceFragment) page.getFragmentManager().getFragments().get(0);
        ListPreference apn = (ListPreference) fragment.findPreference("default_apn_type");
        assertTrue(apn.isEnabled());
        // Trace for 46692: WAP has type "default,httpproxy" and Internet has "default,internet",
        // so both are kept, with values httpproxy and internet; the MMS row's type "mms" lacks
        // "default" and is left out.
        assertArrayEquals(new CharSequence[] { "Operator WAP", "Operator Internet" },
                apn.getEntries());
        assertArrayEquals(new CharSequence[] { "httpproxy", "internet" }, apn.getEntryValues());
    }
}
