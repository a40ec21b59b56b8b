/*
 * Plays one embedded video snippet, or a list of them in turn, inside a full-screen WebView.
 * onCreate reads an int option from the launching intent. For a single clip it builds a page from
 * one VideoPlayItem; for a list it loads the first item, and each finished page schedules the next
 * item 30 seconds later through a pausable handler. The chrome client sends the web engine's
 * custom-view requests to an overlay on the window decor. The lifecycle callbacks and page
 * callbacks share mActivityPaused and mInPageLoad to decide when WebView timers and the next-clip
 * countdown pause or resume.
 */
package com.htc.sense.browser.htc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.htc.sense.browser.R;
import com.htc.sense.browser.WebViewTimersControl;
import com.htc.sense.browser.htc.util.BrowserConfiguration;
import com.htc.sense.browser.htc.util.WatchLaterManager.VideoPlayItem;

import java.util.ArrayList;

import org.quateza.swe.WebSettings;
import org.quateza.swe.WebView;
import org.quateza.swe.WebViewClient;

public class WatchLaterPlayActivity extends Activity {
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public static final int SingleClip = 0;
    public static final int MultiClip = 1;
    /**
     * Intent extra key whose value must be SingleClip or MultiClip; a missing extra reads as -1,
     * and the activity then finishes.
     */
    public static String Option = "option";
    final String TAG = "WatchLaterPlayActivity";
    Activity mActivity;
    ViewGroup mContentView;
    View mBackgroundView;
    WebView mWebview;
    private Handler mHandler = new Handler();
    private int mActivityWidth;
    private int mActivityHeight;
    private BrowserConfiguration mBrowserConfiguration = null;
    /**
     * Set only in MultiClip mode; it turns on the 30-second scheduling of the next clip after each
     * page finishes.
     */
    private boolean shouldCallNext = false;
    private CustomHandler mNextClipHandler = new CustomHandler();
    private ArrayList<VideoPlayItem> mPlayList = null;
    /**
     * Index of the next clip to load; each play post-increments it, so after the first list page
     * loads it is 1.
     */
    private int mCurrentClip = 0;

    /**
     * A single delayed runnable that can be paused and resumed with its remaining time kept. For
     * example, post 30000 ms, pause 12000 ms later, and remainTime becomes 18000, so resume
     * reposts with 18000.
     */
    private class CustomHandler extends Handler {
        private long targetTime = 0;
        private long remainTime = 0;
        private boolean needExecute = false;

        public boolean postDelayed(long delay) {
            needExecute = true;
            targetTime = System.currentTimeMillis() + delay;
            return super.postDelayed(mNextClipHandlerRun, delay);
        }

        /**
         * Computes what is left and drops the pending run, but leaves needExecute set so resume
         * knows there is still a run to repost.
         */
        public void pause() {
            remainTime = targetTime - System.currentTimeMillis();
            super.removeCallbacks(mNextClipHandlerRun);
        }

        public void resume() {
            if (needExecute) {
                postDelayed(remainTime);
            }
        }

        private Runnable mNextClipHandlerRun = new Runnable() {
            @Override
            public void run() {
                // Cleared before playing so a later resume does not post the same step again.
                needExecute = false;
                remainTime = 0;
                Log.d(TAG, "Now run next clip: " + mCurrentClip);
                playVideoInList(mCurrentClip++);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrowserConfiguration = new BrowserConfiguration(this);

        mActivity = this;
        Intent intent = getIntent();
        if (intent == null) {
            Log.e(TAG, "No video info contained");
            finish();
        } else {
            // A missing extra gives -1, which reaches the default branch and finishes the
            // activity.
            int option = intent.getIntExtra(Option, -1);
            // set content view
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent; the no-title feature above has to be requested before
            // setContentView, because window features can't change after content is set.
            mContentView = (ViewGroup) LayoutInflater.from(this).inflate(
                    R.layout.main_playvideo, null);
            setContentView(mContentView);

            // set full screen flag and layout
            setFullScreen(true);

            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            mActivityWidth = screenSize.x;
            mActivityHeight = screenSize.y;

            // Black cover shown while a page loads and hidden 1 second after it finishes, so the
            // half-rendered embed is not seen.
            mBackgroundView = findViewById(R.id.background);
            mBackgroundView.setBackgroundColor(Color.BLACK);

            // set webview
            mWebview = new WebView (this, null, android.R.attr.webViewStyle, false);
            mWebview.setBackgroundColor(Color.BLACK);
            mWebview.setLongClickable(false);
            mWebview.setHorizontalScrollBarEnabled(false);
            mWebview.setVerticalScrollBarEnabled(false);

            // Fills the parent at position (0,0); index 0 draws the WebView before the layout's
            // existing children.
            AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.MATCH_PARENT,
                    AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
            // add webview to layout
            mContentView.addView(mWebview, 0, lp);
            // The settings object is checked for null before the settings are applied.
            if (mWebview.getSettings() != null) {
                mWebview.getSettings().setLoadWithOverviewMode(true);
                mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
                // enable JavaScript
                mWebview.getSettings().setJavaScriptEnabled(true);
                mWebview.getSettings().setDisplayZoomControls(false);
                mWebview.getSettings().setUseWideViewPort(true);
                mWebview.getSettings().setSupportZoom(false);
                mWebview.getSettings().setBuiltInZoomControls(true);
            }
            // set WebChromeClient
            mWebview.setWebChromeClient(mWebChromeClient);

            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (mBackgroundView != null) {
                        mBackgroundView.setVisibility(View.VISIBLE);
                    }
                    // The loading flag is set before resumeWebViewTimers, whose paused-and-loading
                    // branch lets the page load while the activity is in the background.
                    setLoading(true);
                    if (mActivityPaused)
                        resumeWebViewTimers(mWebview);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d(TAG, "WatchLaterPlayActivity onPageFinished");
                    setLoading(false);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "WatchLaterPlayActivity enterFullScreen");
                            if (mBackgroundView != null) {
                                mBackgroundView.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);

                    // In list mode every finished page starts the 30000 ms countdown. If the
                    // activity is paused, the countdown is paused at once, so onResume reposts it
                    // with about 30000 ms left.
                    if (shouldCallNext) {
                        mNextClipHandler.postDelayed(30000);
                        if (mActivityPaused) {
                            mNextClipHandler.pause();
                        }
                    }
                    // setLoading(false) has already run, so pauseWebViewTimers now really pauses
                    // the timers it left running during the background load.
                    if (mActivityPaused)
                        pauseWebViewTimers(mWebview);
                }
            });
            switch (option) {
                case SingleClip:
                    // Prefers the parcelable item and falls back to building one from the three
                    // string extras.
                    VideoPlayItem playItem = intent.getParcelableExtra("video_item");
                    if (playItem == null) {
                        playItem = new VideoPlayItem(intent.getStringExtra("title"),
                            intent.getStringExtra("decs"), intent.getStringExtra("embed"));
                    }
                    Log.d(TAG, "onCreate: " + playItem.getTitle() + " " + playItem.getEmbedHTML());
                    String content = createPlayHTML(playItem);
                    // The page is loaded from a string with a fixed base URL, so relative URLs in
                    // the embed markup resolve against it.
                    mWebview.loadDataWithBaseURL("http://www.google.com", content, "text/html", "utf-8", null);
                    Log.d(TAG, "Content: " + content);
                    break;
                case MultiClip:
                    // playVideoInList calls mPlayList.size(), so the "video_list" extra has to be
                    // present or that call throws.
                    shouldCallNext = true;
                    mCurrentClip = 0;
                    mPlayList = intent.getParcelableArrayListExtra("video_list");
                    Log.d(TAG, "start play all");
                    playVideoInList(mCurrentClip++);
                    break;
                default:
                    Log.e(TAG, "onCreate: no Option contained request, please use WatchLaterManager.");
                    finish();
            }
        }
    }

    // { web chrome client
    private final org.quateza.swe.WebChromeClient mWebChromeClient = new org.quateza.swe.WebChromeClient() {
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Prints the current call stack to standard error and does not change the flow.
            Thread.dumpStack();
            ((WatchLaterPlayActivity)mActivity).showCustomView(view, mActivity.getRequestedOrientation(), callback);
        }

        // Passes on the orientation the engine asks for; the two-argument overload above keeps the
        // current one.
        @Override
        public void onShowCustomView(View view, int requestedOrientation,
                WebChromeClient.CustomViewCallback callback) {
            ((WatchLaterPlayActivity)mActivity).showCustomView(view, requestedOrientation, callback);
        }

        @Override
        public void onHideCustomView() {
            ((WatchLaterPlayActivity)mActivity).hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {};

        // Inflated on first request and then reused for later requests.
        private View mVideoProgressView = null;
        @Override
        public View getVideoLoadingProgressView() {
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                mVideoProgressView = inflater.inflate(R.layout.specific_video_loading_progress, null);
            }
            return mVideoProgressView;
        }
    };
    // } web chrome client

    // { custom fullscreen impl

    View mCustomView;
    WebChromeClient.CustomViewCallback mCustomViewCallback;
    FrameLayout mFullscreenContainer; // container of mCustomView
    /**
     * Orientation saved by showCustomView and restored by hideCustomView.
     */
    int mOriginalOrientation;
    /**
     * Black container for the full-screen custom view. Its onTouchEvent returns true, so touches
     * stop here and do not reach the content beneath.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    public boolean isCustomViewShowing() {
        return mCustomView != null;
    }

    /**
     * Only one custom view is allowed: a second request gets its callback told at once that it was
     * hidden. Otherwise the view is wrapped in a FullscreenHolder on the decor view, so it covers
     * the whole window, and the requested orientation is applied.
     */
    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        Log.i(TAG, "WatchLaterPlayActivity::showCustomView");
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        mOriginalOrientation = mActivity.getRequestedOrientation();

        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mFullscreenContainer = new FullscreenHolder(this);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
        mCustomView = view;

        setFullScreen(true);
        mCustomViewCallback = callback;
        mActivity.setRequestedOrientation(requestedOrientation);
        // Removing first keeps at most one updateTimer pending; that runnable only logs.
        myHandler.removeCallbacks(updateTimer);
        myHandler.postDelayed(updateTimer, 4000);
    }
    private Handler myHandler = new Handler();
    private Runnable updateTimer = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, TAG + "::updateTimer");
        }
    };

    /**
     * Does nothing when no custom view is shown, so onPause can call it without checking.
     * Otherwise it tells the engine first, then removes the overlay and restores the saved
     * orientation.
     */
    public void hideCustomView() {
        Log.i(TAG, TAG + "::hideCustomView");
        if (mCustomView == null) {
            return;
        }

        mCustomViewCallback.onCustomViewHidden();

        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        mCustomView = null;
        mActivity.setRequestedOrientation(mOriginalOrientation);
    }
    // } custom fullscreen impl

    private String createPlayHTML(VideoPlayItem item) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><body bgcolor=\"black\">");
        sb.append(item.getEmbedHTML());
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * An index out of range only logs. With three items, indexes 0, 1 and 2 load; the fourth
     * countdown calls index 3, no page loads, and no further countdown starts, so the list ends.
     */
    private void playVideoInList(int index) {
        Log.d(TAG, "playVideoInList: " + index + "/" + mPlayList.size());
        if (index >= 0 && index < mPlayList.size()) {
            VideoPlayItem item = mPlayList.get(index);
            String content = createPlayHTML(item);
            mWebview.loadDataWithBaseURL("http://www.google.com", content, "text/html", "utf-8", null);
        } else {
            Log.e(TAG, "out of play list bound.");
        }
    }

    /**
     * Skips pausing while a page is loading and returns false, leaving onPageFinished to pause
     * later. It returns true otherwise, including for a null WebView.
     */
    private boolean pauseWebViewTimers(WebView wv) {
        boolean ret = true;
        Log.i(TAG, "pauseWebViewTimers");
        if (wv != null) {
            if (!isLoad()) {
                WebViewTimersControl.getInstance().onBrowserActivityPause(wv);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Resumes in two cases: in the foreground with no load running, or in the background while a
     * page loads. In the foreground with a page loading neither branch holds, so no call is made.
     */
    private void resumeWebViewTimers(WebView wv) {
        Log.i(TAG, "resumeWebViewTimers");
        if ((!mActivityPaused && !isLoad()) || (mActivityPaused && isLoad())) {
            WebViewTimersControl.getInstance().onBrowserActivityResume(wv);
        }
    }

    /**
     * Starts true so the first onResume runs its body.
     */
    private boolean mActivityPaused = true;
    private boolean mInPageLoad = false;

    private boolean isLoad() {
        return mInPageLoad;
    }

    public void setLoading(boolean status) {
        mInPageLoad = status;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.applyHtcFontscale();
        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window attributes; in the code shown it is only called
     * with true.
     */
    private void setFullScreen(boolean fullscreen) {
        final Window win = getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        findViewById(R.id.activity_layout);
        if (fullscreen) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.recreateIfNecessary();
        }
        Log.i(TAG, "onResume");	     
        // The guard keeps a repeated onResume from resuming the WebView and its timers twice. The
        // countdown resumes only in list mode.
        if (mActivityPaused) {	          
            mActivityPaused = false;
            mWebview.onResume();
            resumeWebViewTimers(mWebview);
            if (shouldCallNext) {
                mNextClipHandler.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
	    Log.i(TAG, "Clio onPause()");
        // Any custom view is closed first, so the decor overlay does not stay when the activity
        // returns.
        if (isCustomViewShowing()) {
            hideCustomView();
        }
        // avoid duplicate call
        if (!mActivityPaused) {
	         mActivityPaused = true;
            mWebview.onPause();
            pauseWebViewTimers(mWebview);
            mNextClipHandler.pause();
        }
    }

    @Override
    protected void onStop() {
	    Log.i(TAG, "Clio onStop()");
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Clio onDestroy()");
        if (mBrowserConfiguration != null) {
            mBrowserConfiguration.release();
            mBrowserConfiguration = null;
        }
        // Pending next-clip runs are dropped before the WebView is destroyed, so none can load
        // into a destroyed view.
        mNextClipHandler.removeCallbacksAndMessages(null);
        // The WebView is detached from the layout before destroy is called, then the references
        // are cleared.
        mContentView.removeAllViews();
        mWebview.destroy();
        mWebview = null;
        mNextClipHandler = null;
        setLoading(false);
    }
}
