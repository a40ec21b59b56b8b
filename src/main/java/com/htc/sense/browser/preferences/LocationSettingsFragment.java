package com.htc.sense.browser.preferences;

import android.os.Bundle;

import com.htc.lib1.cc.widget.preference.HtcPreferenceFragment;
import com.htc.sense.browser.R;

/**
 * Location settings: whether pages may ask for the location (enable_geolocation).
 */
public class LocationSettingsFragment extends HtcPreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.location_settings_preferences);
    }
}
