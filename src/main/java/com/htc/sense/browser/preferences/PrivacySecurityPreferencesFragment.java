/*
 * Backs the privacy and security preference page. onCreate inflates the preferences from XML,
 * hooks listeners onto the clear-history and website settings entries, and starts a permission
 * database helper whose handler onDestroy stops again. Each onResume rebuilds an access
 * permissions category from the features that helper reports. It enables website settings only
 * when stored web origins or geolocation origins are found. Clicking a feature entry records its
 * key for FeatureSettingsFragment, while website settings opens WebsiteSettingsFragment, whose
 * result can keep that entry disabled for the next resume.
 */
package com.htc.sense.browser.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.webkit.ValueCallback;

import com.htc.lib1.cc.widget.preference.HtcPreferenceFragment;
import com.htc.sense.browser.BrowserPreferencesPage;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.H5LPermissionDBHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.quateza.swe.GeolocationPermissions;
import org.quateza.swe.WebStorage;

/**
 * "Privacy & security" Preference view in Sense UX.
 */
public class PrivacySecurityPreferencesFragment extends HtcPreferenceFragment implements
Preference.OnPreferenceChangeListener,Preference.OnPreferenceClickListener {
    private Context mContext = null;
    /**
     * Extra key read in onActivityResult; a true value makes the next onResume skip the origin
     * queries.
     */
    static final String CLEAR_ALL_WEBSITE_KEY = "clear_all_website";

    private static final String PREF_PRIVACY_SECURITY= "privacy_security_page";
    private static final String PREF_ACCESS_PERMISSION_KEY = "access_permissions";

    private PreferenceCategory mAccessPermission = null;
    private PreferenceScreen mPrivacyPage = null;
    /**
     * Maps key to title for each feature entry currently listed; updatePermPref fills it and
     * onPreferenceClick checks it.
     */
    private Map<String, String> mFeatures  = null;
    /**
     * Set from the website settings result and consumed by the next onResume, which resets it to
     * false.
     */
    private boolean mForceDisableWebSiteSetting = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.privacy_security_preferences);
        mContext = getActivity();
        // Privacy and security preferences

        Preference e = findPreference("privacy_clear_history");
        // Within this class, only this preference gets the change listener, so onPreferenceChange
        // sees only clear history.
        e.setOnPreferenceChangeListener(this);
        findPreference("location_settings");
        Preference websiteSettings = findPreference("website_settings");
        if (null != websiteSettings) {
            websiteSettings.setOnPreferenceClickListener(this);
        }
        // Paired with destroyHandler in onDestroy.
        H5LPermissionDBHelper.getInstance(mContext).initHandler();
        mAccessPermission = (PreferenceCategory) findPreference(PREF_ACCESS_PERMISSION_KEY);
        mPrivacyPage = (PreferenceScreen)findPreference(PREF_PRIVACY_SECURITY);
        mFeatures = new HashMap<String, String>();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only a BrowserPreferencesPage host has the action bar title setter.
        if (getActivity() instanceof BrowserPreferencesPage && null != getActivity()) {
            ((BrowserPreferencesPage) getActivity()).setActionBarText(R.string.pref_privacy_security_title);
        }
        updatePermPref();
        final Preference websiteSettings = findPreference("website_settings");
        // Disabled first. Either asynchronous origin query below re-enables it when it reports a
        // non-empty result, so with no stored data and no location grants the entry stays
        // disabled.
        websiteSettings.setEnabled(false);
        if (!mForceDisableWebSiteSetting) {
            WebStorage.getInstance().getOrigins(new android.webkit.ValueCallback<Map>() {
                public void onReceiveValue(Map webStorageOrigins) {
                    if (null != webStorageOrigins && !webStorageOrigins.isEmpty()) {
                        websiteSettings.setEnabled(true);
                    }
                }
            });

            GeolocationPermissions.getInstance().getOrigins(new android.webkit.ValueCallback<Set<String>>() {
                public void onReceiveValue(Set<String> geolocationOrigins){
                    if (null != geolocationOrigins && !geolocationOrigins.isEmpty()) {
                        websiteSettings.setEnabled(true);
                    }
                }
            });
        }else{
            // The forced disable lasts for a single resume; the next resume queries the origins
            // again.
            mForceDisableWebSiteSetting = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        H5LPermissionDBHelper.getInstance(mContext).destroyHandler();
    }

    /**
     * Returning false rejects the change, so for clear history only a checked value is stored. Any
     * other key returns false.
     */
    public boolean onPreferenceChange(Preference pref, Object objValue) {
        boolean res = false;
        if (pref.getKey().equals("privacy_clear_history")) {
            res = (Boolean) objValue;
            if (res) {
                // The host activity's result carries the preference key, so the activity that
                // started it can tell clear history was requested.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(
                            Intent.EXTRA_TEXT, pref.getKey()));
            }
        }
        return res;
    }

    public boolean onPreferenceClick(Preference pref) {
        if (mFeatures.containsKey(pref.getKey())) {
            // FeatureSettingsFragment is told which key was clicked before the fragment assigned
            // to that entry opens.
            FeatureSettingsFragment.setFeatureMode(pref.getKey());
        }
        // Passing this fragment as the result target routes the panel's result back to
        // onActivityResult, which reads CLEAR_ALL_WEBSITE_KEY.
        if (pref.getKey().equals("website_settings")) {
            ((PreferenceActivity)(getActivity())).startPreferencePanel(
                    WebsiteSettingsFragment.class.getName(), null,
                    0, null,
                    this, 0);
        }
        // Returning false lets the default preference handling proceed, which is what opens the
        // fragment set on feature entries.
        return false;
    }

    /**
     * Rebuilds the access permissions category. When the feature database file is missing, the
     * category is removed at once. Otherwise the features are fetched asynchronously, and the
     * category is removed, or created and repopulated, inside the callback.
     */
    public void updatePermPref() {
        boolean pathExist = mContext.getDatabasePath("FeaturePermissions.db").exists();
        if (pathExist) {
            H5LPermissionDBHelper.getInstance(mContext).getSupportedFeatures(new H5LPermissionDBHelper.DataCallback<Map<String, String>>() {
                public void onReceiveData(Map<String, String> features) {
                    // Cleared on every callback so keys from an earlier pass don't linger. A null
                    // or empty result removes the whole category.
                    mFeatures.clear();
                    if (features == null || features.isEmpty()) {
                        if (null != mAccessPermission) {
                            mAccessPermission.removeAll();
                            mPrivacyPage.removePreference(mAccessPermission);
                            mAccessPermission = null;
                        }
                        return ;
                    }
                    // The category may have been removed on an earlier pass, so it is recreated
                    // and added back to the page.
                    if (mAccessPermission == null) {
                        mAccessPermission = new PreferenceCategory(mContext);
                        mAccessPermission.setTitle(R.string.access_permissions);
                        mPrivacyPage.addPreference(mAccessPermission);
                    }
                    // Emptied before repopulating, so repeated resumes never duplicate entries.
                    // For example, a map with two features yields exactly two screens, each keyed
                    // by its feature key and titled by its value.
                    mAccessPermission.removeAll();
                    Collection keys = features.keySet();
                    for (Iterator iter = keys.iterator(); iter.hasNext();){
                        String key = (String)iter.next();
                        String title = features.get(key);
                        PreferenceScreen featureSetting =
                            mAccessPermission.getPreferenceManager().createPreferenceScreen(mContext);
                        featureSetting.setTitle(title);
                        featureSetting.setKey(key);
                        featureSetting.setOnPreferenceClickListener(PrivacySecurityPreferencesFragment.this);
                        featureSetting.setFragment(FeatureSettingsFragment.class.getName());
                        mFeatures.put(key, title);
                        mAccessPermission.addPreference(featureSetting);
                    }
                }
            });
            // When the file exists the work finishes in the callback; the code below runs only
            // when the file is absent.
            return ;
        }
        if (null != mAccessPermission) {
            mAccessPermission.removeAll();
            mPrivacyPage.removePreference(mAccessPermission);
            mAccessPermission = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (data != null) {
            // A missing extra counts as false.
            mForceDisableWebSiteSetting = data.getBooleanExtra(CLEAR_ALL_WEBSITE_KEY,false);
        }
    }
}
