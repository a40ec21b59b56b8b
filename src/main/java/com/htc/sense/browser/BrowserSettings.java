package com.htc.sense.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import org.quateza.swe.AutoFillProfile;
import org.quateza.swe.WebSettings;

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

    /** The page new tabs open: the one set by the user or the device, else the default one. */
    public String getHomePage() {
        return mPrefs.getString(PREF_HOMEPAGE, getDefaultHomePage());
    }

    public void setHomePage(String url) {
        mPrefs.edit().putString(PREF_HOMEPAGE, url).apply();
    }

    /** The home page a reset returns to: the one the device set, else the built-in one. */
    public String getDefaultHomePage() {
        return mPrefs.getString(PREF_DEFAULT_HOME_PAGE, mContext.getString(R.string.homepage_base));
    }

    public void setDefaultHomePage(String url) {
        mPrefs.edit().putString(PREF_DEFAULT_HOME_PAGE, url).apply();
    }

    public WebSettings.PluginState getPluginState() {
        return WebSettings.PluginState.valueOf(mPrefs.getString(PREF_PLUGIN_STATE,
                WebSettings.PluginState.OFF.name()));
    }

    public void setPluginState(WebSettings.PluginState state) {
        mPrefs.edit().putString(PREF_PLUGIN_STATE, state.name()).apply();
    }

    /** Applies the browser's settings to a tab's web view. */
    public void startManagingSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(getPluginState());
    }

    // Data: clearing history, cookies and passwords.

    // Settings screens: APN, SIM, proxy and profile.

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
