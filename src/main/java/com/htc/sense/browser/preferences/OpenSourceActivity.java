/*
 * Shows the open source licenses page. onCreate loads a bundled HTML asset into a WebView and
 * builds a custom action bar with a centered title and a back button. It then hands that action
 * bar to a BrowserConfiguration helper. The other lifecycle callbacks forward orientation changes,
 * resume, destroy and action mode start and finish to that helper. The helper exists from the end
 * of onCreate until onDestroy releases it and resets the field to null.
 */
package com.htc.sense.browser.preferences;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;

import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.BrowserConfiguration;

/**
 * Sense UX of OpenSourceActivity.
 */
public class OpenSourceActivity extends Activity{

    private ActionBarExt mActionBarExt = null;
    private ActionBarContainer mActionBarContainer = null;
    private ActionBarText mTitle = null;
    protected ActionBarItemView mBackButton = null;
    private BrowserConfiguration mBrowserConfiguration = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_source_licenses);
        WebView mWebView = (WebView) findViewById(R.id.webview);
        // JavaScript is switched on before the page loads, so scripts in the licenses HTML can
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/html/open_source_licenses.html");
        // The field starts null on every new instance, so the title and back button are added once
        // per activity.
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(this, getActionBar());
            mActionBarContainer = mActionBarExt.getCustomContainer();

            mTitle = new ActionBarText(this);
            mTitle.setPrimaryText(R.string.pref_open_source_liscenses);
            mActionBarContainer.addCenterView(mTitle);

            mBackButton = new ActionBarItemView(this);
            mBackButton.setIcon(R.drawable.icon_btn_previous_dark);
            mBackButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The back button acts exactly like the system back key.
                    onBackPressed();
                }
            });
            mActionBarContainer.addLeftView(mBackButton);
        }

        // Built after the action bar wrapper because it takes that wrapper as an argument.
        mBrowserConfiguration = new BrowserConfiguration(this,mActionBarExt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike the other callbacks there is no null check here; it relies on onCreate having set
        // the helper.
        mBrowserConfiguration.switchThemeBkg(newConfig.orientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null != mBrowserConfiguration)
        {
            mBrowserConfiguration.recreateIfNecessary();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mBrowserConfiguration)
        {
            mBrowserConfiguration.release();
            // Cleared after release, so the null-checked callbacks below stop forwarding.
            mBrowserConfiguration=null;
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode){
        super.onActionModeStarted(mode);
        if(null != mBrowserConfiguration)
        {
            mBrowserConfiguration.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode){
        super.onActionModeFinished(mode);
        if(null != mBrowserConfiguration)
        {
            mBrowserConfiguration.onActionModeFinished();
        }
    }
}
