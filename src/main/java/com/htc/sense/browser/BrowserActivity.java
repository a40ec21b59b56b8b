package com.htc.sense.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.KeyEvent;

import com.htc.sense.browser.htc.ui.HTCMainPage;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationManager;
import com.htc.sense.browser.htc.util.LoginDataImporter;

/**
 * The browser's main screen. Until the user accepts the terms of service it shows
 * BrowserToSActivity first; then it sets the Controller, the phone screen and the first tab going.
 */
public class BrowserActivity extends Activity {

    /** Request code of the terms-of-service screen. */
    static final int REQUEST_TERMS_OF_SERVICES = 100;

    /** Request code of the start page, as HTCMainPage.startMainPage starts it. */
    static final int REQUEST_MAIN_PAGE = 9;

    /** The device's customer id, read from the customization store at start. */
    public static String CURRENT_CID;

    private Controller mController;
    private final Handler mHandler = new Handler();

    /** True on a screen of 600 dp or more at its smallest side. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        CURRENT_CID = BrowserWrapCustomizationManager.readCID();
        if (!BrowserSettings.getInstance().getPreferences()
                .getBoolean(PreferenceKeys.PREF_ACCEPT_TERMS_OF_SERVICES, false)) {
            startActivityForResult(new Intent(this, BrowserToSActivity.class),
                    REQUEST_TERMS_OF_SERVICES);
            return;
        }
        startBrowser();
    }

    private void startBrowser() {
        mController = new Controller(this);
        mController.setUi(new PhoneUi(this, mController));
        mController.start(getIntent());
        // The old webview.db's saved logins, once (the importer keeps its own flag); the first
        // tab's web view encrypts their passwords.
        new LoginDataImporter(this).startImport(
                (BrowserWebView) mController.getCurrentTopWebView());
        if (HTCMainPage.enableHTCMainPage()) {
            HTCMainPage.handleMainIntent(getIntent());
        }
    }

    public Controller getController() {
        return mController;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TERMS_OF_SERVICES) {
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            BrowserSettings.getInstance().getPreferences().edit()
                    .putBoolean(PreferenceKeys.PREF_ACCEPT_TERMS_OF_SERVICES, true).apply();
            startBrowser();
            return;
        }
        if (requestCode == REQUEST_MAIN_PAGE && mController != null) {
            PhoneUi ui = (PhoneUi) mController.getUi();
            Tab tab = mController.getCurrentTab();
            HTCMainPage.handleMainPageResult(mController, mHandler, mController.getTabControl(),
                    ui.getContentView(), tab != null ? tab.getUrl() : null,
                    mController.getSettings(), resultCode, ui, data);
            // The start page's "tabs" item: the start page leaves opening the overview to us.
            if (resultCode == HTCMainPage.RESULT_TABPICKER) {
                ui.showTabPicker();
            }
            return;
        }
        if (mController != null) {
            mController.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mController != null && HTCMainPage.enableHTCMainPage()) {
            HTCMainPage.handleMainIntent(intent);
        }
        if (mController != null) {
            mController.handleThirdPartyIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        callResumeBrowser();
        if (mController != null && HTCMainPage.enableHTCMainPage()) {
            HTCMainPage.startMainPageIfNeed(this, mHandler);
        }
    }

    @Override
    protected void onPause() {
        callPauseBrowser();
        super.onPause();
    }

    /** Pauses the current page and the engine's timers, as when the browser leaves the screen. */
    public void callPauseBrowser() {
        if (mController != null) {
            mController.onPause();
        }
    }

    /** Resumes the current page, unless the start page's exit is closing the tab overview. */
    public void callResumeBrowser() {
        if (mController != null && !HTCMainPage.donotCallResumeBrowser) {
            mController.onResume();
        }
    }

    /** The MENU key shows the overflow menu. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mController != null) {
            ((BaseUi) mController.getUi()).getTitleBar().getNavigationBar().showMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        if (mController != null) {
            mController.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if (mController != null) {
            mController.onActionModeFinished(mode);
        }
    }

    @Override
    public void onBackPressed() {
        if (mController == null || !mController.onBackKey()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mController != null) {
            mController.onDestroy();
        }
        super.onDestroy();
    }
}
