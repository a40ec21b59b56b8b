/*
 * Builds the activity's layout: the main layout, a TitleBar inserted at the top of
 * vertical_layout, and the current tab's view container inside the main_content frame.
 * setActiveTab swaps one tab's container for another's and then refreshes the title bar from the
 * new tab. onTabDataChanged and onProgressChanged are also the entry points for refreshing the bar
 * later. URL editing and the back key go to the title bar's navigation bar.
 */
package com.htc.sense.browser;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The browser's screen: the title bar over the current tab's page.
 */
public abstract class BaseUi implements UI {

    /** Told whether the user agreed to go past the tab limit. */
    public interface MaxTabCallback {
        void onReceiveOK();
        void onReceiveCancel();
    }

    /** Holds a page's full-screen view (a playing video) over the browser. */
    public static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
        }
    }

    protected final Activity mActivity;
    protected final UiController mUiController;
    protected final FrameLayout mContentView;
    protected final TitleBar mTitleBar;
    protected Tab mActiveTab;

    public BaseUi(Activity browser, UiController controller) {
        mActivity = browser;
        mUiController = controller;
        // The layout must be set before the findViewById calls below, or they find nothing.
        browser.setContentView(R.layout.main);
        mContentView = (FrameLayout) browser.findViewById(R.id.main_content);
        mTitleBar = new TitleBar(browser, controller, this);
        ((ViewGroup) browser.findViewById(R.id.vertical_layout)).addView(mTitleBar, 0,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Activity getActivity() {
        return mActivity;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public Tab getActiveTab() {
        return mActiveTab;
    }

    @Override
    public void setActiveTab(Tab tab) {
        // When the same tab is set again, its view is not detached; attachTab then finds it
        // already in the content view and only moves the focus back to it.
        if (mActiveTab != null && mActiveTab != tab) {
            detachTab(mActiveTab);
        }
        mActiveTab = tab;
        // The tab is attached before the bar is refreshed, so the title and progress shown belong
        // to the tab now on screen.
        attachTab(tab);
        onTabDataChanged(tab);
        onProgressChanged(tab);
    }

    /** Puts the tab's page in the content view, with the focus on the page. */
    public void attachTab(Tab tab) {
        View container = tab.getViewContainer();
        if (container.getParent() != mContentView) {
            // A view still held by another parent cannot be added, because ViewGroup.addView
            // throws. The container is therefore taken out of its old parent first.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            mContentView.addView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The focus is requested even when the container was already in place, so key input goes
        // to the page.
        tab.getWebView().requestFocus();
    }

    public void detachTab(Tab tab) {
        mContentView.removeView(tab.getViewContainer());
    }

    @Override
    public void onTabDataChanged(Tab tab) {
        mTitleBar.getNavigationBar().setDisplayTitle(tab.getUrl(), tab.getTitle());
    }

    @Override
    public void onProgressChanged(Tab tab) {
        mTitleBar.setProgress(tab.getLoadProgress());
    }

    @Override
    public void editUrl(boolean clearInput, boolean forceIME) {
        mTitleBar.getNavigationBar().startEditingUrl(clearInput, forceIME);
    }

    @Override
    public boolean onBackKey() {
        return mTitleBar.getNavigationBar().stopEditingUrl();
    }
}
