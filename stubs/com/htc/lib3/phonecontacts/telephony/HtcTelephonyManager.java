// Stand-in for the vendor telephony library's HtcTelephonyManager: tells a dual-SIM phone from the
// platform TelephonyManager's modem count and phone type. Unlike the old com.htc.telephony class,
// its methods declare NoSuchMethodException.
package com.htc.lib3.phonecontacts.telephony;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.TelephonyManager;

public class HtcTelephonyManager {

    /** True when two modems are active and the phone is GSM. */
    public static boolean dualGSMPhoneEnable() throws NoSuchMethodException {
        TelephonyManager tm = getTelephonyManager();
        return tm != null && tm.getActiveModemCount() > 1
                && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM;
    }

    /** True when two modems are active and the phone is not GSM (a CDMA/GSM pair). */
    public static boolean dualPhoneEnable() throws NoSuchMethodException {
        TelephonyManager tm = getTelephonyManager();
        return tm != null && tm.getActiveModemCount() > 1
                && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_GSM;
    }

    private static TelephonyManager getTelephonyManager() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
