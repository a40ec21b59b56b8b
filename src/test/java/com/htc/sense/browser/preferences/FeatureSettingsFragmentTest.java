/*
 * Robolectric test that switching an origin's geolocation permission off in the feature settings
 * is saved to the permission database. It creates the engine's features and permissions tables
 * with one geolocation feature and one origin allowed for it, then opens the privacy settings
 * page. The permission list and the origin list fill in after a database answer, so each step
 * waits with Idle.until before reading them. The Location entry is clicked, which puts
 * FeatureSettingsFragment in the privacy fragment's place, and the origin's checkbox is waited on
 * until checked, then clicked. A fresh getOriginAllowed read must then report false.
 */
package com.htc.sense.browser.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

import com.htc.sense.browser.BrowserPreferencesPage;
import com.htc.sense.browser.Idle;
import com.htc.sense.browser.htc.util.H5LPermissionDBHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FeatureSettingsFragmentTest {
    private static final String ORIGIN = "http://maps.example.org";

    /** Runs the main looper until the database worker has answered. */
    private static void waitFor(final PreferenceGroup group, final int count) throws Exception {
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return group.getPreferenceCount() == count;
            }
        });
    }

    private static PreferenceFragment open(Intent intent) {
        // setup runs the activity through resume, so the fragment named in the intent is attached
        // when this returns.
        BrowserPreferencesPage page = Robolectric.buildActivity(BrowserPreferencesPage.class,
                intent).setup().get();
        return (PreferenceFragment) page.getFragmentManager().getFragments().get(0);
    }

    @Test
    public void originSetToDenyReadsBackDenied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The helper is a process-wide singleton: drop one that an earlier test's app made.
        ReflectionHelpers.setStaticField(H5LPermissionDBHelper.class, "sInstance", null);
        // The engine's tables and rows: a feature and one origin that it allowed.
        SQLiteDatabase db = H5LPermissionDBHelper.getInstance(context).getWritableDatabase();
        // isEnable defaults to 1, so the inserted feature counts as enabled; UNIQUE (feature,
        // appid) allows only one permission row per origin and feature.
        db.execSQL("CREATE TABLE features (feature TEXT PRIMARY KEY, featureDescription TEXT,"
                + " isEnable INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE permissions (feature TEXT, appid TEXT, permission INTEGER,"
                + " UNIQUE (feature, appid))");
        ContentValues feature = new ContentValues();
        feature.put("feature", "geolocation");
        // The description maps a locale to its text; the entry's title is expected to be the en-US
        // text "Location".
        feature.put("featureDescription", "{\"en-US\":\"Location\"}");
        db.insert("features", null, feature);
        ContentValues permission = new ContentValues();
        permission.put("feature", "geolocation");
        permission.put("appid", ORIGIN);
        // The checkbox is expected to start checked, so the value 2 is read as allowed.
        permission.put("permission", 2);
        db.insert("permissions", null, permission);

        PreferenceFragment privacy = open(new Intent(context, BrowserPreferencesPage.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                        PrivacySecurityPreferencesFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true));
        PreferenceGroup features = (PreferenceGroup) privacy.findPreference("access_permissions");
        waitFor(features, 1);
        Preference entry = features.getPreference(0);
        assertEquals("Location", entry.getTitle());
        entry.performClick(privacy.getPreferenceScreen());
        // Runs the fragment change that the click posted; findFragmentById with the privacy
        // fragment's id then returns whatever now fills that container.
        ShadowLooper.idleMainLooper();
        PreferenceFragment settings = (PreferenceFragment) privacy.getFragmentManager()
                .findFragmentById(privacy.getId());
        assertTrue(settings instanceof FeatureSettingsFragment);
        PreferenceGroup origins = (PreferenceGroup) settings.findPreference("feature_origins");
        waitFor(origins, 1);
        final CheckBoxPreference site = (CheckBoxPreference) origins.getPreference(0);
        // The checkbox is added before its state is loaded, so the click waits until it shows the
        // stored permission as checked.
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return site.isChecked();
            }
        });
        // Unchecking the origin is the change expected to be saved as a denial.
        site.performClick(settings.getPreferenceScreen());

        // A one-element array lets the callback store the answer; null means the answer has not
        // arrived yet.
        final Boolean[] allowed = new Boolean[1];
        // Read through the helper rather than the screen, so the assertion checks what was saved.
        H5LPermissionDBHelper.getInstance(context).getOriginAllowed(ORIGIN,
                new H5LPermissionDBHelper.DataCallback<Boolean>() {
            public void onReceiveData(Boolean data) {
                allowed[0] = data;
            }
        });
        Idle.until(new Callable<Boolean>() {
            public Boolean call() {
                return allowed[0] != null;
            }
        });
        assertEquals(Boolean.FALSE, allowed[0]);
    }
}
