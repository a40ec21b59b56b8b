// Stand-in for the old vendor framework's com.htc.telephony.HtcTelephonyManager: the same answers
// as the telephony library's class, without its throws clause.
package com.htc.telephony;

public class HtcTelephonyManager {

    public static boolean dualGSMPhoneEnable() {
        try {
            return com.htc.lib3.phonecontacts.telephony.HtcTelephonyManager.dualGSMPhoneEnable();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static boolean dualPhoneEnable() {
        try {
            return com.htc.lib3.phonecontacts.telephony.HtcTelephonyManager.dualPhoneEnable();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
