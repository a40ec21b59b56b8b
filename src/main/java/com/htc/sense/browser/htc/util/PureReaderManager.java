/*
 * Shows a page's extracted article text in a dedicated read-mode WebView laid over the current
 * tab, and grows it page by page. A hidden WebView loads the next-page link, and its HTML comes
 * back through the controller's getHTML into mPureHandler. A PureReaderParser thread then extracts
 * the next contents and link, which the handler appends when the user overscrolls. A third,
 * downloader WebView runs the same fetch-and-parse loop to join several pages into one document
 * for read-later saving or web-archive sharing. State lives in one lazily built instance, and
 * initWebViewsIfNeeded must create the WebViews before anything is loaded into them.
 */
package com.htc.sense.browser.htc.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.htc.app.HtcProgressDialog;
import com.htc.sense.browser.BaseUi;
import com.htc.sense.browser.Browser;
import com.htc.sense.browser.BrowserActivity;
import com.htc.sense.browser.BrowserWebView;
import com.htc.sense.browser.Controller;
import com.htc.sense.browser.PhoneUi;
import com.htc.sense.browser.R;
import com.htc.sense.browser.Tab;
import com.htc.sense.browser.widget.BrowserPopupMenu;
import com.htc.util.res.HtcResUtil;
import com.htc.widget.HtcAlertDialog;
import com.htc.widget.HtcShareViaAdapter;
import com.htc.widget.HtcShareViaDialogOnClickListener;
import com.htc.wrap.android.os.HtcWrapEnvironment;
import com.htc.wrap.android.webkit.HtcWrapWebSettings;
import com.htc.wrap.android.webkit.HtcWrapWebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Also serves as the click listener for the read-mode popup menu, turning the save and share items
 * into controller calls.
 */
public class PureReaderManager implements BrowserPopupMenu.OnMenuItemClickListener {

    /**
     * Handler message codes. RECEIVE_NEXT_PAGE_CONTENTS and
     * RECEIVE_NEXT_PAGE_CONTENTS_VIA_DOWNLOADER carry parser results, RECEIVE_HTML carries raw
     * HTML from getHTML, and RECEIVE_NEXT_PAGE_LINK carries the link found in the first page.
     */
    private static final int MSG_RECEIVE_NEXT_PAGE_CONTENTS = 9000;
    private static final int MSG_SET_PROGRESS_ICON = 9001;
    private static final int MSG_RECEIVE_NEXT_PAGE_CONTENTS_VIA_DOWNLOADER = 9002;
    private static final int MSG_WEB_ARCHIVE_SAVED = 9003;
	private static final int MSG_RECEIVE_HTML = 9004;
	private static final int MSG_RECEIVE_NEXT_PAGE_LINK = 9005;
    /**
     * Used in onOverScrolled as scrollY + 100 >= 0, so a pull of more than 100 pixels above the
     * top (scrollY = -150 gives -50) does not start loading the next page.
     */
    private static final int OVERSCROLL_LOAD_NEXT_PAGE_THRESHOLD = 100;
    private static final String FONT_SIZE = "18px";
    public static final int INITIAL_SCALE = 125;
    private static final String LINE_HEIGHT = "1.48";
    private static final String BODY_WIDTH = "95%";
    private static final String IMAGE_MAX_WIDTH = "70%";
    private static final String IMAGE_MAX_HEIGHT_PORTRAIT = "50%";
    private static final String IMAGE_MAX_HEIGHT_LANDSCAPE = "70%";
    /**
     * Calls the helper defined in HTML_HEADER_JS, so these only work on pages built by
     * createHtmlWithPureContent with JavaScript enabled.
     */
    public static final String HTML_IMAGE_MAX_HEIGHT_PORTRAIT_JS = "javascript:htc_pure_reader_set_image_max_height('" + IMAGE_MAX_HEIGHT_PORTRAIT + "')";
    public static final String HTML_IMAGE_MAX_HEIGHT_LANDSCAPE_JS = "javascript:htc_pure_reader_set_image_max_height('" + IMAGE_MAX_HEIGHT_LANDSCAPE + "')";
    /**
     * Removes the loading footer, whose div carries the id htc_pure_reader_div set in
     * HTML_LOADING_FOOTER_STATIC.
     */
    private static final String HTML_REMOVE_ELEMENT_JS = "javascript:htc_pure_reader_remove_element_by_id('htc_pure_reader_div')";
    /**
     * Script put into every generated page's head. It can remove an element by id, and it can find
     * a CSS rule by selector text by scanning each stylesheet until the first missing rule index.
     * If the rule is absent it inserts an empty one into the first stylesheet, and it can set
     * max-height on the img rule, with any script error swallowed.
     */
    private static final String HTML_HEADER_JS =
    		"<script type=\"text/javascript\">"
            + "function htc_pure_reader_remove_element_by_id(id) {"
            + "var tmpElement=document.getElementById(id);"
            + "if(tmpElement!==null)" + "{" 
            + "tmpElement.parentNode.removeChild(tmpElement);" 
            + "}" + "} "
            
            + "function htc_pure_reader_get_css_rule(ruleName) {"
            + "ruleName=ruleName.toLowerCase();"
            + "if (document.styleSheets) {" 
            + "for (var i=0; i<document.styleSheets.length; i++) {"
            + "var styleSheet=document.styleSheets[i];"
            + "var j=0;" 
            + "var cssRule=false;" 
            + "do {" 
            + "if (styleSheet.cssRules) {" 
            + "cssRule = styleSheet.cssRules[j];" 
            + "} else {" 
            + "cssRule = styleSheet.rules[j];" 
            + "}"
            + "if (cssRule)  {" 
            + "if (cssRule.selectorText.toLowerCase()==ruleName) {"
            + "return cssRule;" 
            + "}" 
            + "}" 
            + "j++;" 
            + "} while (cssRule)"
            + "}" 
            + "}"
            + "return false;" 
            + "} " 
            
            + "function htc_pure_reader_add_css_rule(ruleName) {"
            + "if (document.styleSheets) {"
            + "if (!htc_pure_reader_get_css_rule(ruleName)) {"
            + "if (document.styleSheets[0].addRule) {" 
            + "document.styleSheets[0].addRule(ruleName, null,0);" 
            + "} else {" 
            + "document.styleSheets[0].insertRule(ruleName+' { }', 0);" 
            + "}" 
            + "}" 
            + "}" 
            + "return htc_pure_reader_get_css_rule(ruleName);" 
            + "} " 
            
            + "function htc_pure_reader_set_image_max_height(maxHeight) {"
            + "try {"
            + "var newStyle = htc_pure_reader_add_css_rule('img');"
            + "newStyle.style.maxHeight = maxHeight;" 
            + "} catch (err) {}" 
            + "}"
            + "</script>"
    		;
    
    /**
     * Opening tag of the loading footer. The constructor completes it with the localized loading
     * text and the closing tag.
     */
    private static final String HTML_LOADING_FOOTER_STATIC =
    		"<div class=footer id=htc_pure_reader_div>";
    /**
     * Upper-cased localized loading text shown inside the footer while the next page is fetched.
     */
    private String mLoading;
    /**
     * Full footer markup, built once per instance in the constructor because it needs the
     * activity's resources.
     */
    private String HTML_LOADING_FOOTER = "";
    private static final String HTML_LOADING_FOOTER_CONST = "</div>";
    /**
     * Page limit for downloads, checked against mDownloadCurrentPage after it is pre-incremented.
     * Pages 2 through 7 are appended, and when the counter reaches 8 that page is dropped and the
     * archive is built, so at most seven pages are saved.
     */
    private static final int MAX_LATER_PAGE_COUNT = 7;
    private static PureReaderManager sInstance;

    /**
     * Guards initWebViewsIfNeeded so the three WebViews and the fake view are built only once per
     * instance.
     */
    private boolean mWebViewInit = false;
    /**
     * Link of the page after the last one parsed for the visible view. An empty value means no
     * further page is known.
     */
    private String mNextLink = "";
    /**
     * Wrapped HTML of the prefetched next page, waiting to be appended on overscroll. It is
     * emptied once appended.
     */
    private String mNextContents = "";
    /**
     * URL whose contents are loaded in mVisible. loadAndShowCurrentUrl compares it
     * case-insensitively to skip a reload, and reset and forceReloadNextTime clear it to force
     * one.
     */
    private String mLastUrl = "";
    /**
     * Set when an overscroll asked for more content. It keeps further overscrolls from acting
     * again and tells the handler to append newly parsed contents at once and remove the footer.
     */
    private boolean mUserWantsMore = false;
    /**
     * Marks the hidden view's last load as failed. reset also sets it so that a hidden load
     * finishing afterwards is discarded, and the visible view's onPageFinished clears it.
     */
    private boolean mNetworkError = false;
    private boolean mDownloadNetworkError = false;
    /**
     * Page number of the last page parsed for the visible view. Page 1 is the article itself.
     */
    private int mCurrentPage = 1;
    /**
     * Download state: the article URL used as base, the HTML gathered so far, the next link to
     * fetch and the page counter, all cleared by resetDownload.
     */
    private String mDownloadUrl = "";
    private String mDownloadedContents = "";
    private String mDownloadNextLink = "";
    private int mDownloadCurrentPage = 1;
    /**
     * True from the start of a multi-page download until resetDownload. While set, saveWebArchive
     * only shows a not-finished dialog.
     */
    private boolean mDownloading = false;
    /**
     * Set once the combined HTML is loaded into mDownloader, so its next onPageFinished saves the
     * page instead of parsing it.
     */
    private boolean mArchiving = false;
    /** Decide if need to show quick control */
    private boolean mHasQuickControl = false;
    
    /**
     * Thumbnail taken from the visible view when the download starts, and passed to
     * saveWebViewToReadLater when the archive is saved.
     */
    private Bitmap mDownloadScreenshot = null;
    
    /**
     * Whether mVisible is currently attached through show. It keeps show and hide from attaching
     * or detaching twice.
     */
    private boolean mIsShowing = false;
    
    /** NOTE: Due to the image callback and measure, 
     *  we need to avoid triggering auto load by mistake.
     *  Set the true if in detail reader mode and get a 
     *  new layout. 
     *  After the picture returns, invalidate this flag.
     */
    private boolean mWaitPictureAfterFirstLayout = false;
    /**
     * True between a real page start in mVisible and its first picture after layout. getIsLoading
     * reports it.
     */
    private boolean mVisibleWebViewIsLoading = false;
    /**
     * Held weakly so the manager does not keep a dialog alive. Before a new dialog is shown, the
     * old one is dismissed.
     */
    private WeakReference<HtcAlertDialog> mDialog;
    private VisibleWebView mVisible;
    private HtcWrapWebView mInvisible;
    private HtcWrapWebView mDownloader;
    /**
     * Message from the caller of saveWebArchive. When it is non-null, the finished download is
     * shared as a web archive instead of saved for read-later.
     */
    private Message mDownloadCallback;
    private HtcProgressDialog mProgressDialog;
    /**
     * Plain white view that attachFakeView places inside the visible WebView below the title bar.
     * show and hide detach it.
     */
    private View mFakeView;
    private boolean mResumeWebKitDraw = false;
    /**
     * Set by loadAndShowTitleOnly and cleared by loadAndShowCurrentUrl. isContentValid returns its
     * negation.
     */
    private boolean mInvalidContent = false;

    private BrowserActivity mActivity;
    private Controller mController;
    private BaseUi mBaseUi;
    private PureReaderUrlDBHelper mUrlDBHelper;

    /**
     * Lazily creates the shared instance. The constructor reads BrowserActivity.getInstance(), so
     * the activity must exist on the first call.
     */
    public static PureReaderManager getInstance() {
        if (sInstance == null) {
            sInstance = new PureReaderManager();
        }
        return sInstance;
    }

    /**
     * Binds to the current activity, its controller and UI. The bindings stay fixed until
     * forceClearInstance lets a new instance be built.
     */
    private PureReaderManager() {
        mActivity = BrowserActivity.getInstance();
        mController = mActivity.getController();
        mBaseUi = (BaseUi)mController.getUi();
        mUrlDBHelper = new PureReaderUrlDBHelper(mActivity);
        
        mLoading = mActivity.getResources().getString(R.string.title_bar_loading);
        mLoading = HtcResUtil.toUpperCase(mActivity, mLoading);
        HTML_LOADING_FOOTER = HTML_LOADING_FOOTER_STATIC + mLoading + HTML_LOADING_FOOTER_CONST;
    }

    /**
     * Shows read mode for the current tab. It returns without doing anything when there is no tab,
     * when read mode is already showing and smart read mode is off, or when the tab has no
     * extracted contents.
     */
    public void loadAndShowCurrentUrl() {
        Tab current = mController.getTabControl().getCurrentTab();
        if (current == null) return;
        boolean enableSmartReadMode = mController.getSettings().getEnableSmartReadMode();

        if (enableSmartReadMode || !current.isPureReaderShowing()) {
            if (current.getPureReaderContents().length() == 0) return;

            mInvalidContent = false;
            
            // Same URL as last time means mVisible already holds this article, so only the
            // progress icon is hidden and the page and next-link state are kept.
            if (!mLastUrl.isEmpty() && mLastUrl.equalsIgnoreCase(current.getUrl())) {
                // Reuse cached contents.
                BaseUi baseUi = (BaseUi) BrowserActivity.getInstance().getController().getUi();
                baseUi.setPureReaderProgressVisible(false);
            } else {
                BaseUi baseUi = (BaseUi) BrowserActivity.getInstance().getController().getUi();
                baseUi.setPureReaderProgressVisible(true);
    
                mWaitPictureAfterFirstLayout = false;
                // reset stops both views and clears mLastUrl and the next-page state, so it must
                // run before mLastUrl is set below.
                reset();
                initWebViewsIfNeeded();
                int orientation = mActivity.getResources().getConfiguration().orientation;
                loadPureContentInWebView(mVisible, current.getUrl(), current.getWebView().getTitle(), current.getPureReaderContents(), orientation);
                mLastUrl = current.getUrl();
                mCurrentPage = 1;
                
                // The first page's next link is parsed from the tab's stored document only once
                // per tab. The result arrives as MSG_RECEIVE_NEXT_PAGE_LINK and sets mNextLink.
                if (!current.mNextPageParsed) {
	                // Parse the next page link for the visible webview in a background thread.
                	if (mController.mPureReaderParser != null && !mController.mPureReaderParser.isCancelled()) {
	                	Log.i("PRMLOG", "[ReadMode] PureReaderManager.loadAndShowCurrentUrl cancel Parser#" + mController.mPureReaderParser.hashCode() + " before starting a new one.");		
                		mController.mPureReaderParser.cancel();
                	}
	                Message msg = mPureHandler.obtainMessage(MSG_RECEIVE_NEXT_PAGE_LINK);
	                mController.mPureReaderParser = new PureReaderParser(current.mJSOUPDocument, mLastUrl, 1, msg);
	            	new Thread(mController.mPureReaderParser).start();
                }
            } 
            show();
        }
    }
    
    /**
     * Replaces the read-mode page with one that holds only the title and marks the content
     * invalid. It expects a current tab and WebViews that were already created, because it neither
     * checks nor creates them.
     */
    public void loadAndShowTitleOnly() {
        mInvalidContent = true;
        
        Tab current = mController.getTabControl().getCurrentTab();
        int orientation = mActivity.getResources().getConfiguration().orientation;
        loadPureContentInWebView(mVisible, current.getUrl(), current.getWebView().getTitle(), "", orientation);
    }
    
    /**
     * init all the webviews if it has not been init before
     */
    void initWebViewsIfNeeded() {
        if (!mWebViewInit) {
            mWebViewInit = true;
            mVisible = new VisibleWebView(mActivity);
            // The visible view runs JavaScript, which the helpers in HTML_HEADER_JS need, and it
            // zooms with built-in controls hidden.
            mVisible.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mVisible.setWebChromeClient(new WebChromeClient());
            mVisible.setWebViewClient(new VisibleWebViewClient());
            mVisible.getSettings().setJavaScriptEnabled(true);
            mVisible.getSettings().setDisplayZoomControls(false);
            mVisible.getSettings().setSupportZoom(true);
            mVisible.getSettings().setBuiltInZoomControls(true);

            /* Support animated GIFs */
            HtcWrapWebSettings.setIsEnableGifAnimation(mVisible.getSettings(), true);
            mVisible.setPureZoomMode(true);
            // overscroll-bounce
            mVisible.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            // web selection type: 1 on tablets, 2 otherwise
            if (!Browser.getIsKikinEnabled()) {
                HtcWrapWebSettings.setWebSelectionType(mVisible.getSettings(), BrowserActivity.isTablet(mActivity) ? 1 : 2);
            }

            // The hidden view only loads next pages so that getHTML can read them. It runs no
            // scripts and renders in software.
            mInvisible = new HtcWrapWebView(mActivity);
            mInvisible.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mInvisible.setWebChromeClient(new WebChromeClient());
            mInvisible.setWebViewClient(new InvisibleWebViewClient());
            mInvisible.getSettings().setJavaScriptEnabled(false);
            mInvisible.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Same setup as the hidden view, but its client drives the download loop and the final
            // save.
            mDownloader = new HtcWrapWebView(mActivity);
            mDownloader.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mDownloader.setWebChromeClient(new WebChromeClient());
            mDownloader.setWebViewClient(new DownloadWebViewClient());
            mDownloader.getSettings().setJavaScriptEnabled(false);
            mDownloader.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            
            mFakeView = new View(mActivity);
            mFakeView.setBackgroundColor(Color.WHITE);
        }
    }
    
    /**
     * Builds the complete read-mode page. The title is HTML-encoded and used both as the document
     * title and as the h1, while contents are inserted as given. The style and helper script are
     * placed in the head, and everything is wrapped in the htc_pure_reader div.
     */
    public static String createHtmlWithPureContent(String title, String contents, boolean isPortrait) {
    	// treat a null title as empty
    	if (title == null) {
    		title = "";
    	}
    	title = TextUtils.htmlEncode(title);
        String baseHTML = new StringBuilder()
        .append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf8\">")
        .append(ENABLE_ADDR_DETECTION ? "" : "<meta name=\"format-detection\" content=\"telephone=no\"><meta name=\"format-detection\" content=\"address=no\">")
        .append("<style type=\"text/css\">")
        .append(getStyle(isPortrait))
        .append("</style>")
        .append(HTML_HEADER_JS)
        .append("<title>")
        .append(title)
        .append("</title></head>")
        .append("<body><div id=htc_pure_reader><h1>")
        .append(title)
        .append("</h1>")
        .append(contents)
        .append("</div></body></html>")
        .toString();
        return baseHTML;
    }
    
    /**
     * Read only when a page is built at runtime, after class initialization has run.
     */
    private static boolean ENABLE_ADDR_DETECTION = Build.VERSION.SDK_INT >= 16;
    /**
     * The article URL serves as both base URL and history URL, so relative links and images in the
     * extracted contents resolve against the original site.
     */
    public static void loadPureContentInWebView(WebView target, String url, String title, String contents, int orientation) {
        String html = createHtmlWithPureContent(title, contents, Configuration.ORIENTATION_PORTRAIT == orientation);
        target.loadDataWithBaseURL(url, html, "text/html", "utf-8", url);
    }
    
    /**
     * Starts saving the current article. With no next-page link and no callback, the visible view
     * is saved at once. With a next link, the downloader first collects the following pages. With
     * a callback and no next link, only the callback is stored.
     */
    public void saveWebArchive(Tab tab, Message callback) {
        if (mDownloading) {
            if (mDialog != null && mDialog.get() != null) {
                ((HtcAlertDialog)mDialog.get()).dismiss();
            }
            
            // A download is already running, so an older dialog is replaced by one saying the save
            // is not finished.
            HtcAlertDialog dialog = new HtcAlertDialog.Builder(mActivity)
            .setTitle(33817179)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage(R.string.webarchive_not_finished)
            .setPositiveButton(33816913, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
    
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only the dialog still referenced is cleared, so dismissing an older dialog
                    // does not drop a newer one.
                    if (mDialog != null && dialog == mDialog.get()) {
                        mDialog = null;
                    }
                }
            });
            dialog.show();
            mDialog = new WeakReference<HtcAlertDialog>(dialog);
        } else {
            mDownloadCallback = callback;
            if (tab.getPureReaderNextLink().isEmpty()) {
                if (callback == null) {
                    if (!mController.saveWebViewToReadLater(mVisible, null, true, tab)) {
                        //Fail to save webview, change download flag back.
                        tab.setPureReaderDownloading(false);
                    }
                    dismissProgressDialog();
                }
            } else {
                int imageWidth = Controller.getDesiredThumbnailWidth(mActivity);
                int imageHeight = Controller.getDesiredThumbnailHeight(mActivity);
                // The thumbnail is taken now from the on-screen view, because the downloader
                // renders off screen.
                mDownloadScreenshot = Controller.createScreenshot(mVisible, imageWidth, imageHeight);
                boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == mActivity.getResources().getConfiguration().orientation;
                // The first page's HTML is built from the tab's contents, and later pages are
                // appended to it in the handler.
                mDownloadedContents = createHtmlWithPureContent(tab.getTitle(), tab.getPureReaderContents(), isPortrait);
                mDownloading = true;
                mDownloadUrl = tab.getUrl();
                mDownloadNextLink = tab.getPureReaderNextLink();
                mDownloadCurrentPage = 1;
                mDownloadNetworkError = false;
                // Starts the loop: DownloadWebViewClient.onPageFinished asks for this page's HTML
                // with arg1 = 1, and the handler parses it and appends the result.
                mDownloader.loadUrl(mDownloadNextLink);
            }
        }
    }    
    
    /**
     * save web archive
     *
     * @param context context
     * @param packageName package name of the target app
     * @param webview web view
     * @param handler handler that runs the share step once the archive is saved
     */
    public static void saveWebArchive(final Context context, final String packageName, final WebView webview, final Handler handler) {
        // Writes the WebView's page to Downloads/webarchive on external storage. When the file
        // exists and is non-empty, a share intent with the file URI, URL and title is sent to the
        // given package on the handler's thread. On any storage failure it shows a toast and
        // clears the current tab's downloading flag.
        String extStorageState = Environment.getExternalStorageState();
        Tab tab = BrowserActivity.getInstance().getController().getTabControl().getCurrentTab();
        if (!Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            Toast.makeText(context, R.string.webarchive_failed, Toast.LENGTH_SHORT).show();
            tab.setPureReaderDownloading(false);
        } else {
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "webarchive" + File.separator;
            File file = new File(savePath);
            if (!file.exists() && !file.mkdirs()) {
                Toast.makeText(context, R.string.webarchive_failed, Toast.LENGTH_SHORT).show();
                tab.setPureReaderDownloading(false);
            } else {
                // The file name comes from the WebView's hash code, so repeated saves of the same
                // view write the same file.
                final String fileName = savePath + webview.hashCode() + ".webarchivexml";
                webview.saveWebArchive(fileName, false, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        // The callback receives the saved path, or null when saving failed, and
                        // only a real, non-empty file is shared.
                        if (value != null) {
                            File file = new File(value);
                            long fileSize = file.length();
                            if (file.exists() && fileSize > 0 && handler != null) {
                                // A message built with a Runnable runs that Runnable on the
                                // handler's thread rather than going through handleMessage.
                                Message.obtain(handler, new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = webview.getUrl();
                                        String title = webview.getTitle();
                                        Intent intent = new Intent("com.htc.intent.action.SHARE_WEBARCHIVE");
                                        intent.setPackage(packageName);
                                        intent.putExtra(Intent.EXTRA_TEXT, url);
                                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                                        intent.setDataAndType(Uri.parse("file://" + value), "application/x-webarchive-xml");
                                        intent.putExtra("url", url);
                                        try {
                                            context.startActivity(intent);
                                        } catch (ActivityNotFoundException ex) {
                                            // ignore
                                        }
                                    }
                                }).sendToTarget();
                            }
                        }
                    }
                });
            }
        }
    }
    
    public BrowserWebView getWebView() {
        return mVisible;
    }
    
    /**
     * Drops all next-page state and stops loading, then detaches the view.
     */
    public void hideAndStopLoading() {
        reset();
        hide();
    }
    
    /**
     * Detaches mVisible and the fake view from their parents, restores quick controls if show
     * turned them off, and brings back the normal title bar. Nothing happens when the view was
     * never created or is not showing.
     */
    public void hide() {
        if (mVisible == null) return;
        if (mIsShowing) {
            mIsShowing = false;
            if (mVisible.getParent() != null) {
                mVisible.setTitleBar(null);
                ViewGroup parent = (ViewGroup) mVisible.getParent();
                parent.removeView(mVisible);
                
                if (mFakeView != null && mFakeView.getParent() != null) {
                    parent = (ViewGroup) mFakeView.getParent();
                    parent.removeView(mFakeView);
                } 
            }
            if (mHasQuickControl) {
                mHasQuickControl = false;
                mBaseUi.setUseQuickControls(true);
            }
            mBaseUi.switchToNormalTitleBar();
        }
    }

    /**
     * Puts mVisible into the current tab's webview wrapper with the UI's title bar. Quick controls
     * are turned off while read mode shows, and mHasQuickControl records this so hide can turn
     * them back on.
     */
    public void show() {
        if (!mIsShowing) {
            mIsShowing = true;
            
        	// mIsShowing is already true at this point, so a missing tab leaves the manager marked
        	// as showing with nothing attached.
        	if (mController.getTabControl() == null || mController.getTabControl().getCurrentTab() == null) return;
        	Tab tab = mController.getTabControl().getCurrentTab();

            mWaitPictureAfterFirstLayout = false;
    		if (mBaseUi.mUseQuickControls) {
                mHasQuickControl = true;
    			mBaseUi.setUseQuickControls(false);
    		}
    		initWebViewsIfNeeded();
            if (mBaseUi instanceof PhoneUi) {
                ((PhoneUi)mBaseUi).hideTitleBarForReadMode();
            }
            
            // The fake view may still be inside the previous visible view, so it is detached
            // before mVisible is attached again.
            if (mFakeView != null && mFakeView.getParent() != null) {
                final ViewGroup parent = (ViewGroup) mFakeView.getParent();
                parent.removeView(mFakeView);
            }
            // add the read mode webview to the tab's webview wrapper
            FrameLayout vertical = (FrameLayout)tab.getViewContainer().findViewById(R.id.webview_wrapper);
            vertical.addView(mVisible);
            mVisible.setTitleBar(mBaseUi.getTitleBar());
        }
    }
    
    /**
     * Appends the prefetched page, clears it so it is not appended twice, and then removes the
     * loading footer if one was inserted.
     */
    private void appendContentsToVisibleWebView() {
        mVisible.insertHtmlToTheEnd(mNextContents);
        mNextContents = "";
        mVisible.loadUrl(HTML_REMOVE_ELEMENT_JS);
    }
    
    /**
     * Blocking save dialog. It cannot be cancelled, and its key listener consumes every key
     * including back, so the only way out is the button, which stops the download through
     * resetDownload.
     */
    public void showProgressDialog() {
        mProgressDialog = new HtcProgressDialog(mActivity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(mActivity.getResources().getText(R.string.webarchive_saving));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // disable hardware buttons, so cannot be dismissed
                return (true);
            }
        });
        mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, mActivity.getResources().getText(33817174),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    resetDownload();
                }
            }
        );
        mProgressDialog.show();
    }
    
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    
    /**
     * Drives the download loop. Each finished page is handed to the parser until mArchiving is
     * set, and then the combined page is saved.
     */
    private class DownloadWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag is checked in onPageFinished, which ends the download. The handler clears
            // it before each new load.
            mDownloadNetworkError = true;
            Toast.makeText(mActivity, 33817319, Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
        	// Uses whichever tab is current when the page finishes, not necessarily the tab that
        	// started the download.
        	Tab tab = mController.getTabControl().getCurrentTab();
        	if (mDownloadNetworkError) {
        	    resetDownload();
        	    tab.setPureReaderDownloading(false);
                return;
            }
            if (!mArchiving) {
                // arg1 = 1 routes the HTML to the downloader branch of MSG_RECEIVE_HTML.
                Message msg = mPureHandler.obtainMessage(MSG_RECEIVE_HTML, 1, 0, null);
                mController.getHTML(view, msg);
            } else {
                // Without a caller's message the combined page goes to read-later with the
                // screenshot taken at the start. Otherwise it is written as a web archive and
                // shared.
                if (mDownloadCallback == null) {
                    if (!mController.saveWebViewToReadLater(view, mDownloadScreenshot, true, tab)) {
                        //Fail to save webview, change download flag back.
                        tab.setPureReaderDownloading(false);
                    }
                    resetDownload();
                } else {
                    saveWebArchive(mActivity, "", view, mPureHandler);
                }
            }
        }
    }
    
    /**
     * Drives prefetching for the visible view. A finished hidden page is fetched with arg1 = 0 so
     * that the handler parses it for appending.
     */
    private class InvisibleWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            mNetworkError = true;
            Toast.makeText(mActivity, 33817319, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A failed load, or one finishing after reset set the flag, clears the next-page state
            // instead of being parsed.
            if (mNetworkError) {
                reset();
                return;
            } else {
        		Message msg = mPureHandler.obtainMessage(MSG_RECEIVE_HTML, 0, 0, null);
        		mController.getHTML(view, msg);
            }
        }
    }
    
    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    
    private class VisibleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean finished = mController.shouldOverrideUrlLoading(mController.getTabControl().getCurrentTab(),
                    mController.getTabControl().getCurrentTab().getWebView(), url);

            if (!finished) {
                // Support smart open/switch when Read Mode is disabled.
                if (!mController.getSettings().getEnableSmartReadMode()) {
                    mController.getTabControl().getCurrentTab().getWebView().loadUrl(url);
                } else {
                    // Prompt before opening one more tab when the tab limit is reached.
                    if (mController.getSettings().getEnableMaximumPrompt() && !mController.getTabControl().canCreateNewTab()) {
                        final String sameUrl = url;
                        ((PhoneUi)mBaseUi).showMaxTabDialog(new BaseUi.MaxTabCallback() {
                            @Override
                            public void onReceiveOK() {
                                Tab current = mController.getCurrentTab();
                                Tab leaf = mController.openTab(sameUrl, false, true, false);
                                mController.addChildPage(current, leaf);
                            }
                            @Override
                            public void onReceiveCancel() {
                                // Do nothing.
                            }
                        });
                    } else {
                        // Open the link as a child page of the current tab.
	                    	Tab current = mController.getCurrentTab();
	                    	Tab leaf = mController.openTab(url, false, true, false);
	                    	mController.addChildPage(current, leaf);
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// about:blank (from clearView) and javascript: URLs (helper calls) are skipped, so
        	// they neither show the progress icon nor arm the first-layout wait.
        	if (!url.equalsIgnoreCase("about:blank") && !url.startsWith("javascript")) {
                BaseUi baseUi = (BaseUi)BrowserActivity.getInstance().getController().getUi();
                baseUi.setPureReaderProgressVisible(true);
	        	mWaitPictureAfterFirstLayout = true;
	            mVisibleWebViewIsLoading = true;
	        }
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            // Clearing the flag here undoes the one set by reset, so later hidden loads are parsed
            // again.
            mNetworkError = false;
            // Once the article has loaded, prefetching of the next page starts in the hidden view.
            // If the link has not been parsed yet, nothing is prefetched here.
            if (!url.equalsIgnoreCase("about:blank") && mNextLink != null && mNextLink.length() > 0) {
                Log.i("PRMLOG", "[ReadMode] mVisible.onPageFinished: Try to load next link #" + mNextLink);
                mInvisible.loadUrl(mNextLink);
            } 
        }
    }

    /**
     * Read-mode WebView that loads more content on overscroll and hides the progress icon after
     * the first picture.
     */
    private class VisibleWebView extends BrowserWebView {

        public VisibleWebView(Context context) {
            super(context);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            // Acts once per request, while mUserWantsMore is false and either a prefetched page or
            // a link to fetch exists.
            if (scrollY + OVERSCROLL_LOAD_NEXT_PAGE_THRESHOLD >= 0
                    && !mUserWantsMore && (mNextContents.length() != 0 || mNextLink.length() != 0)) {
                mUserWantsMore = true;
                // Offline, a dialog offers the system settings screen. mUserWantsMore stays set,
                // so later overscrolls do nothing until the flag is cleared.
                if (!isOnline(mActivity)) {
                    if (mDialog != null && mDialog.get() != null) {
                        ((HtcAlertDialog)mDialog.get()).dismiss();
                    }
                    HtcAlertDialog dialog = new HtcAlertDialog.Builder(mActivity)
                    .setTitle(33816951)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(33817319)
                    .setPositiveButton(33817175, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent settings = new Intent(Intent.ACTION_MAIN);
                            settings.setClassName("com.android.settings", "com.android.settings.Settings");
                            try {
                                mActivity.startActivity(settings);
                            } catch (ActivityNotFoundException e) {
                                // ignore
                            }
                        }
                    }).setNegativeButton(33817174, null).create();
                    dialog.setOnDismissListener(mDialogListener);
                    dialog.show();
                    mDialog = new WeakReference<HtcAlertDialog>(dialog);
                } else {
                    // A prefetched page is appended at once. If another link exists it is loaded
                    // too, and since mUserWantsMore stays set, the handler appends that page as
                    // soon as it is parsed.
                    if (mNextContents.length() > 0) {
                        appendContentsToVisibleWebView();
                        if (mNextLink.length() > 0) {
                            mPureHandler.sendEmptyMessage(MSG_SET_PROGRESS_ICON);
                            // preload the next page in the invisible WebView
                            mInvisible.loadUrl(mNextLink);
                        }
                    }
                    else {
                        // Nothing is ready yet, so a loading footer is shown until the handler
                        // appends contents or learns there are none. A failed earlier fetch is
                        // retried here.
                        mVisible.insertHtmlToTheEnd(HTML_LOADING_FOOTER);
                        mPureHandler.sendEmptyMessage(MSG_SET_PROGRESS_ICON);
                        if (mNetworkError) {
                            mNetworkError = false;
                            mInvisible.loadUrl(mNextLink);
                        }
                    }
                }
            }
        }

        @Override
        protected void onHyperlinkClicked() {
        }

        @Override
        protected void onNewPictureAfterFirstLayout() {
            // Only the first picture after a real page start counts. Later pictures, such as image
            // callbacks, must not hide the icon again or trigger auto loading.
            if (mWaitPictureAfterFirstLayout) {
                mWaitPictureAfterFirstLayout = false;

    			/* Set the loading icon to invisible. */
	   			Log.i("PRMLOG", "[ReadMode] PureReaderManager.onNewPictureAfterFirstLayout hide progress icon.");
	   			BaseUi baseUi = (BaseUi) BrowserActivity.getInstance().getController().getUi();
	   			baseUi.setPureReaderProgressVisible(false);
	   			mVisibleWebViewIsLoading = false;
            }
        }
    }

    /**
     * Runs on the thread that creates the manager. All parser results and getHTML replies pass
     * through it, so the shared state is changed in one place.
     */
    private Handler mPureHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECEIVE_NEXT_PAGE_CONTENTS:
                    // Parser result: index 0 holds the page contents, and the optional index 1
                    // holds the following link. A null or empty list ends the chain, and any
                    // footer shown for a waiting user is removed.
                    ArrayList<Object> contentsAndLink = (ArrayList<Object>) msg.obj;
                    if (contentsAndLink == null || contentsAndLink.size() <= 0) {
                        mNextLink = "";
                        mNextContents = "";
                        if (mUserWantsMore && mVisible != null) {
                            mUserWantsMore = false;
                            mVisible.loadUrl(HTML_REMOVE_ELEMENT_JS);
                        }
                        break;
                    }
            	    mNextLink = contentsAndLink.size() > 1 ? (String) contentsAndLink.get(1) : "";
                    mNextContents = "<div id=htc_pure_reader><hr>" + contentsAndLink.get(0) + "</div id=htc_pure_reader>";
                    if (mUserWantsMore) {
                        mUserWantsMore = false;
                        appendContentsToVisibleWebView();
                        if (mNextLink.length() > 0) {
                            mInvisible.loadUrl(mNextLink);
                        }
                    }
                    break;
                case MSG_RECEIVE_NEXT_PAGE_CONTENTS_VIA_DOWNLOADER:
                    ArrayList<Object> downloadedContentsAndLink = (ArrayList<Object>) msg.obj;
                    // Downloader result. The loop ends and the joined HTML is loaded for saving
                    // when the list is empty or the page counter has passed MAX_LATER_PAGE_COUNT.
                    mDownloadNextLink = downloadedContentsAndLink.size() > 1 ? (String) downloadedContentsAndLink.get(1) : "";
                    if (downloadedContentsAndLink.size() <= 0 || mDownloadCurrentPage > MAX_LATER_PAGE_COUNT) {
                        // no contents any more or reach max page limition, archive
                        mArchiving = true;
                        mDownloadNetworkError = false;
                        mDownloader.loadDataWithBaseURL(mDownloadUrl, mDownloadedContents, "text/html", "utf-8", mDownloadUrl);
                        break;
                    }
                    String contents = (String) downloadedContentsAndLink.get(0);
                    if (contents != null && contents.length() > 0) {
                        mDownloadedContents += "<div id=htc_pure_reader><hr>" + contents + "</div id=htc_pure_reader>";
                    }
                    // A page with no following link is the last one, so the joined document is
                    // archived now.
                    if (mDownloadNextLink == null || mDownloadNextLink.length() <= 0) {
                        // next page link is null or empty, archive
                        mArchiving = true;
                        mDownloadNetworkError = false;
                        mDownloader.loadDataWithBaseURL(mDownloadUrl, mDownloadedContents, "text/html", "utf-8", mDownloadUrl);
                        break;
                    }    
                    // still have next page to parse, continue
                    mDownloadNetworkError = false;
                    mDownloader.loadUrl(mDownloadNextLink);
                    break;
                case MSG_WEB_ARCHIVE_SAVED:
                    // Hands the saved result to the caller's message and clears the download
                    // state.
                    if (mDownloadCallback != null) {
                        mDownloadCallback.obj = msg.obj;
                        mDownloadCallback.sendToTarget();
                    }
                    resetDownload();
                    break;
                case MSG_RECEIVE_HTML:
            	    String html = (String) msg.obj;
					// arg1 = 0 comes from the hidden view and 1 from the downloader, and it
					// selects the reply code, URL and page counter used below. Empty HTML is
					// dropped, which stops that chain.
					boolean isOverscrolled = msg.arg1 == 0;
            	    if (html == null || html.isEmpty()) {
            	    	break;
            	    }
        	    	Log.i("PRMLOG", "[ReadMode] PureReaderManager <MSG_RECEIVE_HTML> HTML received, trigger read mode parsing in background thread. isOverscrolled: " + isOverscrolled);
        	    	// The parser receives the HTML with the mobile DOCTYPE prepended.
        	    	html = DOCTYPE + "\n" + html;
        			Message m = mPureHandler.obtainMessage(isOverscrolled ? MSG_RECEIVE_NEXT_PAGE_CONTENTS : MSG_RECEIVE_NEXT_PAGE_CONTENTS_VIA_DOWNLOADER, 0, 0);
        			
        			if (mController.mPureReaderParser != null && !mController.mPureReaderParser.isCancelled()) {
	                	Log.i("PRMLOG", "[ReadMode] PureReaderManager <MSG_RECEIVE_HTML> Cancel Parser#" + mController.mPureReaderParser.hashCode() + " before starting a new one.");		
                		mController.mPureReaderParser.cancel();
                	}
        			// Parse the received page in a background thread
        			String url = isOverscrolled ? mNextLink : mDownloadNextLink;
        			// Counters are pre-incremented: the first page fetched after the article is
        			// parsed as page 2.
        			mController.mPureReaderParser = new PureReaderParser(html, url, isOverscrolled ? ++mCurrentPage : ++mDownloadCurrentPage, m);
        			new Thread(mController.mPureReaderParser).start();
        			break;
				// Reply to the parse started in loadAndShowCurrentUrl. A found link is stored for
				// prefetching, and the tab is marked so the link is not parsed again.
				case MSG_RECEIVE_NEXT_PAGE_LINK:
					String nextPage = (String) msg.obj;
					if (nextPage != null && !nextPage.isEmpty()) {
						Log.i("PRMLOG", "[ReadMode] PureReaderManager <MSG_RECEIVE_NEXT_PAGE_LINK> Next page: " + nextPage);
						mNextLink = nextPage;
						Tab current = mController.getTabControl().getCurrentTab();
						if (current != null) {
							current.mNextPageParsed = true;
						} 
					} else {
						Log.i("PRMLOG", "[ReadMode] PureReaderManager <MSG_RECEIVE_NEXT_PAGE_LINK> Next page not found.");		
					}
					break;
                default:
                    break;
            }
        }
    };
    
    /**
     * CSS for read-mode pages: body text size, line height and width, centered images capped at
     * 70% width, and a height cap of 50% in portrait or 70% in landscape. It also styles the
     * article container and the loading footer.
     */
    private static String getStyle(boolean isPortrait) {
        return new StringBuilder()
        .append("body {")
        .append("font-size:" + FONT_SIZE + ";")
        .append("line-height:" + LINE_HEIGHT + ";")
        .append("width:" + BODY_WIDTH + ";")
        .append("}")
        .append("img {")
        .append("clear:both; !important; display:block; margin-left:auto; margin-right:auto; max-width:" + IMAGE_MAX_WIDTH + "; max-height:"
                + (isPortrait ? IMAGE_MAX_HEIGHT_PORTRAIT : IMAGE_MAX_HEIGHT_LANDSCAPE) + "; width:auto; height:auto;")
        .append("}")
        .append("#htc_pure_reader ")
        .append("{max-width:" + BODY_WIDTH + ";margin:1em auto;}")
        .append("#htc_pure_reader ")
        .append("p{font-size:" + FONT_SIZE + ";}")
        .append("#htc_pure_reader ")
        .append("a{color:#039;text-decoration:none;}")
        .append("#htc_pure_reader ")
        .append("a:hover,#readInner a:focus{text-decoration:underline;}")
        .append("#htc_pure_reader ")
        .append("h1{display:block;width:100%;border-bottom:1px solid #333;font-size:1.2em;padding-bottom:.5em;margin-bottom:.75em;}")
        .append("#htc_pure_reader ")
        .append("sup{line-height:.8em;}")
        .append("#htc_pure_reader ")
        .append(".page-separator{clear:both;display:block;font-size:.85em;filter:alpha(opacity=20);opacity:.20;text-align:center;}")
        .append(".style-apertura ")
        .append("#htc_pure_reader h1{border-bottom-color:#ededed;}")
        .append(".style-terminal ")
        .append("#htc_pure_reader h1{border-bottom-color:#c6ffc6;}")
        .append("#htc_pure_reader ")
        .append("blockquote{margin-left:3em;margin-right:3em;}")
        .append("div.footer {")
        .append("clear:both;!important;position:relative;bottom:0px;text-align:center;font-size:0.8em;")
        .append("}")
        .toString();
    }
    
    /**
     * Sends every link to the current tab's real WebView and keeps it from loading in the view
     * that uses this client.
     */
    private class OuterWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mController.getTabControl().getCurrentTab().getWebView().loadUrl(url);
            return true;
        }
    }
    
    /**
     * Stops both read-mode views and forgets the article and its next pages. mNetworkError is set
     * so that a hidden load finishing afterwards is discarded, and a footer shown for a waiting
     * user is removed.
     */
    private void reset() {
        mNetworkError = true;
        if (mVisible != null) {
            mVisible.stopLoading();
        }
        if (mInvisible != null) {
            mInvisible.stopLoading();
        }
        mNextLink = "";
        mNextContents = "";
        mLastUrl = "";
        if (mUserWantsMore && mVisible != null) {
            mUserWantsMore = false;
            mVisible.loadUrl(HTML_REMOVE_ELEMENT_JS);
        }
        mCurrentPage = 1;
    }
    
    /**
     * Stops the downloader and clears all download state, so saveWebArchive accepts a new request.
     * The tab's downloading flag is left as it is.
     */
    private void resetDownload() {
        mDownloader.stopLoading();
        mDownloadUrl = "";
        mDownloadedContents = "";
        mDownloadNextLink = "";
        mDownloadCurrentPage = 1;
        mDownloadCallback = null;
        mDownloading = false;
        mArchiving = false;
        mDownloadScreenshot = null;
    }
    
    /**
     * Prepended to fetched HTML before parsing.
     */
    public static final String DOCTYPE = ""
            + "<!--?xml version='1.0' encoding='UTF-8'?-->"
            + "<!DOCTYPE html PUBLIC \"-//WAPFORUM//DTD XHTML Mobile 1.0//EN\" \"http://www.wapforum.org/DTD/xhtml-mobile10.dtd\">";
    
    
    /**
     * The next getInstance call builds a new manager against the current activity. The old
     * manager's WebViews are not touched here.
     */
    public static void forceClearInstance() {
        sInstance = null;
    }
    
    /**
     * With mLastUrl empty, the next loadAndShowCurrentUrl takes the full reload path even for the
     * same URL.
     */
    public void forceReloadNextTime() {
        mLastUrl = "";
        clearView();
    }
    
    /**
     * Loading about:blank is skipped by onPageStarted, and onPageFinished starts no prefetch for
     * it.
     */
    public void clearView() {
        if (mVisible != null) {
            mVisible.clearView();
            mVisible.loadUrl("about:blank");
        }
    }

    /**
     * Shared by the offline dialogs, and clears mDialog only when the dismissed dialog is the one
     * still referenced.
     */
    private DialogInterface.OnDismissListener mDialogListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
            if (mDialog != null && dialog == mDialog.get()) {
                mDialog = null;
            }
        }
    };

    public PureReaderUrlDBHelper getUrlDBHelper() {
        return mUrlDBHelper;
    }
    
    // Sites whose next page links are not used for multiple pages.
    public static boolean isNextLinkBlackList(String url) {
		if (url == null) return true;
		int index = 0;
		if (url.startsWith("https://")) {
			index = 8; // length of string "https://"
		} else if (url.startsWith("http://")) {
			index = 7; // length of string "http://"
		}
		int nextSlash = url.indexOf("/", index);
		if (nextSlash == -1) nextSlash = url.length();
		String domain = url.substring(index, nextSlash);
		if (domain.contains("cnn.com") || domain.contains("cnnmobile.com")) {
			return true;
		}
		return false;
	}
    
    public static boolean isWebsiteBlackList(String url) {
        // With the read-mode customization flag off, every site is treated as listed.
        if(!BrowserWrapCustomizationReader.readBoolean("enable_read_mode", false, BrowserWrapCustomizationReader.FLAG_TYPE.APP)) {
            return true;
        }
        
		if (url == null) return true;
		int index = 0;
		if (url.startsWith("https://")) {
			index = 8; // length of string "https://"
		} else if (url.startsWith("http://")) {
			index = 7; // length of string "http://"
		}
		int nextSlash = url.indexOf("/", index);
		if (nextSlash == -1 || nextSlash == url.length()-1) return true;
		String domain = url.substring(index, nextSlash);
		// Some entries match the host and others the whole URL. One host is exempt only when the
		// URL contains /policies/.
		if (domain.contains("mobile01.com") || domain.contains("5i01.com")
		        || url.contains("www.vendor.example/cn/working") || url.contains("www.theclymb.com")
		        || (domain.contains("google.com") && !url.contains("/policies/"))
                || url.contains("speed.ntu.edu.tw/index_noflash.php")) {
			return true;
		}
		return false;
	}
    
    public boolean getIsLoading() {
        return mVisibleWebViewIsLoading;
    }

    /**
     * Only sets a flag.
     */
    public void setResumeWebKitDraw() {
        mResumeWebKitDraw = true;
    }

    /**
     * Places the white fake view inside mVisible, starting at the title bar's height. It does so
     * only while mVisible is attached and the fake view has no parent.
     */
    public void attachFakeView() {
        if (mVisible != null && mVisible.getParent() != null) {
            if (mFakeView != null && mFakeView.getParent() == null) {
                int titleBarHeight = ((PhoneUi)mBaseUi).getTitleBarHeight();
                mFakeView.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0, titleBarHeight));
                ((VisibleWebView)mVisible).addView(mFakeView);
            }
        }
    }
    
    /**
     * Offers plain-text share targets. Choosing the one package that takes web archives saves the
     * page and sends the file, which needs mounted external storage. Any other target receives the
     * URL and title as text.
     */
    public static void sharePureContents(final Context context, final WebView wv, final String title, final String url, final Handler handler) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        final HtcShareViaAdapter adapter = new HtcShareViaAdapter(send, context);
        DialogInterface.OnClickListener customListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();

                Intent intent = (Intent) adapter.getItem(position);
                String packageName = intent.getComponent().getPackageName();
                if (packageName.equals("com.htc.notes")) {
                    String extStorageState = HtcWrapEnvironment.getExternalStorageState();
                    if (!Environment.MEDIA_MOUNTED.equals(extStorageState)) {
                        Toast.makeText(context, R.string.webarchive_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        saveWebArchive(context, packageName, wv, handler);
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // ignore
                    }
                }
            }
        };
        HtcShareViaDialogOnClickListener listener = new HtcShareViaDialogOnClickListener(adapter, customListener);
        new HtcAlertDialog.Builder(context)
            .setTitle(context.getText(33817003).toString())
            .setSingleChoiceItems(adapter, 0, listener)
            .show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // The tab is marked as downloading before the save starts, so that failure paths
                // in the save methods can clear the flag again.
                mController.getTabControl().getCurrentTab().setPureReaderDownloading(true);
                mController.savePureContentToReadLater();
                break;
    
            case R.id.share:
                mController.sharePureContents();
                break;
                
            default:
                break;
        }
        // Returns false even after handling an item.
        return false;
    }

    /**
     * False after loadAndShowTitleOnly until loadAndShowCurrentUrl runs again with non-empty
     * contents.
     */
    public boolean isContentValid() {
        return !mInvalidContent;
    }
}
