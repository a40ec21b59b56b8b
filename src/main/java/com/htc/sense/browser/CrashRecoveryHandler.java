package com.htc.sense.browser;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Crash recovery of the last session; restoring it needs the user's permission, which
 * RecoveryPermissionsPrompt asks for and which is kept in the default preferences.
 */
public class CrashRecoveryHandler {

    private static final String LOGTAG = "CrashRecoveryHandler";

    static final String PREF_RECOVERY_PERMISSION = "recovery_permission";

    private final Context mContext;

    public CrashRecoveryHandler(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The user allowed the last session to be restored. */
    public void enableRecoveryPermission() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(PREF_RECOVERY_PERMISSION, true).apply();
    }
}
