package com.htc.sense.browser;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;

import com.htc.sense.browser.htc.bookmarks.HtcBookmarkUtility;

import org.quateza.swe.WebView;
import org.quateza.swe.WebViewClient;

/**
 * One browser tab: its web view, the view that holds it, and what its page reports.
 */
public class Tab {

    /** The site a video id found in the page belongs to (AddVideoWatchLaterPage's "videoIDType"). */
    public enum videoID_Type {
        YOUKU,
        VIMEO
    }

    /** While true no tab takes a screenshot (the tab overview switches tabs behind its effects). */
    public static boolean mbForcePauseAllCapture;

    private final Controller mController;
    private final BrowserWebView mMainView;
    private final View mContainer;
    private int mLoadProgress = 100;
    private boolean mInPageLoad;
    private boolean mDestroyed;
    /** The page as the tab overview shows it: the tab's view drawn at half its size. */
    private Bitmap mCapture;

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
        mMainView.setDownloadListener(mDownloadListener);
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

    /** True while the tab keeps a screenshot of its page. */
    public boolean isCaptured() {
        return mCapture != null;
    }

    /** The screenshot of the tab's page, taken now when the tab keeps none. */
    public Bitmap getScreenshot() {
        if (mCapture == null) {
            capture();
        }
        return mCapture;
    }

    /** Takes the screenshot HtcBookmarkUtility keeps in a file for this tab's web view, if any. */
    public void updateCaptureFromFile() {
        DisplayMetrics dm = mContainer.getResources().getDisplayMetrics();
        Bitmap bm = HtcBookmarkUtility.loadTabScreenshotFromFile(mMainView.hashCode(), getUrl(),
                dm.widthPixels / 2, dm.heightPixels / 2, mContainer.getResources()
                        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (bm != null) {
            mCapture = bm;
        }
    }

    /**
     * Draws the tab's view, at half its size, into its screenshot and tells TabControl. A view not
     * laid out yet (a tab in the background) is laid out at the screen's size first.
     */
    void capture() {
        if (mbForcePauseAllCapture || mDestroyed) {
            return;
        }
        int width = mContainer.getWidth();
        int height = mContainer.getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics dm = mContainer.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
            mContainer.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            mContainer.layout(0, 0, width, height);
        }
        Bitmap bm = Bitmap.createBitmap(Math.max(width / 2, 1), Math.max(height / 2, 1),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        canvas.scale(0.5f, 0.5f);
        mContainer.draw(canvas);
        mCapture = bm;
        mController.getTabControl().onThumbUpdated(this);
    }

    /** The tab leaves the screen: it keeps a screenshot of its page and pauses it. */
    void pause() {
        capture();
        mMainView.onPause();
    }

    void resume() {
        mMainView.onResume();
    }

    void destroy() {
        mDestroyed = true;
        mController.getSettings().stopManagingSettings(mMainView.getSettings());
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
            mController.onPageFinished(url);
            capture();
            if (!isPrivateBrowsingEnabled()) {
                mController.updateVisitedHistory(url, view.getTitle());
            }
            mController.saveRecoveryState();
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

    /** The page's downloads go to the Controller. */
    private final DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            mController.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    };
}
