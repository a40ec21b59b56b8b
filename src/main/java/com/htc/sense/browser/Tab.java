package com.htc.sense.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.quateza.swe.WebView;
import org.quateza.swe.WebViewClient;

/**
 * One browser tab: its web view, the view that holds it, and what its page reports.
 */
public class Tab {

    private static final String LOGTAG = "Tab";

    /** The site a video id found in the page belongs to (AddVideoWatchLaterPage's "videoIDType"). */
    public enum videoID_Type {
        YOUKU,
        VIMEO
    }

    private final Controller mController;
    private final BrowserWebView mMainView;
    private final View mContainer;
    private int mLoadProgress = 100;
    private boolean mInPageLoad;

    /** An unchanged copy of the page's document that the reader-mode parser last read. */
    public org.jsoup.nodes.Document mJSOUPDocument;

    Tab(Controller controller, boolean privateBrowsing) {
        mController = controller;
        Context context = controller.getActivity();
        mContainer = LayoutInflater.from(context).inflate(R.layout.main_tab, null);
        mMainView = new BrowserWebView(context, null, android.R.attr.webViewStyle, privateBrowsing);
        ((FrameLayout) mContainer.findViewById(R.id.webview_wrapper)).addView(mMainView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        controller.getSettings().startManagingSettings(mMainView.getSettings());
        mMainView.setWebViewClient(mWebViewClient);
        mMainView.setWebChromeClient(mWebChromeClient);
    }

    public WebView getWebView() {
        return mMainView;
    }

    /** The view the screen shows for this tab; it holds the web view in R.id.webview_wrapper. */
    public View getViewContainer() {
        return mContainer;
    }

    public String getUrl() {
        return mMainView.getUrl();
    }

    public String getTitle() {
        return mMainView.getTitle();
    }

    public boolean isPrivateBrowsingEnabled() {
        return mMainView.isPrivateBrowsingEnabled();
    }

    public void loadUrl(String url) {
        mMainView.loadUrl(url);
    }

    public boolean inPageLoad() {
        return mInPageLoad;
    }

    /** The load's progress, 0 to 100. */
    public int getLoadProgress() {
        return mLoadProgress;
    }

    /** The tab's page as the tab overview shows it: keys "currentTitle" and "currentUrl". */
    public Bundle getSavedState() {
        Bundle state = new Bundle();
        state.putString("currentTitle", getTitle());
        state.putString("currentUrl", getUrl());
        return state;
    }

    void pause() {
        mMainView.onPause();
    }

    void resume() {
        mMainView.onResume();
    }

    void destroy() {
        mMainView.destroy();
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mInPageLoad = true;
            mLoadProgress = 0;
            mController.onTabDataChanged(Tab.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mInPageLoad = false;
            if (!isPrivateBrowsingEnabled()) {
                mController.updateVisitedHistory(url, view.getTitle());
            }
            mController.onTabDataChanged(Tab.this);
        }
    };

    private final BrowserWebChromeClient mWebChromeClient = new BrowserWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mLoadProgress = newProgress;
            mController.onProgressChanged(Tab.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mController.onTabDataChanged(Tab.this);
        }
    };
}
