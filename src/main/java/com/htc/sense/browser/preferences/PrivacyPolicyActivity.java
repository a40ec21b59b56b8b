/*
 * Shows the privacy policy. onCreate reads a raw HTML resource into a string, loads it into a
 * WebView, and builds a custom action bar with a title and a back button. A BrowserConfiguration
 * helper built from that action bar receives orientation changes, resume, and action mode start
 * and finish. onDestroy releases the helper and nulls the field, so later callbacks skip it.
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
 * Sense UX of PrivacyPolicyActivity.
 */
public class PrivacyPolicyActivity extends Activity{
    private ActionBarExt mActionBarExt = null;
    private ActionBarContainer mActionBarContainer = null;
    private ActionBarText mTitle = null;
    protected ActionBarItemView mBackButton = null;
    private BrowserConfiguration mBrowserConfiguration = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        WebView mWebView = (WebView) findViewById(R.id.webview);
        // Relative links and images in the policy HTML resolve against the app's raw resources
        // through this base URL. The last argument leaves the history URL empty.
        mWebView.loadDataWithBaseURL("file:///android_res/raw/", readTextFromResource(R.raw.htc_browser_policy), "text/html", "UTF-8", null);

        // The field starts null on each new instance, so the bar views are added only once.
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(this, getActionBar());
            mActionBarContainer = mActionBarExt.getCustomContainer();

            mTitle = new ActionBarText(this);
            mTitle.setPrimaryText(R.string.pref_privacy_policy);
            mActionBarContainer.addCenterView(mTitle);

            mBackButton = new ActionBarItemView(this);
            mBackButton.setIcon(R.drawable.icon_btn_previous_dark);
            // Tapping the back button runs the same path as the system back key.
            mBackButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        onBackPressed();
                }
            });
            mActionBarContainer.addLeftView(mBackButton);
        }

        // Needs the action bar wrapper that was built just above.
        mBrowserConfiguration = new BrowserConfiguration(this,mActionBarExt);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on onCreate having set the helper, because this callback has no null check.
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
            // Nulled after release, so onResume and the action mode callbacks no longer forward to
            // the helper.
            mBrowserConfiguration=null;
        }
    }

    /**
     * Reads the whole raw resource into memory one byte at a time. When building the result
     * string, it decodes the bytes with the platform default charset.
     */
    private String readTextFromResource(int resourceID) {
        InputStream raw = getResources().openRawResource(
                resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try {
            // read returns -1 only at the end of the stream, which ends the loop; an empty
            // resource yields an empty string.
            i = raw.read();
            while (i != -1) {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e) {
            // On a read error the stack trace is printed and whatever bytes were read before it
            // are still returned.
            e.printStackTrace();
        }

        return stream.toString();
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
