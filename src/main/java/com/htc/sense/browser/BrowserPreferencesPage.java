package com.htc.sense.browser;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;

import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.lib1.cc.widget.preference.HtcPreferenceActivity;
import com.htc.sense.browser.preferences.APNPreferencesFragment;

import java.util.Iterator;
import java.util.List;

/**
 * The browser's settings: the screens of xml/preference_headers. A screen that a header opens as
 * an activity of its own hands its result (the privacy screen's privacy_clear_history) back
 * through this one to the browser.
 */
public class BrowserPreferencesPage extends HtcPreferenceActivity {
    private static final int REQUEST_HEADER = 1;

    private ActionBarText mActionBarText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ActionBarExt actionBarExt = new ActionBarExt(this, actionBar);
            mActionBarText = new ActionBarText(this);
            mActionBarText.setPrimaryText(R.string.menu_preferences);
            actionBarExt.getCustomContainer().addCenterView(mActionBarText);
        }
    }

    /** The APN screen is listed only on a device where it shows something. */
    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.preference_headers, target);
        if (!BrowserSettings.getInstance().isHEPDevice()
                && !BrowserSettings.supportRegionForDualSim()) {
            for (Iterator<Header> it = target.iterator(); it.hasNext();) {
                if (APNPreferencesFragment.class.getName().equals(it.next().fragment)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return fragmentName.startsWith("com.htc.sense.browser.preferences.");
    }

    /** On one pane, a fragment's screen is started for its result. */
    @Override
    public void onHeaderClick(Header header, int position) {
        if (header.fragment != null && !onIsMultiPane()) {
            startActivityForResult(onBuildStartFragmentIntent(header.fragment,
                    header.fragmentArguments, header.titleRes, header.breadCrumbTitleRes),
                    REQUEST_HEADER);
            return;
        }
        super.onHeaderClick(header, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK && data != null) {
            setResult(resultCode, data);
        }
    }

    public void setActionBarText(int resId) {
        if (mActionBarText != null) {
            mActionBarText.setPrimaryText(resId);
        }
    }
}
