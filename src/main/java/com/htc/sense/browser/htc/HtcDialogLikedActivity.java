/*
 * Base for screens laid out like a dialog: a shared frame with an overlaid action bar and two
 * footer buttons, with the subclass's content layout inflated into it. Subclasses supply the
 * content layout and title, and handle clicks in onClick by comparing the view with mDoneButton
 * and mCancelButton. onStart builds the action bar and a fresh BrowserConfiguration, which then
 * receives configuration, resume and action mode events and is released in onDestroy.
 */
package com.htc.sense.browser.htc;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.htc.lib1.cc.app.OnActionModeChangedListener;
import com.htc.lib1.cc.widget.ActionBarContainer;
import com.htc.lib1.cc.widget.ActionBarExt;
import com.htc.lib1.cc.widget.ActionBarText;
import com.htc.lib1.cc.widget.HtcFooterButton;
import com.htc.lib1.cc.widget.HtcOverlapLayout;
import com.htc.sense.browser.R;
import com.htc.sense.browser.htc.util.BrowserConfiguration;

public abstract class HtcDialogLikedActivity extends Activity implements View.OnClickListener, OnActionModeChangedListener {
    /**
     * Which footer view each button field refers to depends on orientation; setFooterButton sets
     * both.
     */
    protected HtcFooterButton mDoneButton = null;
    protected HtcFooterButton mCancelButton = null;

    // Action bar related
    protected ActionBarExt mActionBarExt = null;
    protected ActionBarContainer mActionBarContainer  = null;
    protected ActionBarText mActionTitle = null;

    protected abstract int getMainContentLayoutResource();
    protected abstract String getTitleLabelString();
    private BrowserConfiguration mBrowserConfiguration = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setContentView(R.layout.common_htc_dialog_liked_layout);
        // The subclass hook runs inside this onCreate, before the subclass's own onCreate body, so
        // it must not depend on state set there.
        View contentView = getLayoutInflater().inflate(
                getMainContentLayoutResource(), null);
        ViewGroup layout = (ViewGroup)findViewById(R.id.content);
        layout.addView(contentView);

        Configuration configuration = getResources().getConfiguration();
        setFooterButton(configuration);
        setColoredStatusBackground();
    }

    private void setColoredStatusBackground() {
        HtcOverlapLayout backpanel = (HtcOverlapLayout)this.findViewById(R.id.backpanel);
        backpanel.setInsetStatusBar(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initActionBar();
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.release();
        }
        // Any previous instance is released first, so a start after a stop does not leave two
        // configurations alive.
        mBrowserConfiguration = new BrowserConfiguration(this, mActionBarExt);
    }

    protected void initActionBar() {
        // The action bar and its title are built only once per activity instance.
        if (mActionBarExt == null) {
            mActionBarExt = new ActionBarExt(this, getActionBar());
            mActionBarContainer = mActionBarExt.getCustomContainer();
            mActionTitle = new ActionBarText(this);
            mActionTitle.setPrimaryText(getTitleLabelString());
            mActionBarContainer.addCenterView(mActionTitle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mBrowserConfiguration.switchThemeBkg(newConfig.orientation);

        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.applyHtcFontscale();
        }
        // Rebinds the footer buttons, since their order differs by orientation.
        setFooterButton(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.recreateIfNecessary();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.release();
            mBrowserConfiguration = null;
        }
    }

    private void setFooterButton(Configuration configuration){
        CharSequence doneString;
        // The done label is read from the old button before the fields are reassigned, so a label
        // set by a subclass survives rotation. On the first call, va_done is used.
        if (mDoneButton != null) {
            doneString = mDoneButton.getText();
        } else {
            doneString = getResources().getText(R.string.va_done);
        }

        // In landscape, done is footer_btn1 and cancel is footer_btn2; in portrait, the order is
        // reversed.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mCancelButton = (HtcFooterButton) findViewById(R.id.footer_btn2);
            mDoneButton = (HtcFooterButton) findViewById(R.id.footer_btn1);
        } else {
            mCancelButton = (HtcFooterButton) findViewById(R.id.footer_btn1);
            mDoneButton = (HtcFooterButton) findViewById(R.id.footer_btn2);
        }

        mCancelButton.setText(R.string.va_cancel);
        mDoneButton.setText(doneString);

        // Listeners are set again each time because the fields may now refer to the other views.
        mCancelButton.setOnClickListener(this);
        mDoneButton.setOnClickListener(this);
    }
    
    //== [Action Bar] Forward ActionMode changes to the browser configuration ===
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
    //====================== End of ActionBar Update ================================
}
