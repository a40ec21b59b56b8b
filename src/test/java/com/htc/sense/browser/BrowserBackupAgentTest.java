/*
 * Checks that BrowserBackupAgent carries the default shared preferences and the autofill profile
 * through a single backup entity and back, and that restoring a truncated entity still writes the
 * settings read before the cut. setUp builds a fresh agent for each test. backup() and restore()
 * wrap Robolectric's backup data shadows, so a test only handles the BackupDataEntity in between.
 */
package com.htc.sense.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.htc.sense.browser.htc.util.AutofillMigrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quateza.swe.AutoFillProfile;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowserBackupAgentTest {

    private Context mContext;
    private SharedPreferences mPrefs;
    private BrowserBackupAgent mAgent;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // setupBackupAgent attaches the application context and calls onCreate.
        mAgent = Robolectric.setupBackupAgent(BrowserBackupAgent.class);
    }

    private BackupDataEntity backup() throws Exception {
        BackupDataOutput out = BackupDataOutputFactory.newInstance();
        mAgent.onBackup(null, out, null);
        // The agent is expected to write exactly one entity, holding settings and profile
        // together.
        assertEquals(1, shadowOf(out).getEntities().size());
        return shadowOf(out).getEntities().get(0);
    }

    private void restore(BackupDataEntity entity) throws Exception {
        BackupDataInput in = BackupDataInputBuilder.newBuilder().addEntity(entity).build();
        // Version code 1 is passed as the app version; no state file is given.
        mAgent.onRestore(in, 1, null);
    }

    @Test
    public void backupThenRestoreBringsSettingsAndAutofillProfileBack() throws Exception {
        mPrefs.edit().putString("homepage", "http://example.com/").putBoolean("accept_cookies", false)
                .putString("plugin_state", "OFF").commit();
        new AutofillMigrator(mContext).saveAutofillProfile(new AutoFillProfile(null, "Ann Lee",
                "ann@example.com", "Acme", "1 Main St", "", "Springfield", "IL", "62701", "US",
                "5550100"));

        BackupDataEntity entity = backup();
        // Wiping preferences and profiles before restoring means any value found afterwards can
        // only come from the entity.
        mPrefs.edit().clear().commit();
        AutoFillProfileDatabase.getInstance(mContext).dropAllProfile();
        assertNull(BrowserSettings.getInstance().getAutoFillProfile());
        restore(entity);

        assertEquals("http://example.com/", mPrefs.getString("homepage", null));
        assertFalse(mPrefs.getBoolean("accept_cookies", true));
        assertEquals("OFF", mPrefs.getString("plugin_state", null));
        AutoFillProfile profile = BrowserSettings.getInstance().getAutoFillProfile();
        assertEquals("Ann Lee", profile.getFullName());
        assertEquals("ann@example.com", profile.getEmailAddress());
        assertEquals("5550100", profile.getPhoneNumber());
    }

    @Test
    public void restoreOfCutBackupKeepsTheSettingsReadBeforeTheCut() throws Exception {
        mPrefs.edit().putString("homepage", "http://example.com/").putBoolean("load_images", false)
                .commit();
        // data() is the raw payload of the one entity; copyOf with length minus one drops its
        // final byte.
        byte[] data = backup().data();
        mPrefs.edit().clear().commit();
        // The cut payload is wrapped under the same key the restore is expected to recognise.
        restore(BackupDataEntity.create("htc_settings_settings_backup_data",
                Arrays.copyOf(data, data.length - 1)));

        assertEquals("http://example.com/", mPrefs.getString("homepage", null));
        // The homepage read before the cut comes back; load_images, whose bytes were cut, is not
        // written at all, and the restore does not fail.
        assertFalse(mPrefs.contains("load_images"));
    }
}
