/*
 * Builds the APN settings screen by loading either a dual-SIM or a system APN preference layout,
 * but only when BrowserSettings reports an HEP device or dual-SIM region support. Above KitKat it
 * probes hidden telephony constants and methods by reflection; on older releases it asks
 * HtcTelephonyManager. Whichever layout is loaded, the "default_apn_type" entry is then enabled
 * only when BrowserSettings.getSimState returns true. Preference changes are accepted only for
 * that key and only while the fragment is attached.
 */
package com.htc.sense.browser.preferences;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.htc.lib1.cc.widget.preference.HtcPreferenceFragment;
import com.htc.lib3.phonecontacts.telephony.HtcTelephonyManager;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.R;

import java.lang.reflect.Method;

public class APNPreferencesFragment extends HtcPreferenceFragment implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getActivity().getApplicationContext();
        if (BrowserSettings.getInstance().isHEPDevice() || BrowserSettings.supportRegionForDualSim()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // IsDone becomes true only if every reflective step below succeeds; any exception
                // leaves it false, which selects the system layout.
                boolean IsDone = false;
                boolean IsMultiSimEnabled = false;
                int type_gsm = 0;
                int type_cdma = 0;
                int sub1 = 0;
                int phone_type = 0;
                try {
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    Class.forName(tm.getClass().getName());
                    // Each constant falls back to 0 when it cannot be read, so a missing constant
                    // is compared as 0 further down.
                    type_gsm = getIntValueOfInternalClass("com.android.internal.telephony.PhoneConstants", "PHONE_TYPE_GSM");
                    type_cdma = getIntValueOfInternalClass("com.android.internal.telephony.PhoneConstants", "PHONE_TYPE_CDMA");
                    sub1 = getIntValueOfInternalClass("com.android.internal.telephony.PhoneConstants", "SUB1");

                    /* Dual sim method #1 : boolean isMultiSimEnabled() (dual sim return true.)  */
                    Method sim_method = TelephonyManager.class.getDeclaredMethod("isMultiSimEnabled");
                    sim_method.setAccessible(true);
                    IsMultiSimEnabled = (boolean) sim_method.invoke(tm);
                    /* Get phone_type of SUB1 */
                    Method type_method = TelephonyManager.class.getDeclaredMethod("getCurrentPhoneType", Long.TYPE);
                    type_method.setAccessible(true);
                    // Method.invoke widens the boxed int sub1 to the long parameter looked up
                    // above.
                    phone_type = (int) type_method.invoke(tm, sub1);

                    IsDone = true;
                } catch (IllegalAccessException e1) {
                } catch (IllegalArgumentException e2) {
                } catch (NoSuchMethodException e3) {
                } catch (Exception e4) {
                }
                if (IsDone) {
                    // The dual-SIM layout needs both multi-SIM and a GSM or CDMA type on SUB1; if
                    // the type constants both fell back to 0 and phone_type is 0, the type test
                    // still passes.
                    if (IsMultiSimEnabled && (phone_type == type_cdma || phone_type == type_gsm)) {
                        addPreferencesFromResource(R.xml.htc_dualsim_apn_preferences);
                    } else {
                        addPreferencesFromResource(R.xml.htc_system_apn_preferences);
                    }
                } else {
                    addPreferencesFromResource(R.xml.htc_system_apn_preferences);
                }
            } else {
                boolean isDualPhone = false;
                try {
                    // Either HTC flag being true is enough to choose the dual-SIM layout.
                    isDualPhone = HtcTelephonyManager.dualGSMPhoneEnable() || HtcTelephonyManager.dualPhoneEnable();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block guarantees a layout is loaded even when the query throws,
                    // in which case isDualPhone stays false and the system layout is used.
                    if (isDualPhone) {
                        addPreferencesFromResource(R.xml.htc_dualsim_apn_preferences);
                    } else {
                        addPreferencesFromResource(R.xml.htc_system_apn_preferences);
                    }
                }
            }
            // Both layouts must define this key, since the result is used without a null check.
            Preference e = findPreference("default_apn_type");
            e.setEnabled(BrowserSettings.getSimState(ctx));
        }
    }

    /**
     * Reads a static int field by name through reflection, returning 0 when the class, the field
     * or access to it is unavailable.
     */
    private int getIntValueOfInternalClass(String classname, String field) {
        int value = 0;
        try {
            Class<?> cid = Class.forName(classname);
            if (cid == null) {
                throw new NoSuchMethodException();
            }
            value = cid.getDeclaredField(field).getInt(null);
        } catch (IllegalAccessException e1) {
        } catch (IllegalArgumentException e2) {
        } catch (NoSuchFieldException e3) {
        } catch (NoSuchMethodException e4) {
        } catch (ClassNotFoundException e5) {
        }
        return value;
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object objValue) {
        // A detached fragment rejects the change instead of touching activity state.
        if (getActivity() == null) {
            Log.w("PageContentPreferencesFragment", "onPreferenceChange called from detached fragment!");
            return false;
        }
        // Only the default APN type key accepts a new value; every other key returns false.
        if (pref.getKey().equals("default_apn_type")) {
            return true;
        }
        return false;
    }
}
