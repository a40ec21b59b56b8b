/*
 * Builds one permission feature's settings screen from XML and fills it through
 * H5LPermissionDBHelper callbacks. The feature's description and allowed state set the enable
 * checkbox. The origin list is rebuilt from getOrigins, and each origin's checkbox is set by a
 * further callback. The feature shown comes from a static field that setFeatureMode must set
 * before onCreate, because onCreate hands it to the helper. Checkbox changes write straight back
 * through the helper, and clear all removes every origin and lists them again.
 */
package com.htc.sense.browser.preferences;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.preference.HtcPreferenceFragment;
import com.htc.sense.browser.BrowserPreferencesPage;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.H5LPermissionDBHelper;

import java.util.Set;
import java.util.TreeSet;

/**
 * One access-permission feature of FeaturePermissions.db, chosen by {@link #setFeatureMode}: its
 * description, whether the feature is allowed, the origins that asked for it (each allowed or
 * denied), and clearing those origins.
 */
public class FeatureSettingsFragment extends HtcPreferenceFragment implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private static final String PREF_ENABLE_FEATURE = "enable_feature";
    private static final String PREF_FEATURE_ORIGINS = "feature_origins";
    private static final String PREF_CLEAR_FEATURE_ACCESS = "clear_feature_access";

    /** The feature the next screen shows; set when its entry is tapped. */
    private static String sFeatureMode = null;

    private H5LPermissionDBHelper mHelper;
    private CheckBoxPreference mEnableFeature;
    private PreferenceCategory mOrigins;

    public static void setFeatureMode(String feature) {
        sFeatureMode = feature;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.feature_settings_preferences);
        mEnableFeature = (CheckBoxPreference) findPreference(PREF_ENABLE_FEATURE);
        mEnableFeature.setOnPreferenceChangeListener(this);
        mOrigins = (PreferenceCategory) findPreference(PREF_FEATURE_ORIGINS);
        findPreference(PREF_CLEAR_FEATURE_ACCESS).setOnPreferenceClickListener(this);

        // The privacy screen tears the handler down in its onDestroy.
        mHelper = H5LPermissionDBHelper.getInstance(getActivity());
        // The handler and feature mode are set before any helper query is made.
        mHelper.initHandler();
        mHelper.initFeatureMode(sFeatureMode);
        mHelper.getDescription(new H5LPermissionDBHelper.DataCallback<String>() {
            public void onReceiveData(String description) {
                if (description != null) {
                    // A null description leaves the checkbox's summary from the XML in place.
                    mEnableFeature.setSummary(description);
                }
            }
        });
        mHelper.getFeatureAllowed(new H5LPermissionDBHelper.DataCallback<Boolean>() {
            public void onReceiveData(Boolean allowed) {
                // A null answer counts as not allowed.
                mEnableFeature.setChecked(Boolean.TRUE.equals(allowed));
            }
        });
        updateOrigins();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BrowserPreferencesPage) {
            ((BrowserPreferencesPage) getActivity()).setActionBarText(R.string.access_permissions);
        }
    }

    /** Lists the feature's origins, each checked when allowed. */
    private void updateOrigins() {
        mHelper.getOrigins(new H5LPermissionDBHelper.DataCallback<Set<String>>() {
            public void onReceiveData(Set<String> origins) {
                // The category is emptied on each answer, so calling updateOrigins again after
                // clearAll does not duplicate rows. A null set leaves the list empty.
                mOrigins.removeAll();
                if (origins == null) {
                    return;
                }
                // Copied into a TreeSet so the origins are listed in sorted order.
                for (String origin : new TreeSet<String>(origins)) {
                    final CheckBoxPreference site = new CheckBoxPreference(getActivity());
                    // Not persistent, because the helper holds each origin's state rather than the
                    // shared preferences.
                    site.setPersistent(false);
                    site.setTitle(origin);
                    site.setSummaryOn(R.string.allow);
                    site.setSummaryOff(R.string.deny);
                    // All origin boxes share this listener. onPreferenceChange tells them apart
                    // from the enable box by identity and uses the title as the origin.
                    site.setOnPreferenceChangeListener(FeatureSettingsFragment.this);
                    mOrigins.addPreference(site);
                    // Each box starts unchecked and becomes checked only when its own query
                    // answers true.
                    mHelper.getOriginAllowed(origin,
                            new H5LPermissionDBHelper.DataCallback<Boolean>() {
                        public void onReceiveData(Boolean allowed) {
                            site.setChecked(Boolean.TRUE.equals(allowed));
                        }
                    });
                }
            }
        });
    }

    public boolean onPreferenceChange(Preference pref, Object newValue) {
        // Both kinds of preference are checkboxes, so the new value is a Boolean.
        boolean allow = (Boolean) newValue;
        if (pref == mEnableFeature) {
            if (allow) {
                mHelper.allowFeature();
            } else {
                mHelper.disAllowFeature();
            }
        } else if (allow) {
            mHelper.allowOrigin(pref.getTitle().toString());
        } else {
            mHelper.disAllowOrigin(pref.getTitle().toString());
        }
        // Returning true lets the checkbox keep the new value.
        return true;
    }

    /** Clear asks first; with no origin listed it only says there is nothing to clear. */
    public boolean onPreferenceClick(Preference pref) {
        HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(getActivity());
        // The count of listed origins decides which dialog appears: with zero, it shows a message
        // with only OK.
        if (mOrigins.getPreferenceCount() == 0) {
            builder.setMessage(R.string.feature_settings_no_clear_dialog_message)
                    .setPositiveButton(android.R.string.ok, null);
        } else {
            builder.setMessage(R.string.feature_settings_clear_all_dialog_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mHelper.clearAll();
                            // Lists the origins again so the screen shows what is left after
                            // clearing.
                            updateOrigins();
                        }
                    });
        }
        builder.show();
        return true;
    }
}
