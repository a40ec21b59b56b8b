/*
 * A settings screen that edits a single text preference stored under "default_ua_profile" and
 * shows the current value as the entry's summary. onCreate builds a custom action bar with a fixed
 * title and a back button, inflates the preference XML and registers this activity as the entry's
 * change listener. onResume reloads the value from the default shared preferences, and
 * onPreferenceChange mirrors each accepted edit into the text and summary straight away. A
 * BrowserConfiguration created in onCreate receives the resume, orientation and action-mode events
 * and is released and nulled in onDestroy, so every callback that uses it checks it for null
 * first.
 */
package com.htc.sense.browser.htc.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;

import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.lib1.cc.widget.preference.HtcPreferenceActivity;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.BrowserConfiguration;

public class HTCBrowserProfileSettings extends HtcPreferenceActivity
        implements Preference.OnPreferenceChangeListener {
    private EditTextPreference mUAProfile;
    private BrowserConfiguration mBrowserConfiguration = null;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup vg = (ViewGroup)findViewById(android.R.id.content);
        // Marks the first child of the content frame to fit system windows, so the system bars
        // inset it instead of covering it.
        vg.getChildAt(0).setFitsSystemWindows(true);

        final ActionBarExt actionbar = new ActionBarExt(this, getActionBar());
        // This BrowserConfiguration is the object that the resume, configuration-change and
        // action-mode callbacks below forward to.
        mBrowserConfiguration = new BrowserConfiguration(this, actionbar);

        ActionBarContainer container = actionbar.getCustomContainer();
        ActionBarText actionBarText = new ActionBarText(this);
        actionBarText.setPrimaryText("Browser UA profile");
        container.addCenterView(actionBarText);
        ActionBarItemView actionBarItemView = new ActionBarItemView(this);
        actionBarItemView.setIcon(R.drawable.icon_btn_previous_dark);
        actionBarItemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }});
        container.addLeftView(actionBarItemView);

        // The XML has to be inflated before the lookup below, because findPreference searches the
        // screen this call creates.
        addPreferencesFromResource(R.xml.htc_profile_preferences);
        // The cast requires the XML to declare this key as an EditTextPreference, and the listener
        // call below requires the key to be present.
        mUAProfile = (EditTextPreference) getPreferenceScreen().findPreference(
                        "default_ua_profile");
        mUAProfile.setOnPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mBrowserConfiguration) {
            mBrowserConfiguration.recreateIfNecessary();
        }
        // Refreshing on every resume makes the field show the stored value even if it changed
        // while this screen was in the background.
        updateUi();
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.release();
            mBrowserConfiguration = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.switchThemeBkg(newConfig.orientation);
        }
    }

    /**
     * Copies the stored string into both the editor text and the summary. When the key has never
     * been saved, getString returns null and both are cleared, so no stale summary remains.
     */
    private void updateUi() {
        String pref = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("default_ua_profile", null);
        if (pref != null) {
            mUAProfile.setText(pref);
            mUAProfile.setSummary(pref);
        } else {
            mUAProfile.setText("");
            mUAProfile.setSummary("");
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // A preference without a key is accepted unchanged.
        if (null == key) {
            return true;
        }
        if (key.equals("default_ua_profile")) {
            // The new value is shown immediately. Returning true below lets the framework persist
            // it, and the next updateUi reads it back.
            mUAProfile.setText((String) newValue);
            mUAProfile.setSummary((String) newValue);
        }
        // always return true
        return true;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Forwards the start of an action mode after the framework has handled it.
        super.onActionModeStarted(mode);
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Forwards the end of the action mode once the framework has finished it.
        super.onActionModeFinished(mode);
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.onActionModeFinished();
        }
    }
}
