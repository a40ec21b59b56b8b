/*
 * Shows the terms of service. The HTML text is read from a raw resource into a string and loaded
 * into a WebView, and a custom action bar gets a title and a back button. A BrowserConfiguration
 * helper built from that action bar follows the activity's lifecycle. It receives orientation,
 * resume and action mode events until onDestroy releases it and nulls the field.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sense UX of TermsOfServiceActivity.
 */
public class TermsOfServiceActivity extends Activity {

    private ActionBarExt mActionBarExt = null;
    private ActionBarContainer mActionBarContainer = null;
    private ActionBarText mTitle = null;
    protected ActionBarItemView mBackButton = null;
    private BrowserConfiguration mBrowserConfiguration = null;
     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htc_browser_terms_of_service);
        WebView mWebView = (WebView) findViewById(R.id.webview);
        // The raw-resource base URL lets relative references in the terms HTML load from the app's
        // raw resources. The text is declared as UTF-8 HTML, with no history URL.
        mWebView.loadDataWithBaseURL("file:///android_res/raw/", readTextFromResource(R.raw.htc_browser_eula), "text/html", "UTF-8", null);

        // Always true for a fresh instance since the field starts null, so the bar is built once
        // per activity.
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(this, getActionBar());
            mActionBarContainer = mActionBarExt.getCustomContainer();

            mTitle = new ActionBarText(this);
            mTitle.setPrimaryText(R.string.pref_terms_of_service);
            mActionBarContainer.addCenterView(mTitle);

            mBackButton = new ActionBarItemView(this);
            mBackButton.setIcon(R.drawable.icon_btn_previous_dark);
            mBackButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        // Gives the same result as pressing the system back key.
                        onBackPressed();
                }
            });
            mActionBarContainer.addLeftView(mBackButton);
        }
         // Built last because it takes the action bar wrapper created above.
         mBrowserConfiguration = new BrowserConfiguration(this,mActionBarExt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Assumes onCreate set the helper; unlike the other callbacks it does not check for null.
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
            // Nulled after release, so the checks in onResume and the action mode callbacks stop
            // forwarding.
            mBrowserConfiguration=null;
        }
    }

    /**
     * Copies every byte of the raw resource into a memory buffer until read returns -1. It then
     * converts the buffer to a string with the platform default charset.
     */
    private String readTextFromResource(int resourceID) {
        InputStream raw = getResources().openRawResource(
                resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try {
            i = raw.read();
            while (i != -1) {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e) {
            // An IOException is only printed; the bytes copied before it are still returned, and
            // an empty resource gives an empty string.
            e.printStackTrace();
        }

        return stream.toString();
    }

    @Override
    public void onActionModeStarted(ActionMode mode){
        super.onActionModeStarted(mode);
        if(null != mBrowserConfiguration)
        {
            // Forwards the action mode to the helper only while it has not been released.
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
