/*
 * A settings screen that edits a proxy host and port, and adds an enable checkbox when the
 * app-level customization flag "has_feature_jp_proxy_settings" is true. onCreate chooses one of
 * two preference XMLs by that flag. Only the flagged layout has the checkbox, so mEnableProxy is
 * assigned only then, and every use re-reads the same flag first. updateUi (run on resume) copies
 * the stored host and port into text and summaries and enables the checkbox once both are
 * non-blank. onPreferenceChange rejects a port that does not parse as an int, mirrors accepted
 * values, and unchecks and disables the checkbox when the edited field becomes blank. The
 * BrowserConfiguration lifecycle matches the profile screen.
 */
package com.htc.sense.browser.htc.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputType;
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
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader;

public class HTCBrowserProxySettings extends HtcPreferenceActivity
            implements Preference.OnPreferenceChangeListener {
    /**
     * Stays null unless the customization flag is true; the code reaches it only inside branches
     * guarded by that flag.
     */
    private CheckBoxPreference mEnableProxy;
    private EditTextPreference mProxyHost;
    private EditTextPreference mProxyPort;

    private BrowserConfiguration mBrowserConfiguration = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup vg = (ViewGroup)findViewById(android.R.id.content);
        vg.getChildAt(0).setFitsSystemWindows(true);

        final ActionBarExt actionbar = new ActionBarExt(this, getActionBar());
        mBrowserConfiguration = new BrowserConfiguration(this, actionbar);

        ActionBarContainer container = actionbar.getCustomContainer();
        ActionBarText actionBarText = new ActionBarText(this);
        actionBarText.setPrimaryText(R.string.mobile_proxy_title);
        container.addCenterView(actionBarText);
        ActionBarItemView actionBarItemView = new ActionBarItemView(this);
        actionBarItemView.setIcon(R.drawable.icon_btn_previous_dark);
        actionBarItemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }});
        container.addLeftView(actionBarItemView);

        PreferenceScreen prefScreen = null;
        // The flag defaults to false, so without the customization the plain mobile proxy layout
        // is used.
        boolean useJpg = BrowserWrapCustomizationReader.readBoolean("has_feature_jp_proxy_settings", false, BrowserWrapCustomizationReader.FLAG_TYPE.APP);
        if(useJpg){
            addPreferencesFromResource(R.xml.htc_kddi_proxy_preferences);
            prefScreen = getPreferenceScreen();

            mEnableProxy = (CheckBoxPreference) prefScreen.findPreference(
                    "mobile_proxy_enable");
            mEnableProxy.setOnPreferenceChangeListener(this);
            // Starts disabled. updateUi enables it once both host and port hold non-blank text.
            mEnableProxy.setEnabled(false);
        }else{
            addPreferencesFromResource(R.xml.htc_mobile_proxy_preferences);
            prefScreen = getPreferenceScreen();
        }

        mProxyHost = (EditTextPreference) prefScreen.findPreference(
                "mobile_proxy_host");
        mProxyHost.setOnPreferenceChangeListener(this);
        mProxyPort = (EditTextPreference) prefScreen.findPreference(
                "mobile_proxy_port");
        // The phone input class gives a numeric-style keypad but does not by itself guarantee an
        // integer, which is why onPreferenceChange parses the port.
        mProxyPort.getEditText().setInputType(
                InputType.TYPE_CLASS_PHONE);
        mProxyPort.setOnPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mBrowserConfiguration) {
            mBrowserConfiguration.recreateIfNecessary();
        }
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

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.onActionModeFinished();
        }
    }

    /**
     * Mirrors stored host and port into each editor's text and summary. A key that was never saved
     * comes back null and is shown as empty.
     */
    private void updateUi() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String pref = prefs.getString("mobile_proxy_host", null);
        if (pref != null) {
            mProxyHost.setText(pref);
            mProxyHost.setSummary(pref);
        } else {
            mProxyHost.setText("");
            mProxyHost.setSummary("");
        }
        pref = prefs.getString("mobile_proxy_port", null);
        if (pref != null) {
            mProxyPort.setText(pref);
            mProxyPort.setSummary(pref);
        } else {
            mProxyPort.setText("");
            mProxyPort.setSummary("");
        }
        // The flag is read again rather than cached. It is the same value onCreate used, so
        // mEnableProxy is assigned whenever this branch runs.
        boolean isUseKDDI = BrowserWrapCustomizationReader.readBoolean(
                "has_feature_jp_proxy_settings", false, BrowserWrapCustomizationReader.FLAG_TYPE.APP);

        if (isUseKDDI) {
            // This only enables the checkbox and never disables it. For example, host "proxy" with
            // port "  " trims to length 0, so the checkbox keeps the disabled state set in
            // onCreate.
            if (mProxyHost.getText() != null && mProxyHost.getText().trim().length() != 0) {
                if (mProxyPort.getText() != null && mProxyPort.getText().trim().length() != 0) {
                    mEnableProxy.setEnabled(true);
                }
            }
        }


    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if (null == key) {
            return true;
        }
        // Host edited: show the new value, then re-check whether the checkbox may be used.
        if (key.equals("mobile_proxy_host")) {
            mProxyHost.setText((String) newValue);
            mProxyHost.setSummary((String) newValue);

            boolean isUseKDDI = BrowserWrapCustomizationReader.readBoolean(
                    "has_feature_jp_proxy_settings", false, BrowserWrapCustomizationReader.FLAG_TYPE.APP);

            if (isUseKDDI) {
                if (mProxyHost.getText() != null && mProxyHost.getText().trim().length() != 0) {
                    if (mProxyPort.getText() != null && mProxyPort.getText().trim().length() != 0) {
                        mEnableProxy.setEnabled(true);
                    }
                }else{
                    mEnableProxy.setChecked(false);
                    mEnableProxy.setEnabled(false);
                }
            }

        } else if (key.equals("mobile_proxy_port")) {
            try {
                // An empty string skips parsing, so the port can be cleared. "8080" parses and is
                // accepted. "80a" or " 80" throws, and returning false makes the framework discard
                // the edit and keep the previously stored port.
                if (newValue.toString().length() > 0) Integer.parseInt((String)newValue);
            } catch (NumberFormatException ex) {
                // reject a non-numeric port
                return false;
            }
            // Reached only for an accepted port, either empty or parseable.
            mProxyPort.setText((String) newValue);
            mProxyPort.setSummary((String) newValue);

            boolean isUseKDDI = BrowserWrapCustomizationReader.readBoolean(
                    "has_feature_jp_proxy_settings", false, BrowserWrapCustomizationReader.FLAG_TYPE.APP);

            if (isUseKDDI) {
                if (mProxyPort.getText() != null && mProxyPort.getText().trim().length() != 0){
                    if (mProxyHost.getText() != null && mProxyHost.getText().trim().length() != 0) {
                        mEnableProxy.setEnabled(true);
                    }
                }else{
                    mEnableProxy.setChecked(false);
                    mEnableProxy.setEnabled(false);
                }
            }
        }

        // Returning true lets the framework persist the accepted host or port.
        return true;
    }
}
