// Stand-in for the vendor wrapper of ConnectivityManager: whether mobile data is on and which SIM
// carries it, read from the platform's services.
package com.htc.wrap.android.net;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public class HtcWrapConnectivityManager {
    /** Phone type reported while the second SIM slot carries mobile data. */
    public static final int PHONE_TYPE_SUB = 5;

    public HtcWrapConnectivityManager(ConnectivityManager cm) {
        if (cm == null) {
            throw new IllegalArgumentException("ConnectivityManager is null");
        }
    }

    public boolean getMobileDataEnabled() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null && tm.isDataEnabled();
    }

    /** PHONE_TYPE_SUB when slot 2 carries data, else the phone type of the data SIM. */
    public int getMobileDataPhoneType() {
        TelephonyManager tm = getTelephonyManager();
        if (tm == null) {
            return TelephonyManager.PHONE_TYPE_NONE;
        }
        int subId = SubscriptionManager.getDefaultDataSubscriptionId();
        if (SubscriptionManager.getSlotIndex(subId) == 1) {
            return PHONE_TYPE_SUB;
        }
        return tm.getPhoneType();
    }

    private static TelephonyManager getTelephonyManager() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
