package com.htc.sense.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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

    // Customization and backup: values the customization receiver sets, the autofill profile.

    // Bookmarks, history and saved pages: sorting and view modes.
}
