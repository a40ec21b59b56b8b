/*
 * Shows the HTML of the raw resources R.raw.htc_browser_eula and R.raw.htc_browser_policy, joined
 * by a horizontal rule in a WebView, and returns the user's choice as the activity result. The
 * accept button starts disabled and follows the checkbox, which the text line also toggles.
 * Decline finishes with RESULT_CANCELED, accept with RESULT_OK. A BrowserConfiguration bound to
 * the custom action bar is created at the end of onCreate. It receives configuration, resume and
 * action-mode events until onDestroy releases it.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarItemView;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.HtcCompoundButton;
import com.htc.lib1.cc.widget.HtcFooterButton;
import com.htc.sense.browser.htc.util.BrowserConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BrowserToSActivity extends Activity {
    private ActionBarExt mActionBarExt = null;
    private ActionBarContainer mActionBarContainer = null;
    private ActionBarText mTitle = null;
    private ActionBarItemView mBackButton = null;
    private HtcFooterButton mDeclineBtn;
    private HtcFooterButton mAcceptBtn;
    private HtcCheckBox cb;
    private BrowserConfiguration mBrowserConfiguration = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_tos_activity);

        mDeclineBtn = (HtcFooterButton) findViewById(R.id.footer_left_button);
        mAcceptBtn = (HtcFooterButton) findViewById(R.id.footer_right_button);
        // Accept stays disabled until the checkbox is checked, so RESULT_OK can only be set while
        // it is checked.
        mAcceptBtn.setEnabled(false);

        WebView mWebView = (WebView) findViewById(R.id.webview);
        String agreementMsg = readTextFromResource(R.raw.htc_browser_eula)
                + "<hr class=msocomoff align=left size=1 width=\"100%\"><p></p>"
                + readTextFromResource(R.raw.htc_browser_policy);

        mWebView.loadDataWithBaseURL("file:///android_res/raw/",
                agreementMsg, "text/html", "UTF-8", null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TextView tv = (TextView) findViewById(R.id.textline);
        tv.setText(R.string.accept_tos);
        // This listener reads cb, which is assigned below; that works because it only runs on a
        // click, after onCreate has returned.
        tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(cb.isChecked()){
                    cb.setChecked(false);
                }else{
                    cb.setChecked(true);
                }
            }
        });

        cb = (HtcCheckBox) findViewById(R.id.check_box);
        cb.setOnCheckedChangeListener(new HtcCompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(HtcCompoundButton buttonView, boolean isChecked) {
                // Follows every change, so unchecking disables accept again.
                if(isChecked){
                    mAcceptBtn.setEnabled(true);
                }else{
                    mAcceptBtn.setEnabled(false);
                }
            }
        });

        mDeclineBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        mAcceptBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        /** Create the Action Bar Extended. */
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(this,
                    getActionBar());
            mActionBarContainer = mActionBarExt.getCustomContainer();

            /** Add the title to the center of the Action Bar Extended. */
            mTitle = new ActionBarText(this);
            mTitle.setPrimaryText(R.string.application_name);
            mActionBarContainer.addCenterView(mTitle);

            /** Custom the left view of the Action Bar Extended. */
            mBackButton = new ActionBarItemView(this);
            mBackButton.setIcon(R.drawable.icon_launcher_browser);
            mActionBarContainer.addLeftView(mBackButton);
        }

        // Provide one BrowserConfiguration object for the following flow.
        mBrowserConfiguration = new BrowserConfiguration(this, mActionBarExt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mBrowserConfiguration.switchThemeBkg(newConfig.orientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBrowserConfiguration != null) {
            // Restart the activity if theme changed
            mBrowserConfiguration.recreateIfNecessary();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after release so the null checks in the other callbacks skip it once the
        // activity is destroyed.
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.release();
            mBrowserConfiguration = null;
        }
    }

    /**
     * Copies the resource one byte at a time and decodes it with the platform default charset
     * through toString; on an IOException the bytes read so far are returned, possibly as an empty
     * string.
     */
    private String readTextFromResource(int resourceID) {
        InputStream raw = getResources().openRawResource(resourceID);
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
            e.printStackTrace();
        }
        return stream.toString();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if(mBrowserConfiguration != null) {
            mBrowserConfiguration.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if(mBrowserConfiguration != null) {
            mBrowserConfiguration.onActionModeFinished();
        }
    }
}
