package com.htc.sense.browser;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The browser's screen on a phone: the bottom bar below the page.
 */
public class PhoneUi extends BaseUi {

    private static final String LOGTAG = "PhoneUi";

    private final HtcBottomBar mBottomBar;

    public PhoneUi(Activity browser, UiController controller) {
        super(browser, controller);
        mBottomBar = new HtcBottomBar(browser, (Controller) controller, this);
        ((ViewGroup) browser.findViewById(R.id.vertical_layout)).addView(mBottomBar,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HtcBottomBar getBottomBar() {
        return mBottomBar;
    }

    @Override
    public void setActiveTab(Tab tab) {
        super.setActiveTab(tab);
        mBottomBar.prepareButtons(tab);
    }

    public TitleBar getTitleBarInstance() {
        return mTitleBar;
    }

    public int getTitleBarHeight() {
        return mTitleBar.getHeight();
    }
}
