package com.htc.sense.browser;

import android.app.Activity;

/**
 * The browser's screen on a phone.
 */
public class PhoneUi extends BaseUi {

    private static final String LOGTAG = "PhoneUi";

    public PhoneUi(Activity browser, UiController controller) {
        super(browser, controller);
    }

    public TitleBar getTitleBarInstance() {
        return mTitleBar;
    }

    public int getTitleBarHeight() {
        return mTitleBar.getHeight();
    }
}
