package com.htc.sense.browser;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.sense.browser.htc.ui.HtcTabPicker;
import com.htc.sense.browser.htc.ui.StripCellList2;

/**
 * The browser's screen on a phone: the bottom bar below the page.
 */
public class PhoneUi extends BaseUi {

    private final HtcBottomBar mBottomBar;

    public PhoneUi(Activity browser, UiController controller) {
        super(browser, controller);
        mBottomBar = new HtcBottomBar(browser, (Controller) controller, this);
        ((ViewGroup) browser.findViewById(R.id.vertical_layout)).addView(mBottomBar,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setActiveTab(Tab tab) {
        super.setActiveTab(tab);
        mBottomBar.prepareButtons(tab);
    }

    /** The title bar, taken off the screen for the tab overview to show; showWebView puts it back. */
    public TitleBar getTitleBarInstance() {
        if (mTitleBar.getParent() != null) {
            ((ViewGroup) mTitleBar.getParent()).removeView(mTitleBar);
        }
        return mTitleBar;
    }

    /** The view the current tab's page is shown in. */
    public FrameLayout getContentView() {
        return mContentView;
    }

    public boolean inFullscreenMode() {
        return (mActivity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Opens the tab overview, or closes it when it is open. */
    public void showTabPicker() {
        HtcTabPicker.callHtcTabPicker(this, mUiController.getTabControl(), mContentView);
    }

    /** The tab overview closes: the title bar goes back over the page of the current tab. */
    public void showWebView() {
        ViewGroup screen = (ViewGroup) mActivity.findViewById(R.id.vertical_layout);
        if (mTitleBar.getParent() != screen) {
            if (mTitleBar.getParent() != null) {
                ((ViewGroup) mTitleBar.getParent()).removeView(mTitleBar);
            }
            screen.addView(mTitleBar, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mActiveTab != null) {
            onTabDataChanged(mActiveTab);
        }
    }

    /** The tab overview's strip moved to tab: the title bar shows its page. */
    public void onTabChanged(Tab tab) {
        onTabDataChanged(tab);
    }

    /**
     * The tab overview zooms into the tab at index: its effect ends and the overview closes on
     * that tab.
     */
    public void showAnimationZoomIn(Bitmap screenShot, int index, boolean hostEffect) {
        StripCellList2.stopAnimation();
        if (HtcTabPicker.getHTCTabListener() != null) {
            HtcTabPicker.getHTCTabListener().onClick(index);
        }
    }

    /**
     * The overview's call-backs once it has drawn after HtcTabPicker.setNeedCallBack: this screen
     * asks for none (it runs no effect of its own around the overview), so there is nothing to do.
     */
    public void onNotifyShowTabPickerDialogFinish(boolean needCallBack) {
    }

    public void onNotifyHostCallBack() {
    }

    /** Asks whether to open a tab past the number BrowserSettings allows. */
    public void showMaxTabDialog(final MaxTabCallback callback) {
        new HtcAlertDialog.Builder(mActivity)
                .setTitle(R.string.too_many_windows_dialog_title)
                .setMessage(R.string.max_tabs_warning)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onReceiveOK();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onReceiveCancel();
                    }
                })
                .show();
    }
}
