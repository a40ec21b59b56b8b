package com.htc.sense.browser;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.util.Log;

import com.htc.lib3.phonecontacts.telephony.HtcTelephonyManager;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader;
import com.htc.sense.browser.htc.util.BrowserWrapCustomizationReader.FLAG_TYPE;
import com.htc.sense.browser.search.RecordSearchEngine;
import com.htc.sense.browser.search.SearchEngine;
import com.htc.wrap.android.webkit.HtcWrapWebSettings;

import org.quateza.swe.AutoFillProfile;
import org.quateza.swe.CookieManager;
import org.quateza.swe.WebSettings;
import org.quateza.swe.WebViewDatabase;

import java.util.ArrayList;

/**
 * The browser's settings, kept in the default SharedPreferences under the keys of
 * {@link PreferenceKeys}.
 */
public class BrowserSettings implements PreferenceKeys {

    private static final String LOGTAG = "BrowserSettings";

    private static BrowserSettings sInstance;

    private Context mContext;
    private SharedPreferences mPrefs;
    /** The settings of the tabs' web views, each given every change of a preference. */
    private final ArrayList<WebSettings> mManagedSettings = new ArrayList<WebSettings>();

    /** Held here: SharedPreferences keeps its listeners only weakly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            for (WebSettings settings : mManagedSettings) {
                syncSettings(settings);
            }
        }
    };

    public static synchronized void initialize(final Context context) {
        sInstance = new BrowserSettings(context);
    }

    public static BrowserSettings getInstance() {
        return sInstance;
    }

    private BrowserSettings(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mPrefs.registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    public SharedPreferences getPreferences() {
        return mPrefs;
    }

    // Core: home page, tabs, web view settings (members for the browser's start and tabs).

    /** The page new tabs open: the one set by the user or the device, else the default one. */
    public String getHomePage() {
        return mPrefs.getString(PREF_HOMEPAGE, getDefaultHomePage());
    }

    public void setHomePage(String url) {
        mPrefs.edit().putString(PREF_HOMEPAGE, url).apply();
    }

    /** The home page a reset returns to: the one the device set, else the built-in one. */
    public String getDefaultHomePage() {
        return mPrefs.getString(PREF_DEFAULT_HOME_PAGE, mContext.getString(R.string.homepage_base));
    }

    public void setDefaultHomePage(String url) {
        mPrefs.edit().putString(PREF_DEFAULT_HOME_PAGE, url).apply();
    }

    public WebSettings.PluginState getPluginState() {
        return WebSettings.PluginState.valueOf(mPrefs.getString(PREF_PLUGIN_STATE,
                WebSettings.PluginState.OFF.name()));
    }

    public void setPluginState(WebSettings.PluginState state) {
        mPrefs.edit().putString(PREF_PLUGIN_STATE, state.name()).apply();
    }

    /** Applies the browser's settings to a tab's web view, now and whenever one changes. */
    public void startManagingSettings(WebSettings settings) {
        mManagedSettings.add(settings);
        syncSettings(settings);
    }

    public void stopManagingSettings(WebSettings settings) {
        mManagedSettings.remove(settings);
    }

    /**
     * The values the settings screens and the customization store keep; the mobile proxy only
     * while it is enabled and has a host and port (the proxy screen's rule), else none.
     */
    private void syncSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(getPluginState());
        String host = mPrefs.getString(PREF_MOBILE_PROXY_HOST, "").trim();
        String port = mPrefs.getString(PREF_MOBILE_PROXY_PORT, "").trim();
        if (mPrefs.getBoolean(PREF_MOBILE_PROXY_ENABLE, false) && host.length() != 0
                && port.length() != 0) {
            HtcWrapWebSettings.setMobileProxySettings(settings, host, Integer.parseInt(port));
        } else {
            HtcWrapWebSettings.setMobileProxySettings(settings, null, 0);
        }
        settings.setUAProfile(mPrefs.getString(PREF_DEFAULT_UA_PROFILE, null));
        settings.setGeolocationEnabled(mPrefs.getBoolean(PREF_ENABLE_GEOLOCATION, true));
        settings.setUserAgentString(mPrefs.getString(PREF_DEFAULT_UA_STRING, null));
        settings.setDefaultTextEncodingName(mPrefs.getString(PREF_DEFAULT_TEXT_ENCODING, "UTF-8"));
        settings.setLoadWithOverviewMode(mPrefs.getBoolean(PREF_ENABLE_OVERVIEW, true));
        HtcWrapWebSettings.setIsEnableGifAnimation(settings,
                mPrefs.getBoolean(PREF_ENABLE_GIF_ANIM, true));
    }

    /** Whether a new tab past getMaxTabs asks first (the tab overview's new tab buttons). */
    public boolean getEnableMaximumPrompt() {
        return mPrefs.getBoolean(PREF_ENABLE_MAXIMUM_PROMPT, true);
    }

    /** True on a low-memory device, where the tab overview draws its thumbnails plainly. */
    public boolean getSenseLiteModeEnabled() {
        return ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE))
                .isLowRamDevice();
    }

    // Data: clearing history, cookies and passwords.

    /** Clears the browsing history; bookmarked pages keep their row (HtcBookmarks.clearHistory). */
    public void clearHistory() {
        HtcBookmarks.clearHistory(mContext.getContentResolver());
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
    }

    public void clearPasswords() {
        WebViewDatabase.getInstance(mContext).clearUsernamePassword();
    }

    /** The serial of the SIM the browser last saw, "" before the first. */
    public String getSimCardId() {
        return mPrefs.getString(PREF_SIMCARDID, "");
    }

    public void setSimCardId(String id) {
        mPrefs.edit().putString(PREF_SIMCARDID, id).apply();
    }

    // Settings screens: APN, SIM, proxy and profile.

    /** True on a device that the customization store marks as an HEP device. */
    public boolean isHEPDevice() {
        return BrowserWrapCustomizationReader.readBoolean("hep_device", false, FLAG_TYPE.SYSTEM);
    }

    /** True on a dual-SIM phone, where the browser offers its own APN choice. */
    public static boolean supportRegionForDualSim() {
        try {
            return HtcTelephonyManager.dualGSMPhoneEnable() || HtcTelephonyManager.dualPhoneEnable();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** True while the SIM is ready (HtcApnChange.getSimState). */
    public static boolean getSimState(Context context) {
        return HtcApnChange.getSimState();
    }

    /**
     * The browser APN type ("httpproxy" or "internet") of the carrier's preferred APN, or null
     * when it has neither or can't be read.
     */
    public String getPreferAPN(Context context) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(Telephony.Carriers.PREFERRED_APN_URI,
                    new String[] { "type" }, null, null, null);
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                String type = c.getString(0);
                if (type.indexOf("httpproxy") > -1) {
                    return "httpproxy";
                }
                if (type.indexOf("internet") > -1) {
                    return "internet";
                }
            }
        } catch (SecurityException e) {
            Log.w(LOGTAG, "no access to the preferred APN", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    public String getDefaultAPNType() {
        return mPrefs.getString(PREF_DEFAULT_APN_TYPE, null);
    }

    public void setDefaultAPNType(String type) {
        mPrefs.edit().putString(PREF_DEFAULT_APN_TYPE, type).apply();
    }

    // Customization and backup: values the customization receiver sets, the autofill profile.

    /** Tabs open at once unless the customization sets another number. */
    private static final int DEFAULT_MAX_TABS = 16;
    /** Bookmark and most visited lists show thumbnails unless set otherwise. */
    private static final int VIEW_MODE_THUMBNAILS = 2;

    public void setDefaultUAString(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_UA_STRING, value).apply();
    }

    public void setDefaultUAStringID(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_UA_STRING_ID, value).apply();
    }

    public void setDefaultUAStringMobile(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_UA_STRING_MOBILE, value).apply();
    }

    public void setDefaultUAStringDesktop(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_UA_STRING_DESKTOP, value).apply();
    }

    public void setDefaultUAStringDesktopShort(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_UA_STRING_DESKTOP_SHORT, value).apply();
    }

    public void setDefaultUAProfile(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_UA_PROFILE, value).apply();
    }

    public void setDefaultTextEncoding(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_TEXT_ENCODING, value).apply();
    }

    public void setDefaultResetTextEncoding(String value) {
        mPrefs.edit().putString(PREF_DEFAULT_RESET_TEXT_ENCODING, value).apply();
    }

    public void setSearchEngine(String value) {
        mPrefs.edit().putString(PREF_SEARCH_ENGINE, value).apply();
    }

    /** The engine search_engine names; google when unset or when res has no record of it. */
    public SearchEngine getSearchEngine() {
        SearchEngine engine = RecordSearchEngine.get(mContext,
                mPrefs.getString(PREF_SEARCH_ENGINE, SearchEngine.GOOGLE));
        return engine != null ? engine : RecordSearchEngine.get(mContext, SearchEngine.GOOGLE);
    }

    public void setSIESearchEngine(String value) {
        mPrefs.edit().putString(PREF_SIE_SEARCH_ENGINE, value).apply();
    }

    public void setMobileProxyHost(String value) {
        mPrefs.edit().putString(PREF_MOBILE_PROXY_HOST, value).apply();
    }

    public void setMobileProxyPort(String value) {
        mPrefs.edit().putString(PREF_MOBILE_PROXY_PORT, value).apply();
    }

    public void setUrlSuggestionType(String value) {
        mPrefs.edit().putString(PREF_URL_SUGGESTION, value).apply();
    }

    public void setLockHomeEditing(boolean value) {
        mPrefs.edit().putBoolean(PREF_LOCK_HOME_EDITING, value).apply();
    }

    public void setDefaultEnableMobileView(boolean value) {
        mPrefs.edit().putBoolean(PREF_DEFAULT_ENABLE_MOBILE_VIEW, value).apply();
    }

    public void setUseDefaultMobileViewSetting(boolean value) {
        mPrefs.edit().putBoolean(PREF_USE_DEFAULT_MOBILE_VIEW_SETTING, value).apply();
    }

    public void setEnableOverview(boolean value) {
        mPrefs.edit().putBoolean(PREF_ENABLE_OVERVIEW, value).apply();
    }

    public void setDefaultEnableOverview(boolean value) {
        mPrefs.edit().putBoolean(PREF_DEFAULT_ENABLE_OVERVIEW, value).apply();
    }

    public void setEnableGeolocation(boolean value) {
        mPrefs.edit().putBoolean(PREF_ENABLE_GEOLOCATION, value).apply();
    }

    public void setDefaultEnableGeolocation(boolean value) {
        mPrefs.edit().putBoolean(PREF_DEFAULT_ENABLE_GEOLOCATION, value).apply();
    }

    public void setEnableGifAnim(boolean value) {
        mPrefs.edit().putBoolean(PREF_ENABLE_GIF_ANIM, value).apply();
    }

    public void setAlwaysShowStatusbar(boolean value) {
        mPrefs.edit().putBoolean(PREF_ALWAYS_SHOW_STATUSBAR, value).apply();
    }

    public void setPrefDownloadBehavior(boolean value) {
        mPrefs.edit().putBoolean(PREF_DOWNLOAD_BEHAVIOR, value).apply();
    }

    public void setAutofitPages(boolean value) {
        mPrefs.edit().putBoolean(PREF_AUTOFIT_PAGES, value).apply();
    }

    public void setDefaultAutofitPages(boolean value) {
        mPrefs.edit().putBoolean(PREF_DEFAULT_AUTOFIT_PAGES, value).apply();
    }

    public void setMobileProxyEnable(boolean value) {
        mPrefs.edit().putBoolean(PREF_MOBILE_PROXY_ENABLE, value).apply();
    }

    /** The customized default of the gif animation setting. */
    public void setDefaultEnableGifAnim(boolean value) {
        mPrefs.edit().putBoolean(PREF_SIE_ENABLE_GIF_ANIM, value).apply();
    }

    public boolean getAlwaysShowStatusbar() {
        return mPrefs.getBoolean(PREF_ALWAYS_SHOW_STATUSBAR, false);
    }

    public int getMaxTabs() {
        return mPrefs.getInt(PREF_MAX_TABS, DEFAULT_MAX_TABS);
    }

    public void setMaxTabs(int value) {
        mPrefs.edit().putInt(PREF_MAX_TABS, value).apply();
    }

    public int getBookmarkViewMode() {
        return mPrefs.getInt(PREF_BOOKMARK_VIEW_MODE, VIEW_MODE_THUMBNAILS);
    }

    public void setBookmarkViewMode(Context context, int value) {
        mPrefs.edit().putInt(PREF_BOOKMARK_VIEW_MODE, value).apply();
    }

    public int getMostVisitedViewMode() {
        return mPrefs.getInt(PREF_MOSTVISITED_VIEW_MODE, VIEW_MODE_THUMBNAILS);
    }

    public void setMostVisitedViewMode(Context context, int value) {
        mPrefs.edit().putInt(PREF_MOSTVISITED_VIEW_MODE, value).apply();
    }

    /** The stored URL suggestion type, null while none was chosen. */
    public String getUrlSuggestionTypePref() {
        return mPrefs.getString(PREF_URL_SUGGESTION, null);
    }

    /** The id given to the autofill profile, null while none was given. */
    public String getAutoFillProfileId() {
        return mPrefs.getString(PREF_AUTOFILL_ACTIVE_PROFILE_ID, null);
    }

    /** The autofill profile kept in AutoFillProfileDatabase, null when there is none. */
    public AutoFillProfile getAutoFillProfile() {
        AutoFillProfileDatabase database = AutoFillProfileDatabase.getInstance(mContext);
        Cursor c = database.getProfile();
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new AutoFillProfile(getAutoFillProfileId(),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.FULL_NAME)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.EMAIL_ADDRESS)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.COMPANY_NAME)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.ADDRESS_LINE_1)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.ADDRESS_LINE_2)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.CITY)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.STATE)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.ZIP_CODE)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.COUNTRY)),
                    c.getString(c.getColumnIndexOrThrow(AutoFillProfileDatabase.Profiles.PHONE_NUMBER)));
        } finally {
            c.close();
            database.close();
        }
    }

    // Bookmarks, history and saved pages: sorting and view modes.

    /** The bookmarks' order; 2 is the order the user arranged (positions). */
    public void setBookmarkSortingType(Context context, int type) {
        mPrefs.edit().putInt(DEFAULT_BOOKMARK_SORTING_TYPE, type).apply();
    }

    /** The account bookmarks go to, null when none is set. */
    public String getBookmarkAccountType() {
        return mPrefs.getString(PREF_ACCOUNT_TYPE, null);
    }

    public String getBookmarkAccountName() {
        return mPrefs.getString(PREF_ACCOUNT_NAME, null);
    }

    /** The reading list's order: HtcLaterTabController.SORT_BY_NEWEST, _ALPHABETICAL or _REARRANGE. */
    public int getReadingListSortingType() {
        return mPrefs.getInt(PREF_READING_LIST_SORTING_TYPE, HtcLaterTabController.SORT_BY_NEWEST);
    }

    public void setReadingListSortingType(Context context, int type) {
        mPrefs.edit().putInt(PREF_READING_LIST_SORTING_TYPE, type).apply();
    }

    public int getWatchListSortingType() {
        return mPrefs.getInt(PREF_WATCH_LIST_SORTING_TYPE, HtcLaterTabController.SORT_BY_NEWEST);
    }

    public void setWatchListSortingType(Context context, int type) {
        mPrefs.edit().putInt(PREF_WATCH_LIST_SORTING_TYPE, type).apply();
    }

    private static final String FLASH_PLAYER_PACKAGE = "com.adobe.flashplayer";

    /** True when the Flash player plug-in is installed, so flash clips can play. */
    public boolean isFPAvailable() {
        try {
            mContext.getPackageManager().getPackageInfo(FLASH_PLAYER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether "add to watch later" looks for clips on pages of other video sites too. */
    public boolean isEnableDetectAllVideoLink() {
        return mPrefs.getBoolean(PREF_ENABLE_DETECT_ALL_VIDEO_LINK, true);
    }
}
