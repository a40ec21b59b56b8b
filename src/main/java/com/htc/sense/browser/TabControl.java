package com.htc.sense.browser;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The browser's open tabs, in order, and which of them is current.
 */
public class TabControl {

    private final Controller mController;
    private final ArrayList<Tab> mTabs = new ArrayList<Tab>();
    private int mCurrentTab = -1;
    private OnHTCThumbUpdatedListener mThumbUpdatedListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Told when a tab took a new screenshot (the tab overview shows it). */
    public interface OnHTCThumbUpdatedListener {
        void onHTCThumbUpdated(Tab tab, int index);
    }

    TabControl(Controller controller) {
        mController = controller;
    }

    public Tab createNewTab() {
        return createNewTab(false);
    }

    public Tab createIncognitoNewTab() {
        return createNewTab(true);
    }

    private Tab createNewTab(boolean privateBrowsing) {
        Tab tab = new Tab(mController, privateBrowsing);
        mTabs.add(tab);
        return tab;
    }

    /** False once the tabs reach the number BrowserSettings allows. */
    public boolean canCreateNewTab() {
        return mTabs.size() < mController.getSettings().getMaxTabs();
    }

    public void setOnHTCThumbUpdatedListener(OnHTCThumbUpdatedListener listener) {
        mThumbUpdatedListener = listener;
    }

    /**
     * Tells the listener on the next turn of the looper, so that a screenshot taken while the tab
     * overview opens (the browser pauses first) reaches it once it is up.
     */
    void onThumbUpdated(final Tab tab) {
        mHandler.post(new Runnable() {
            public void run() {
                int position = mTabs.indexOf(tab);
                if (mThumbUpdatedListener != null && position >= 0) {
                    mThumbUpdatedListener.onHTCThumbUpdated(tab, position);
                }
            }
        });
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /** The tab at position, null when there is none. */
    public Tab getTab(int position) {
        return position >= 0 && position < mTabs.size() ? mTabs.get(position) : null;
    }

    public int getCurrentPosition() {
        return mCurrentTab;
    }

    public Tab getCurrentTab() {
        return getTab(mCurrentTab);
    }

    /** Makes tab the current one; false when it is not one of these tabs. */
    public boolean setCurrentTab(Tab tab) {
        int position = mTabs.indexOf(tab);
        if (position < 0) {
            return false;
        }
        mCurrentTab = position;
        return true;
    }

    /** Closes tab; closing the current one makes the next current, or the last when none follows. */
    public boolean removeTab(Tab tab) {
        int position = mTabs.indexOf(tab);
        if (position < 0) {
            return false;
        }
        mTabs.remove(position);
        tab.destroy();
        if (position < mCurrentTab || mCurrentTab >= mTabs.size()) {
            mCurrentTab--;
        }
        return true;
    }

    /** True while a tab's page is loading. */
    public boolean IsAnyLoadingPage() {
        for (Tab tab : mTabs) {
            if (tab.inPageLoad()) {
                return true;
            }
        }
        return false;
    }

    void destroy() {
        for (Tab tab : mTabs) {
            tab.destroy();
        }
        mTabs.clear();
        mCurrentTab = -1;
    }
}
