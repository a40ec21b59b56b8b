package com.htc.sense.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.htc.lib3.phonecontacts.telephony.HtcTelephonyManager;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader.FLAG_TYPE;

import org.quateza.swe.AutoFillProfile;

/**
 * The browser's settings, kept in the default SharedPreferences under the keys of
 * {@link PreferenceKeys}.
 */
public class BrowserSettings implements PreferenceKeys {

    private static final String LOGTAG = "BrowserSettings";

    private static BrowserSettings sInstance;

    private Context mContext;
    private SharedPreferences mPrefs;

    public static synchronized void initialize(final Context context) {
        sInstance = new BrowserSettings(context);
    }

    public static BrowserSettings getInstance() {
        return sInstance;
    }

    private BrowserSettings(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public SharedPreferences getPreferences() {
        return mPrefs;
    }

    // Core: home page, tabs, web view settings (members for the browser's start and tabs).

    // Data: clearing history, cookies and passwords.

    // Settings screens: APN, SIM, proxy and profile.

    /** True on a device that the customization store marks as an HEP device. */
    public boolean isHEPDevice() {
        return BrowserWrapCustomizationReader.readBoolean("hep_device", false, FLAG_TYPE.SYSTEM);
    }

    /** True on a dual-SIM phone, where the browser offers its own APN choice. */
    public static boolean supportRegionForDualSim() {
        try {
            return HtcTelephonyManager.dualGSMPhoneEnable() || HtcTelephonyManager.dualPhoneEnable();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** True while the SIM is ready. */
    public static boolean getSimState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The browser APN type ("httpproxy" or "internet") of the carrier's preferred APN, or null
     * when it has neither or can't be read.
     */
    public String getPreferAPN(Context context) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(Telephony.Carriers.PREFERRED_APN_URI,
                    new String[] { "type" }, null, null, null);
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                String type = c.getString(0);
                if (type.indexOf("httpproxy") > -1) {
                    return "httpproxy";
                }
                if (type.indexOf("internet") > -1) {
                    return "internet";
                }
            }
        } catch (SecurityException e) {
            Log.w(LOGTAG, "no access to the preferred APN", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    public String getDefaultAPNType() {
        return mPrefs.getString(PREF_DEFAULT_APN_TYPE, null);
    }

    public void setDefaultAPNType(String type) {
        mPrefs.edit().putString(PREF_DEFAULT_APN_TYPE, type).apply();
    }

    // Customization and backup: values the customization receiver sets, the autofill profile.

    /** The id given to the autofill profile, null while none was given. */
    public String getAutoFillProfileId() {
        return mPrefs.getString(PREF_AUTOFILL_ACTIVE_PROFILE_ID, null);
    }

    /** The autofill profile kept in AutoFillProfileDatabase, null when there is none. */
    public AutoFillProfile getAutoFillProfile() {
        AutoFillProfileDatabase database = AutoFillProfileDatabase.getInstance(mContext);
        Cursor c = database.getProfile();
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new AutoFillProfile(getAutoFillProfileId(),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.FULL_NAME)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.EMAIL_ADDRESS)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.COMPANY_NAME)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.ADDRESS_LINE_1)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.ADDRESS_LINE_2)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.CITY)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.STATE)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.ZIP_CODE)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.COUNTRY)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.PHONE_NUMBER)));
        } finally {
            c.close();
            database.close();
        }
    }

    // Bookmarks, history and saved pages: sorting and view modes.
}
