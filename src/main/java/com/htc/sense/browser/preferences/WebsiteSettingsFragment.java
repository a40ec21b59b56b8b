/*
 * Builds its preference screen in code and refills it on every resume. The origin set is emptied,
 * then WebStorage and GeolocationPermissions each report their origins asynchronously. Each answer
 * is merged into one sorted set and the list is redrawn. Clear all deletes both stores' data and
 * closes the panel, handing the caller a result with the clear-all flag.
 */
package com.htc.sense.browser.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.webkit.ValueCallback;

import com.htc.lib1.cc.widget.preference.HtcPreferenceFragment;
import com.htc.sense.browser.BrowserPreferencesPage;
import com.htc.sense.browser.R;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.quateza.swe.GeolocationPermissions;
import org.quateza.swe.WebStorage;

/**
 * Lists the origins that hold web storage or a location permission, and clears them all. Clear
 * all closes the screen with {@link PrivacySecurityPreferencesFragment#CLEAR_ALL_WEBSITE_KEY}
 * set.
 */
public class WebsiteSettingsFragment extends HtcPreferenceFragment
        implements Preference.OnPreferenceClickListener {
    private static final String PREF_CLEAR_ALL = "website_clear_all";

    /**
     * The TreeSet keeps the union sorted and lists an origin reported by both sources only once.
     */
    private final TreeSet<String> mOrigins = new TreeSet<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BrowserPreferencesPage) {
            ((BrowserPreferencesPage) getActivity()).setActionBarText(
                    R.string.pref_extras_website_settings);
        }
        // Redrawing with an empty set first shows only a disabled clear all until the callbacks
        // answer.
        mOrigins.clear();
        updateList();
        WebStorage.getInstance().getOrigins(new ValueCallback<Map>() {
            public void onReceiveValue(Map origins) {
                if (origins != null) {
                    // Only the map's keys, the origin strings, are used.
                    for (Object origin : origins.keySet()) {
                        mOrigins.add((String) origin);
                    }
                    updateList();
                }
            }
        });
        GeolocationPermissions.getInstance().getOrigins(new ValueCallback<Set<String>>() {
            public void onReceiveValue(Set<String> origins) {
                if (origins != null) {
                    mOrigins.addAll(origins);
                    updateList();
                }
            }
        });
    }

    /** One entry per origin, then clear all, enabled while there is something to clear. */
    private void updateList() {
        PreferenceScreen screen = getPreferenceScreen();
        screen.removeAll();
        for (String origin : mOrigins) {
            Preference site = new Preference(getActivity());
            site.setTitle(origin);
            screen.addPreference(site);
        }
        Preference clearAll = new Preference(getActivity());
        clearAll.setKey(PREF_CLEAR_ALL);
        clearAll.setTitle(R.string.clear_all);
        // Disabled while no origin is known, so clear all cannot be tapped on an empty list.
        clearAll.setEnabled(!mOrigins.isEmpty());
        clearAll.setOnPreferenceClickListener(this);
        screen.addPreference(clearAll);
    }

    public boolean onPreferenceClick(Preference pref) {
        // Only the clear all entry registers this listener; any other key falls through to false.
        if (PREF_CLEAR_ALL.equals(pref.getKey())) {
            WebStorage.getInstance().deleteAllData();
            GeolocationPermissions.getInstance().clearAll();
            // The result carries the clear-all flag under the key defined by
            // PrivacySecurityPreferencesFragment.
            Intent data = new Intent().putExtra(
                    PrivacySecurityPreferencesFragment.CLEAR_ALL_WEBSITE_KEY, true);
            ((PreferenceActivity) getActivity()).finishPreferencePanel(this, Activity.RESULT_OK,
                    data);
            return true;
        }
        return false;
    }
}
