package com.htc.sense.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.ActionMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.sense.browser.htc.AddBookmarkActivity;
import com.htc.sense.browser.htc.AddVideoWatchLaterPage;
import com.htc.sense.browser.htc.ui.HTCMainPage;
import com.htc.sense.browser.htc.ui.StorageFullDialog;
import com.htc.sense.browser.htc.util.HtcSaveDownloadFileActivity;
import com.htc.sense.browser.htc.util.ReadLaterManager;

import org.quateza.swe.WebSettings;
import org.quateza.swe.WebView;

import porting.android.provider.Browser;
import porting.android.provider.Browser.BookmarkColumns;

import java.io.File;

/**
 * Runs the browser: opens tabs, loads what the user or an intent asks for, and keeps the screen
 * told of each tab's page.
 */
public class Controller implements UiController {

    private static final String LOGTAG = "Controller";

    /** Request code of the settings screen, as HTCMainPage starts it too. */
    static final int PREFERENCES_PAGE = 3;

    /** Request code of the bookmarks, history and saved screen (HtcBmTabContainer). */
    static final int COMBO_VIEW = 1;

    /** Rows of the add-to dialog (array add_to_dialog_items). */
    static final int ADD_TO_BOOKMARK = 0;
    static final int ADD_TO_READ_LATER = 1;
    static final int ADD_TO_WATCH_LATER = 2;
    static final int ADD_TO_HOME_SCREEN = 3;

    private final Activity mActivity;
    private final BrowserSettings mSettings;
    private final TabControl mTabControl;
    private final CrashRecoveryHandler mCrashRecoveryHandler;
    private UI mUi;
    /** The action mode the browser's screen shows, null when none. */
    private ActionMode mActionMode;

    public Controller(Activity browser) {
        mActivity = browser;
        mSettings = BrowserSettings.getInstance();
        mTabControl = new TabControl(this);
        mCrashRecoveryHandler = new CrashRecoveryHandler(browser);
    }

    public void setUi(UI ui) {
        mUi = ui;
    }

    /**
     * Opens the first tab with the intent's page, or the home page when it names none (a query of
     * words is then searched); the tabs of a run that did not end normally come back instead,
     * when recovery is allowed.
     */
    public void start(Intent intent) {
        String url = getUrlFromIntent(intent);
        if (!mCrashRecoveryHandler.restoreTabs(this)) {
            openTab(url != null ? url : getHomePage(), false);
        } else if (url != null) {
            handleThirdPartyIntent(intent);
        }
        if (url == null) {
            handleThirdPartyIntent(intent);
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public UI getUi() {
        return mUi;
    }

    @Override
    public TabControl getTabControl() {
        return mTabControl;
    }

    public BrowserSettings getSettings() {
        return mSettings;
    }

    public String getHomePage() {
        return mSettings.getHomePage();
    }

    @Override
    public Tab getCurrentTab() {
        return mTabControl.getCurrentTab();
    }

    @Override
    public WebView getCurrentTopWebView() {
        Tab tab = getCurrentTab();
        return tab != null ? tab.getWebView() : null;
    }

    /** Opens a tab, makes it current and loads url in it; null when no tab could be made. */
    public Tab openTab(String url, boolean privateBrowsing) {
        Tab tab = privateBrowsing ? mTabControl.createIncognitoNewTab() : mTabControl.createNewTab();
        if (tab != null) {
            setActiveTab(tab);
            loadInTab(tab, url);
        }
        return tab;
    }

    public Tab openTabToHomePage() {
        return openTab(getHomePage(), false);
    }

    /** Shows tab; the tab it replaces keeps a screenshot of its page for the tab overview. */
    public void setActiveTab(Tab tab) {
        Tab previous = getCurrentTab();
        if (previous != null && previous != tab) {
            previous.capture();
        }
        if (mTabControl.setCurrentTab(tab)) {
            mUi.setActiveTab(tab);
        }
    }

    @Override
    public void loadTypedText(String text) {
        String url = fixUrl(text);
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            // Words that are no address: the chosen engine opens its results page.
            mSettings.getSearchEngine().startSearch(mActivity, text.trim(), null, null);
        }
    }

    /** Loads url in the current tab, or in a new one when there is none. */
    public void loadUrl(String url) {
        Tab tab = getCurrentTab();
        if (tab == null) {
            openTab(url, false);
        } else {
            loadInTab(tab, url);
        }
    }

    /** A VIEW or SEARCH intent from another app or the start page: loads or searches what it asks. */
    public void handleThirdPartyIntent(Intent intent) {
        String url = getUrlFromIntent(intent);
        if (url != null && url.regionMatches(true, 0, "javascript:", 0, 11)) {
            // A script from another app runs in a tab of its own, not in the shown page.
            openTab(url, false);
        } else if (url != null) {
            loadUrl(url);
        } else if (intent != null) {
            loadTypedText(intent.getStringExtra(SearchManager.QUERY));
        }
    }

    /**
     * The page an intent asks for: the data of ACTION_VIEW, or the query of ACTION_SEARCH and
     * ACTION_WEB_SEARCH made a URL; null for other intents.
     */
    static String getUrlFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            return intent.getDataString();
        }
        if (Intent.ACTION_SEARCH.equals(action) || Intent.ACTION_WEB_SEARCH.equals(action)) {
            return fixUrl(intent.getStringExtra(SearchManager.QUERY));
        }
        return null;
    }

    /**
     * Makes typed text a URL: text with a scheme stays as it is, a host gets http://, and a bare
     * word becomes the host www.WORD.com. Blank text, or words with spaces between them (no
     * address; loadTypedText searches them), give null.
     */
    static String fixUrl(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.length() == 0 || trimmed.matches(".*\\s.*")) {
            return null;
        }
        return URLUtil.guessUrl(trimmed);
    }

    public boolean onSearchRequested() {
        mUi.editUrl(false, true);
        return true;
    }

    /** Leaves URL editing, else goes back in the current tab; false when neither applies. */
    public boolean onBackKey() {
        if (mUi.onBackKey()) {
            return true;
        }
        WebView webView = getCurrentTopWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void onTabDataChanged(Tab tab) {
        if (tab == getCurrentTab()) {
            mUi.onTabDataChanged(tab);
        }
    }

    /**
     * Records a finished page in history: its row (a bookmark's own row, if it is one) gets one
     * more visit and today's date; a page not yet in the provider gets a new history row.
     */
    void updateVisitedHistory(String url, String title) {
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        ContentResolver cr = mActivity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(BookmarkColumns.DATE, System.currentTimeMillis());
        if (!TextUtils.isEmpty(title)) {
            values.put(BookmarkColumns.TITLE, title);
        }
        Cursor c = cr.query(Browser.BOOKMARKS_URI,
                new String[] { BookmarkColumns._ID, BookmarkColumns.VISITS, BookmarkColumns.BOOKMARK },
                BookmarkColumns.URL + " = ?", new String[] { url }, null);
        try {
            if (c != null && c.moveToFirst()) {
                values.put(BookmarkColumns.VISITS, c.getInt(1) + 1);
                if (c.getInt(2) != 0) {
                    // A bookmark keeps the title the user gave it.
                    values.remove(BookmarkColumns.TITLE);
                }
                cr.update(Browser.BOOKMARKS_URI, values, BookmarkColumns._ID + " = ?",
                        new String[] { Long.toString(c.getLong(0)) });
            } else {
                values.put(BookmarkColumns.URL, url);
                values.put(BookmarkColumns.VISITS, 1);
                values.put(BookmarkColumns.BOOKMARK, 0);
                if (!values.containsKey(BookmarkColumns.TITLE)) {
                    values.put(BookmarkColumns.TITLE, url);
                }
                cr.insert(Browser.BOOKMARKS_URI, values);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** Keeps the open tabs for crash recovery (a page finished, the browser pauses). */
    void saveRecoveryState() {
        mCrashRecoveryHandler.writeState(mTabControl);
    }

    void onProgressChanged(Tab tab) {
        if (tab == getCurrentTab()) {
            mUi.onProgressChanged(tab);
        }
    }

    /** The browser went to the background: pauses the current page and the engine's timers. */
    public void onPause() {
        saveRecoveryState();
        HtcApnChange.onPause();
        Tab tab = getCurrentTab();
        if (tab != null) {
            tab.pause();
            WebViewTimersControl.getInstance().onBrowserActivityPause(tab.getWebView());
        }
    }

    public void onResume() {
        Tab tab = getCurrentTab();
        if (tab != null) {
            tab.resume();
            WebViewTimersControl.getInstance().onBrowserActivityResume(tab.getWebView());
        }
    }

    /** Opens the settings; their result comes back through onActivityResult. */
    public void openPreferences() {
        mActivity.startActivityForResult(new Intent(mActivity, BrowserPreferencesPage.class),
                PREFERENCES_PAGE);
    }

    /**
     * Opens the bookmarks screen on its bookmarks, history or saved page; the URL picked there
     * comes back through onActivityResult.
     */
    public void bookmarksOrHistoryPicker(UI.ComboViews startView) {
        String page = HtcBmTabContainer.BOOKMARKS_PAGE;
        if (startView == UI.ComboViews.History) {
            page = HtcBmTabContainer.HISTORY_PAGE;
        } else if (startView == UI.ComboViews.Later) {
            page = HtcBmTabContainer.SAVED_PAGE;
        }
        Intent intent = new Intent(mActivity, HtcBmTabContainer.class);
        intent.putExtra(HtcBmTabContainer.STARTING_PAGE, page);
        mActivity.startActivityForResult(intent, COMBO_VIEW);
    }

    /** The add-to dialog: adds the current page to bookmarks, read later, watch later or the home screen. */
    public void ShowAddToDialog() {
        new HtcAlertDialog.Builder(mActivity)
                .setTitle(R.string.add_to_dialog_title)
                .setItems(R.array.add_to_dialog_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tab tab = getCurrentTab();
                        if (tab == null) {
                            return;
                        }
                        switch (which) {
                            case ADD_TO_BOOKMARK:
                                // The same as the overflow menu's add bookmark.
                                onPopupMenuSelected(R.id.add_bookmark_main_submenu_id);
                                break;
                            case ADD_TO_READ_LATER:
                                ReadLaterManager.saveWebViewToReadLater(mActivity, tab.getWebView());
                                break;
                            case ADD_TO_WATCH_LATER:
                                // The page's URL is all the tab knows of its videos.
                                mActivity.startActivity(new Intent(mActivity, AddVideoWatchLaterPage.class)
                                        .putExtra("URL", tab.getUrl()));
                                break;
                            case ADD_TO_HOME_SCREEN:
                                addToHomeScreen(tab);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /** Asks the launcher to pin a shortcut that opens the tab's page in the browser. */
    void addToHomeScreen(Tab tab) {
        String url = tab.getUrl();
        String title = TextUtils.isEmpty(tab.getTitle()) ? url : tab.getTitle();
        Intent shortcut = HtcBookmarksPage.createShortcutIntent(mActivity, url, title, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Since Android 8 launchers take shortcuts through ShortcutManager only.
            Intent view = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            ShortcutInfo info = new ShortcutInfo.Builder(mActivity, url)
                    .setShortLabel(title)
                    .setIcon(Icon.createWithResource(mActivity, R.drawable.ic_launcher_shortcut_browser_bookmark))
                    .setIntent(view)
                    .build();
            mActivity.getSystemService(ShortcutManager.class).requestPinShortcut(info, null);
        } else {
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            mActivity.sendBroadcast(shortcut);
        }
    }

    // Downloads.

    /** Request code of a download's save dialog (HtcSaveDownloadFileActivity). */
    static final int SAVE_DOWNLOAD = 2;

    /** The download whose save dialog is open: its request without a destination, and its length. */
    private DownloadManager.Request mPendingDownload;
    private long mPendingDownloadLength;

    /**
     * A tab's web view hands over a download. Its file name is guessed and it goes to the default
     * download folder, through the save dialog while download_dialog is on (the default).
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath();
        mPendingDownload = new DownloadManager.Request(Uri.parse(url)).setMimeType(mimetype)
                .addRequestHeader("User-Agent", userAgent);
        mPendingDownloadLength = contentLength;
        if (mSettings.getPreferences().getBoolean(PreferenceKeys.PREF_DOWNLOAD_BEHAVIOR, true)) {
            mActivity.startActivityForResult(new Intent(mActivity, HtcSaveDownloadFileActivity.class)
                    .putExtra("hint", name).putExtra("hint_path", folder)
                    .putExtra("mime_type", mimetype), SAVE_DOWNLOAD);
        } else {
            download(folder, name);
        }
    }

    /**
     * Hands the pending download to DownloadManager as folder/name, or shows StorageFullDialog
     * when the folder has less free space than its length. The folder is made first.
     */
    private void download(String folder, String name) {
        File dir = new File(folder);
        dir.mkdirs();
        if (dir.getUsableSpace() < mPendingDownloadLength) {
            mActivity.startActivity(new Intent(mActivity, StorageFullDialog.class));
            return;
        }
        mPendingDownload.setDestinationUri(Uri.fromFile(new File(dir, name)));
        ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(mPendingDownload);
        Toast.makeText(mActivity, R.string.download_pending, Toast.LENGTH_SHORT).show();
    }

    /**
     * The settings' privacy screen returns privacy_clear_history to have history cleared; the
     * bookmarks screen returns the URL to load, or URLs to open each in a new tab; a download's save
     * dialog its name and folder.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == COMBO_VIEW && resultCode == Activity.RESULT_OK && intent != null
                && intent.getData() != null) {
            loadUrl(intent.getDataString());
        }
        String[] urls = intent == null ? null : intent.getStringArrayExtra(HtcBmTabContainer.EXTRA_OPEN_ALL);
        if (requestCode == COMBO_VIEW && resultCode == Activity.RESULT_OK && urls != null) {
            for (String url : urls) {
                openTab(url, false);
            }
        }
        if (requestCode == PREFERENCES_PAGE && resultCode == Activity.RESULT_OK && intent != null
                && PreferenceKeys.PREF_PRIVACY_CLEAR_HISTORY.equals(
                        intent.getStringExtra(Intent.EXTRA_TEXT))) {
            mSettings.clearHistory();
        }
        if (requestCode == SAVE_DOWNLOAD && resultCode == Activity.RESULT_OK && intent != null
                && mPendingDownload != null) {
            download(intent.getStringExtra("hint_path"), intent.getStringExtra("hint"));
        }
    }

    // Start page, tab overview and overflow menu.

    /** Asks a help app for the browser's help; the menu offers help only when one answers it. */
    static final String ACTION_HELP = "com.htc.sense.browser.action.HELP";

    /** Closes a tab for the tab overview, which picks the tab shown next itself. */
    public void removeTabForTabPicker(Tab tab) {
        mTabControl.removeTab(tab);
        Tab current = getCurrentTab();
        if (current != null) {
            mUi.onTabDataChanged(current);
        }
    }

    /** A page opened a window (or a link a new tab), the last tab: shows it. */
    public void newTab_PopWin() {
        setActiveTab(mTabControl.getTab(mTabControl.getTabCount() - 1));
    }

    public void newTab_Link() {
        newTab_PopWin();
    }

    /** Back in a tab with nothing to go back to closes it and shows the tab before it. */
    public int getShowTabIndexWhenDelBackEffectType() {
        int position = mTabControl.getCurrentPosition();
        return position > 0 ? position - 1 : position + 1;
    }

    public int getDeleteTabIndexWhenDelBackEffectType() {
        return mTabControl.getCurrentPosition();
    }

    void onActionModeStarted(ActionMode mode) {
        mActionMode = mode;
    }

    void onActionModeFinished(ActionMode mode) {
        if (mActionMode == mode) {
            mActionMode = null;
        }
    }

    public boolean isInCustomActionMode() {
        return mActionMode != null;
    }

    public void endActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    /** True when an app answers ACTION_HELP. */
    public boolean getIsSupportShowMe() {
        return mActivity.getPackageManager().resolveActivity(new Intent(ACTION_HELP),
                PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    @Override
    public boolean onPopupMenuSelected(int id) {
        Tab tab = getCurrentTab();
        WebView webView = getCurrentTopWebView();
        switch (id) {
            case R.id.back_menu_id:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
                return true;
            case R.id.forward_menu_id:
                if (webView != null && webView.canGoForward()) {
                    webView.goForward();
                }
                return true;
            case R.id.add_bookmark_main_submenu_id:
                if (tab != null) {
                    mActivity.startActivity(new Intent(mActivity, AddBookmarkActivity.class)
                            .putExtra("title", tab.getTitle()).putExtra("url", tab.getUrl()));
                }
                return true;
            case R.id.page_info_menu_id:
                if (tab != null) {
                    showPageInfo(tab);
                }
                return true;
            case R.id.mainpage_id:
                HTCMainPage.startMainPage(mActivity);
                return true;
            case R.id.exit_menu_id:
                mActivity.finish();
                return true;
            case R.id.help_menu_id:
                mActivity.startActivity(new Intent(ACTION_HELP));
                return true;
            case R.id.preferences_menu_id:
                openPreferences();
                return true;
            case R.id.ua_desktop_menu_id:
                if (webView != null) {
                    webView.setUseDesktopUA(!webView.getUseDesktopUA());
                    webView.reload();
                }
                return true;
            case R.id.switch_to_myanmar_3_menu_id:
                if (webView != null) {
                    com.htc.sense.webkit.WebSettings settings =
                            (com.htc.sense.webkit.WebSettings) webView.getSettings();
                    settings.setEnableMyanmar3(!settings.isEnableMyanmar3());
                    webView.reload();
                }
                return true;
            case R.id.enable_flashplayer_menu_id:
                mSettings.setPluginState(mSettings.getPluginState() == WebSettings.PluginState.ON
                        ? WebSettings.PluginState.OFF : WebSettings.PluginState.ON);
                // BrowserSettings hands the new state to every tab's settings.
                return true;
            default:
                return false;
        }
    }

    /** A dialog with the page's title and URL. */
    private void showPageInfo(Tab tab) {
        String title = tab.getTitle();
        new HtcAlertDialog.Builder(mActivity)
                .setTitle(R.string.page_info)
                .setMessage((TextUtils.isEmpty(title) ? "" : title + "\n")
                        + mActivity.getString(R.string.page_info_address) + " " + tab.getUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void onDestroy() {
        Log.v(LOGTAG, "onDestroy");
        if (mActivity.isFinishing()) {
            mCrashRecoveryHandler.clearState();
        }
        HtcApnChange.onFinish();
        mTabControl.destroy();
    }

    // APN change and SIM check (HtcApnChange's hooks).

    /**
     * Loads url in tab unless HtcApnChange holds the load: its SIM-check dialog is up (its Yes
     * loads the page) or it is moving mobile data to the browser's APN.
     */
    private void loadInTab(Tab tab, String url) {
        if (!HtcApnChange.checkUrl(mActivity, tab.getWebView(), url)
                && !HtcApnChange.switchApnIfNeeded(mActivity, tab.getWebView(), url)) {
            tab.loadUrl(url);
        }
    }

    /** A tab's page finished: its load is over. */
    void onPageFinished(String url) {
        HtcApnChange.onPageFinished(url, false);
    }
}
