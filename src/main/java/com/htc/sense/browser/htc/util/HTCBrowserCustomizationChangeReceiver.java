/*
 * Applies device customization data to the browser when one of two customization broadcasts
 * arrives. onReceive picks a handler by intent action. The handler reads a parcel-serialized
 * Bundle from the "value" column of a customization provider row and passes it to setters that
 * copy keyed sub-bundles into the BrowserSettings singleton. The change path sets the homepage
 * and, unless the reason is homepage-only, starts a bookmark service; it does neither on a FOTA
 * upgrade. The force path first deletes the carousel database files and the cache directory, then
 * applies the settings, leaves the second group out on a FOTA upgrade, and marks customization
 * finished whether or not data was found.
 */
package com.htc.sense.browser.htc.util;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.HtcCustomizationSetup;

import java.io.File;

import org.quateza.swe.WebSettings;

/**
 * The receiver keeps no instance state: every setter reads only the Bundle it is given and writes
 * through BrowserSettings.getInstance(). A repeated broadcast therefore simply writes the same
 * values again.
 */
public class HTCBrowserCustomizationChangeReceiver extends BroadcastReceiver {

    private static final String LOGTAG = HTCBrowserCustomizationChangeReceiver.class.getSimpleName();
    /**
     * Because this is a compile-time true, the two warnings in loadCustomizationData always log.
     * No other log call checks it.
     */
    private static final boolean DEBUG = true;

    /**
     * Entries under this tag record each applied setting as "name = value", or "name = null" when
     * nothing was applied. This gives one searchable trace of the customization result.
     */
    private static final String LOGTAG_SETTING = "Cust_WebBrowserSetting";
    private static final String LOGTAG_HOMEPAGE = "Cust_WebHomepage";

    /**
     * This is compared against the reason extra. A match skips the homepage and bookmark step on
     * the change path and the second group of settings on the force path.
     */
    private static final String CASE_FOTA_UPGRADE = "com.htc.FOTA_UPGRADE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The reason extra may be absent; null is passed through and treated like any reason other
        // than the FOTA upgrade. Actions other than the two below are ignored.
        String action = intent.getAction();
        String reason = intent.getStringExtra(KEY_CUSTOMIZED_REASON);
        // Compared with equals on the action itself, so this line throws if the intent carries no
        // action.
        if (action.equals(BROADCAST_INTENT_ACTION_CUSTOMIZATION)) {
            handleCustomizationChangeIntent(context, reason);
        }
        else if (action.equals(BROADCAST_INTENT_ACTION_CUSTOMIZATION_FORCE)) {
            handleCustomizationForceChangeIntent(context, reason);
        }
    }

    public static final String BROADCAST_INTENT_ACTION_CUSTOMIZATION = "com.htc.intent.action.CUSTOMIZATION_CHANGE";
    public static final String BROADCAST_INTENT_ACTION_CUSTOMIZATION_FORCE = "com.htc.intent.action.CUSTOMIZATION_FORCE_CHANGE";
    /**
     * Each URI names a row in the customization provider: the change path reads the application
     * row and the force path reads the force-change row. The two broadcasts can therefore carry
     * different settings.
     */
    private static final String BROWSER_CUSTOMIZE_URI = "content://customization_settings/SettingTable/application_Browser";
    private static final String BROWSER_FORCECHANGE_CUSTOMIZE_URI = "content://customization_settings/SettingTable/force_change_Browser";
    /**
     * Extra key whose string value selects how much of the customization runs. See
     * CASE_FOTA_UPGRADE and CUSTOMIZE_HOMEPAGE_ONLY.
     */
    private static final String KEY_CUSTOMIZED_REASON = "com.htc.CUSTOMIZED_REASON";

    /**
     * For Broadcast Intent "com.htc.intent.action.CUSTOMIZATION_CHANGE"
     */
    public static void handleCustomizationChangeIntent(Context context, String reason) {
        // This is public and static, so code outside the receiver can call it without an instance.
        // Example: reason "homepage_only" sets only the homepage; the FOTA upgrade reason loads
        // the data but applies nothing; null starts the bookmark service and then sets the
        // homepage.
        Log.v(LOGTAG, "Start customization with intent " + BROADCAST_INTENT_ACTION_CUSTOMIZATION);
        Bundle settings = loadCustomizationData(context, BROWSER_CUSTOMIZE_URI, null);

        // A null Bundle means the provider query failed, returned no rows, or held unreadable
        // bytes; in each case nothing is changed.
        if (settings != null) {
            if (reason == null || !CASE_FOTA_UPGRADE.equals(reason)) {
                if (!CUSTOMIZE_HOMEPAGE_ONLY.equals(reason)) {
                    // Bookmark import is handed to a service that is started asynchronously, so it
                    // can run after this method returns. The homepage below is set synchronously.
                    set_Browser_Bookmark(context, settings);
                }
                set_Browser_Homepage(settings);
            }
        }
        Log.v(LOGTAG, "Customization done " + BROADCAST_INTENT_ACTION_CUSTOMIZATION);
    }

    /**
     * For Broadcast Intent "com.htc.intent.action.CUSTOMIZATION_FORCE_CHANGE"
     *
     */
    private void handleCustomizationForceChangeIntent(Context context, String reason) {
        // Deletion runs before the data is loaded, so the carousel database and cache are cleared
        // even when no customization data exists. One try covers all four files, so an exception
        // on one skips the rest; it is swallowed so customization still proceeds.
        try {
            File file = new File("/data/data/com.htc.sense.browser/databases/carousel.db");
            if (file.exists()) {
                file.delete();
            }

            // SQLite keeps journal, shared-memory and write-ahead-log sidecar files beside the
            // database. Removing them with the main file stops a leftover log from being paired
            // with a newly created database.
            file = new File("/data/data/com.htc.sense.browser/databases/carousel.db-journal");
            if (file.exists()) {
                file.delete();
            }

            file = new File("/data/data/com.htc.sense.browser/databases/carousel.db-shm");
            if (file.exists()) {
                file.delete();
            }

            file = new File("/data/data/com.htc.sense.browser/databases/carousel.db-wal");
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Throwable e) {
        }

        try {
            File file = new File("/data/data/com.htc.sense.browser/cache");
            // deleteRecursively removes the cache directory itself, not just its contents. A
            // SecurityException or similar is swallowed here, so the settings step still runs.
            deleteRecursively(file);
        }
        catch (Throwable t) {
        }

        Log.v(LOGTAG, "Start customization with intent " + BROADCAST_INTENT_ACTION_CUSTOMIZATION_FORCE);
        // A null selection returns every row, but loadCustomizationData reads only the first.
        Bundle settings = loadCustomizationData(context, BROWSER_FORCECHANGE_CUSTOMIZE_URI, null);
        if (settings != null) {
            Log.v(LOGTAG, "Intent reason : " + reason);
            // The settings from here through set_Browser_DownloadBehavior are applied for every
            // reason, including the FOTA upgrade.
            set_Browser_uaString(settings);
            set_Browser_uaStringID(settings);
            set_Browser_uaString_Mobile(settings);
            set_Browser_uaString_Desktop(settings);
            set_Browser_uaString_Desktop_Short(settings);
            set_Browser_uaProfile(settings);
            set_Browser_LockHomeEditing(settings);
            // This call takes no bundle, so no customization value reaches it.
            set_Browser_enableProxyOnOff();
            set_Browser_maxTabs(settings);
            set_Browser_alwaysShowStatusbar(settings);
            // Proxy host runs before port. Only the host setter turns the proxy on; the port
            // setter just stores the port.
            set_Browser_proxy_host(settings);
            set_Browser_proxy_port(settings);
            set_Browser_DownloadBehavior(settings);
            // The settings in this block replace display, search and view defaults. They are
            // skipped on the FOTA upgrade reason, so an upgrade leaves those defaults unchanged.
            if (reason == null || !CASE_FOTA_UPGRADE.equals(reason)) {
                set_Browser_DefaultTextEncoding(settings);
                set_Browser_enableMobileView(settings);
                set_Browser_enableOverview(settings);
                set_Browser_enableGeolocation(settings);
                set_Browser_bookmarkViewMode(context, settings);
                set_Browser_mostvisitedViewMode(context, settings);
                set_Browser_enableGifAnim(settings);
                set_Browser_enablePlugin(settings);
                set_Browser_defaultSearchEngine(settings);
                set_Autofit_Pages(settings);
                set_Url_Sggestion();
            }
        }
        // This runs even when settings is null, so the finished flag is set whether or not any
        // customization was applied.
        HtcCustomizationSetup.setFinishCustomization(true);
        Log.v(LOGTAG, "Customization done " + BROADCAST_INTENT_ACTION_CUSTOMIZATION_FORCE);
    }

    /**
     * Returns null if the query returns no cursor, returns no rows, or throws. Only the blob in
     * the "value" column of the first row is decoded. A missing column makes getColumnIndexOrThrow
     * throw IllegalArgumentException, and bad bytes make the parcel read throw; both are caught
     * below and give null. The finally block closes the cursor on every path, including the early
     * returns.
     */
    private static Bundle loadCustomizationData(Context context, String customizeURI, String selection) {
        Cursor c = null;
        Bundle bundle = null;

        try {
            Uri uri = Uri.parse(customizeURI);
            ContentResolver cr = context.getContentResolver();
            c = cr.query(uri, null, selection, null, null); // get all customization keys now
            if (c == null) {
                if (DEBUG)
                    Log.w(LOGTAG, "Querying browser customization database failed, abort performing customization, Customization URI = " + customizeURI);
                return null;
            }
            if (!c.moveToFirst()) {
                if (DEBUG)
                    Log.w(LOGTAG, "Querying browser customization database failed, abort performing customization, Customization URI = " + customizeURI);
                return null;
            }

            int columnIndex = c.getColumnIndexOrThrow("value");
            byte[] value = c.getBlob(columnIndex);
            bundle = HTCBrowserCustomizationChangeReceiver.byteArray2Bundle(value);
        }
        catch (Exception e) {
            Log.w(LOGTAG, "Querying browser customization database failed with exception, abort performing customization", e);
            // Resetting here makes sure no partly built Bundle is returned after an exception.
            bundle = null;
        }
        finally {
            if (c != null) {
                c.close();
            }
        }

        return bundle;
    }

    /**
     * Rebuilds a Bundle from raw Parcel bytes. unmarshall leaves the read position at the end of
     * the data, so it must be reset to 0 before readFromParcel, or the read would start past the
     * data. A null array throws at in.length; the only caller catches that. The finally block
     * recycles the parcel back to the pool even when reading throws.
     */
    private static Bundle byteArray2Bundle(byte[] in) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(in, 0, in.length);
            parcel.setDataPosition(0);

            Bundle bundle = new Bundle();
            if (bundle == null)
                return null;

            // readFromParcel expects the layout written by Bundle.writeToParcel. Bytes in any
            // other layout throw here, and the caller turns that into a null result.
            bundle.readFromParcel(parcel);
            return bundle;
        }
        finally {
            parcel.recycle();
        }
    }

    /**
     * Deletes depth first: File.delete cannot remove a non-empty directory, so children must go
     * before their parent. listFiles returns null for a plain file, a missing path or an I/O
     * error, which ends the recursion there. Results of delete are not checked, so anything that
     * cannot be removed is left in place silently.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Key of the sub-bundle whose "url" entry holds the homepage.
     */
    public static final String HOMEPAGE_KEY = "homepage";
    /**
     * Reason value that restricts the change path to the homepage and skips the bookmark service.
     */
    public static final String CUSTOMIZE_HOMEPAGE_ONLY = "homepage_only";

    /**
     * bookmarkBundle is null when the "bookmark" key is missing. The service is still started,
     * with a null extra, on every run that is not homepage-only.
     */
    private static void set_Browser_Bookmark(Context context, Bundle bundle) {
        String item = "bookmark";
        Bundle bookmarkBundle = bundle.getBundle(item);
        Intent serviceIntent = new Intent(context, HTCBookmarkCustomizationService.class);
        serviceIntent.putExtra("com.htc.sense.browser.htc.util.HTCBookmarkCustomizaionService.BOOKMARK_BUNDLE_NAME", bookmarkBundle);
        context.startService(serviceIntent);

    }

    /**
     * The homepage starts as an empty string and stays empty when the sub-bundle is missing or its
     * "url" entry is empty.
     */
    private static void set_Browser_Homepage(Bundle bundle) {
        String homepage = "";
        String item = HOMEPAGE_KEY;
        Bundle homepageBundle = bundle.getBundle(item);
        if (homepageBundle != null) {
            item = "url";
            String data = homepageBundle.getString(item);
            if (!TextUtils.isEmpty(data)) {
                homepage = data;
            }
        }

        // Reads the integer "sku_id" from the system customization, with 0 as the default. For the
        // three listed ids, only the text before the first comma is kept. Example: "a.com,b.com"
        // becomes "a.com", and a value with no comma is unchanged.
        int skuId = BrowserWrapCustomizationReader.readInteger("sku_id", 0, BrowserWrapCustomizationReader.FLAG_TYPE.SYSTEM);
        if (skuId == 10 || skuId == 85 || skuId == 98) {
            int index = homepage.indexOf(",");
            if (index > -1) {
                homepage = homepage.substring(0, index);
            }
        }

        Log.v(LOGTAG, "Customize browser homepage to " + homepage);
        Log.v(LOGTAG_HOMEPAGE, "homepage = " + homepage);

        final BrowserSettings s = BrowserSettings.getInstance();

        // setHomePage runs only for a non-empty value, but setDefaultHomePage always runs. An
        // empty customization therefore empties the stored default while leaving the current
        // homepage as it was.
        if (homepage.length() > 0) {
            s.setHomePage(homepage);
        }
        s.setDefaultHomePage(homepage);
    }

    /**
     * Pattern shared by most setters below. A missing sub-bundle logs and returns; a present one
     * is read under "value". An empty or null value writes nothing and logs "null" under the
     * setting tag. Only a non-empty value is stored.
     */
    private void set_Browser_uaString(Bundle bundle) {
        String item = "ua_string";
        Bundle uaBundle = bundle.getBundle(item);

        if (uaBundle == null) {
            Log.v(LOGTAG, "No UA string customization data found, abort customizing browser UA string");
            Log.v(LOGTAG_SETTING, "browserUA = null");
            return;
        }

        item = "value";
        String value = uaBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser UA string to " + value);
            Log.v(LOGTAG_SETTING, "browserUA = " + value);
            BrowserSettings.getInstance().setDefaultUAString(value);

        }
        else {
            Log.v(LOGTAG_SETTING, "browserUA = null");
        }
    }

    /**
     * Same pattern for the "ua_string_mobile" key. It stores the mobile default UA string.
     */
    private void set_Browser_uaString_Mobile(Bundle bundle) {
        String item = "ua_string_mobile";
        Bundle uaBundle = bundle.getBundle(item);

        if (uaBundle == null) {
            Log.v(LOGTAG, "No mobile UA string customization data found, abort customizing mobile UA string");
            Log.v(LOGTAG_SETTING, "ua_string_mobile = null");
            return;
        }

        item = "value";
        String value = uaBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize mobile UA string to " + value);
            Log.v(LOGTAG_SETTING, "ua_string_mobile = " + value);
            BrowserSettings.getInstance().setDefaultUAStringMobile(value);

        }
        else {
            Log.v(LOGTAG_SETTING, "ua_string_mobile = null");
        }
    }

    /**
     * Same pattern for the "ua_string_desktop" key. It stores the desktop default UA string.
     */
    private void set_Browser_uaString_Desktop(Bundle bundle) {
        String item = "ua_string_desktop";
        Bundle uaBundle = bundle.getBundle(item);

        if (uaBundle == null) {
            Log.v(LOGTAG, "No desktop UA string customization data found, abort customizing desktop UA string");
            Log.v(LOGTAG_SETTING, "ua_string_desktop = null");
            return;
        }

        item = "value";
        String value = uaBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize desktop UA string to " + value);
            Log.v(LOGTAG_SETTING, "ua_string_desktop = " + value);
            BrowserSettings.getInstance().setDefaultUAStringDesktop(value);

        }
        else {
            Log.v(LOGTAG_SETTING, "ua_string_desktop = null");
        }
    }

    /**
     * Same pattern for the "ua_string_short_desktop" key. It stores the short desktop default UA
     * string.
     */
    private void set_Browser_uaString_Desktop_Short(Bundle bundle) {
        String item = "ua_string_short_desktop";
        Bundle uaBundle = bundle.getBundle(item);

        if (uaBundle == null) {
            Log.v(LOGTAG, "No UA string desktop short customization data found, abort customizing browser UA string desktop short");
            Log.v(LOGTAG_SETTING, "ua_string_short_desktop = null");
            return;
        }

        item = "value";
        String value = uaBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser UA string desktop short to " + value);
            Log.v(LOGTAG_SETTING, "ua_string_short_desktop = " + value);
            BrowserSettings.getInstance().setDefaultUAStringDesktopShort(value);

        }
        else {
            Log.v(LOGTAG_SETTING, "ua_string_short_desktop = null");
        }
    }

    /**
     * Same pattern for the "ua_profile" key. A missing sub-bundle is logged at warning level
     * rather than verbose.
     */
    private void set_Browser_uaProfile(Bundle bundle) {
        String item = "ua_profile";
        Bundle profileBundle = bundle.getBundle(item);

        if (profileBundle == null) {
            Log.w(LOGTAG, "No UA profile customization data found, abort customizing browser UA profile");
            Log.v(LOGTAG_SETTING, "UAProfile = null");
            return;
        }

        item = "value";
        String value = profileBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser UA profile to " + value);
            Log.v(LOGTAG_SETTING, "UAProfile = " + value);
            BrowserSettings.getInstance().setDefaultUAProfile(value);
        }
        else {
            Log.v(LOGTAG_SETTING, "UAProfile = null");
        }
    }

    /**
     * A non-empty encoding is written both as the current default and as the value that a reset
     * restores, so a later reset returns to the customized encoding.
     */
    private void set_Browser_DefaultTextEncoding(Bundle bundle) {
        String item = "default_text_encoding";
        Bundle encodingBundle = bundle.getBundle(item);

        if (encodingBundle == null) {
            Log.w(LOGTAG, "No default encoding customization data found, abort customizing browser default encoding.");
            Log.v(LOGTAG_SETTING, "Encoding = null");
            return;
        }

        item = "value";
        String value = encodingBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser default encoding " + value);
            Log.v(LOGTAG_SETTING, "Encoding = " + value);
            BrowserSettings.getInstance().setDefaultTextEncoding(value);
            BrowserSettings.getInstance().setDefaultResetTextEncoding(value);
        }
        else {
            Log.v(LOGTAG_SETTING, "Encoding = null");
        }
    }

    /**
     * Reads "ua_string_id" and writes nothing under the setting tag. An empty value returns
     * without any log.
     */
    private void set_Browser_uaStringID(Bundle bundle) {
        String item = "ua_string_id";
        Bundle encodingBundle = bundle.getBundle(item);

        if (encodingBundle == null) {
            Log.w(LOGTAG, "No default encoding customization data found, abort customizing browser ua_string_id.");
            return;
        }

        item = "value";
        String value = encodingBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser ua_string_id " + value);
            BrowserSettings.getInstance().setDefaultUAStringID(value);
        }
    }

    /**
     * "true" is matched ignoring case, and only a true result is written. "false" or any other
     * text leaves the existing setting unchanged, so this setter can turn locking on but never
     * off.
     */
    private void set_Browser_LockHomeEditing(Bundle bundle) {
        String item = "lock_home_editing";
        Bundle encodingBundle = bundle.getBundle(item);

        if (encodingBundle == null) {
            Log.w(LOGTAG, "No lock home editing customization data found, abort customizing browser lock_home_editing.");
            return;
        }

        boolean lockHome = false;

        item = "value";
        String value = encodingBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            if (value.equalsIgnoreCase("true")) {
                lockHome = true;
            }
            Log.v(LOGTAG, "Customize browser lock_home_editing " + value);
            if (lockHome) {
                BrowserSettings.getInstance().setLockHomeEditing(lockHome);
            }
        }
    }

    /**
     * Only an exact, case-sensitive "true" enables mobile view; any other non-empty text, such as
     * "TRUE", gives false. When a value is present, setUseDefaultMobileViewSetting(true) is also
     * called.
     */
    private void set_Browser_enableMobileView(Bundle bundle) {
        String item = "mobile_view";
        Bundle mobileViewBundle = bundle.getBundle(item);

        if (mobileViewBundle == null) {
            Log.v(LOGTAG, "No enable mobile view setting found, abort customizing mobile view setting");
            Log.v(LOGTAG_SETTING, "MobileView = null");
            return;
        }

        item = "value";
        String value = mobileViewBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            boolean enable = false;
            if (value.equals("true"))
                enable = true;
            Log.v(LOGTAG, "Customize enable mobile view to " + enable);
            Log.v(LOGTAG_SETTING, "MobileView = " + enable);
            BrowserSettings.getInstance().setDefaultEnableMobileView(enable);
            BrowserSettings.getInstance().setUseDefaultMobileViewSetting(true);

        }
        else {
            Log.v(LOGTAG_SETTING, "MobileView = null");
        }
    }

    /**
     * The whole body is wrapped so that any exception from the settings calls is logged instead of
     * ending the remaining force-path setters. The same value is written to both the search engine
     * and the SIE search engine settings.
     */
    private void set_Browser_defaultSearchEngine(Bundle bundle) {
        String item = "search_engine";
        Bundle engineBundle = bundle.getBundle(item);

        try {
            if (engineBundle == null) {
                Log.v(LOGTAG, "No default search engine setting found, abort customizing default search engine");
                Log.v(LOGTAG_SETTING, "search_engine = null");
                return;
            }

            item = "value";
            String value = engineBundle.getString(item);
            if (!TextUtils.isEmpty(value)) {
                Log.v(LOGTAG, "Customize default search engine to " + value);
                Log.v(LOGTAG_SETTING, "search_engine = " + value);
                BrowserSettings.getInstance().setSearchEngine(value);
                BrowserSettings.getInstance().setSIESearchEngine(value);
            }
            else {
                Log.v(LOGTAG_SETTING, "search_engine = null");
            }
        }
        catch (Exception e) {
            Log.w(LOGTAG, "Error occurred while customizing default search engine...", e);
        }
    }

    /**
     * Exact "true" enables overview; any other non-empty value disables it. Both the current
     * setting and the stored default are written, so the current state and a reset agree.
     */
    private void set_Browser_enableOverview(Bundle bundle) {
        String item = "overview";
        Bundle overViewBundle = bundle.getBundle(item);

        if (overViewBundle == null) {
            Log.v(LOGTAG, "No enable overview setting found, abort customizing overview setting");
            Log.v(LOGTAG_SETTING, "overview = null");
            return;
        }

        item = "value";
        String value = overViewBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean enable = false;
            if (value.equals("true"))
                enable = true;
            Log.v(LOGTAG, "Customize enable overview to " + enable);
            Log.v(LOGTAG_SETTING, "overview = " + enable);
            BrowserSettings.getInstance().setEnableOverview(enable);
            BrowserSettings.getInstance().setDefaultEnableOverview(enable);

        }
        else {
            Log.v(LOGTAG_SETTING, "overview = null");
        }
    }

    /**
     * Same two-step write as overview, for the "geolocation" key, with the same exact "true"
     * match.
     */
    private void set_Browser_enableGeolocation(Bundle bundle) {
        String item = "geolocation";
        Bundle GeolocationBundle = bundle.getBundle(item);

        if (GeolocationBundle == null) {
            Log.v(LOGTAG, "No enable geolocation setting found, abort customizing geolocation setting");
            Log.v(LOGTAG_SETTING, "geolocation = null");
            return;
        }

        item = "value";
        String value = GeolocationBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean enable = false;
            if (value.equals("true"))
                enable = true;
            Log.v(LOGTAG, "Customize enable geolocation to " + enable);
            Log.v(LOGTAG_SETTING, "geolocation = " + enable);
            BrowserSettings.getInstance().setEnableGeolocation(enable);
            BrowserSettings.getInstance().setDefaultEnableGeolocation(enable);
        }
        else {
            Log.v(LOGTAG_SETTING, "geolocation = null");
        }
    }

    private void set_Browser_enableProxyOnOff() {
    }

    /**
     * Same two-step write for the "enable_gif_anim" key: exact "true" means on, and any other
     * non-empty value means off.
     */
    private void set_Browser_enableGifAnim(Bundle bundle) {
        String item = "enable_gif_anim";
        Bundle gifAnimBundle = bundle.getBundle(item);

        if (gifAnimBundle == null) {
            Log.v(LOGTAG, "No enable gif animation setting found, abort customizing gif animation setting");
            Log.v(LOGTAG_SETTING, "enable_gif_anim = null");
            return;
        }

        item = "value";
        String value = gifAnimBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean animation = false;
            if (value.equals("true"))
                animation = true;
            Log.v(LOGTAG, "Customize enable gif animation to " + animation);
            Log.v(LOGTAG_SETTING, "enable_gif_anim = " + animation);
            BrowserSettings.getInstance().setEnableGifAnim(animation);
            BrowserSettings.getInstance().setDefaultEnableGifAnim(animation);
        }
        else {
            Log.v(LOGTAG_SETTING, "enable_gif_anim = null");
        }
    }

    /**
     * Exact "true" maps to PluginState.ON and any other non-empty value to PluginState.OFF. Only
     * the current state is written; there is no separate default.
     */
    private void set_Browser_enablePlugin(Bundle bundle) {
        String item = "enable_plugin";
        Bundle pluginBundle = bundle.getBundle(item);

        if (pluginBundle == null) {
            Log.v(LOGTAG, "No enable plugin setting found, abort customizing plugin setting");
            Log.v(LOGTAG_SETTING, "enable_plugin = null");
            return;
        }

        item = "value";
        String value = pluginBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean animation = false;
            if (value.equals("true"))
                animation = true;
            Log.v(LOGTAG, "Customize enable plugin to " + animation);
            Log.v(LOGTAG_SETTING, "enable_plugin = " + animation);
            BrowserSettings.getInstance().setPluginState(animation ? WebSettings.PluginState.ON : WebSettings.PluginState.OFF);
        }
        else {
            Log.v(LOGTAG_SETTING, "enable_plugin = null");
        }
    }

    /**
     * The value must parse as a decimal int. Example: "8" gives setMaxTabs(8), while "eight"
     * throws NumberFormatException, is logged, and leaves max tabs unchanged. No range check is
     * done, so "0" or "-1" is passed through as is.
     */
    private void set_Browser_maxTabs(Bundle bundle) {
        String item = "max_tabs";
        Bundle tabsBundle = bundle.getBundle(item);

        if (tabsBundle == null) {
            Log.v(LOGTAG, "No browser max tabs setting found, abort customizing browser max tabs setting");
            Log.v(LOGTAG_SETTING, "maxtabs = null");
            return;
        }

        item = "value";
        String value = tabsBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            int max = BrowserSettings.getInstance().getMaxTabs();
            try {
                max = Integer.parseInt(value);
                BrowserSettings.getInstance().setMaxTabs(max);
                Log.v(LOGTAG_SETTING, "maxtabs = " + max);
            }
            catch (NumberFormatException e) {
                Log.v(LOGTAG, "Parse max tabs number from xml failed.", e);
            }
        }
        else {
            Log.v(LOGTAG_SETTING, "maxtabs = null");
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case and false for all other text,
     * so every non-empty value writes a setting.
     */
    private void set_Browser_alwaysShowStatusbar(Bundle bundle) {
        String item = "always_show_statusbar";
        Bundle alwaysShowBundle = bundle.getBundle(item);

        if (alwaysShowBundle == null) {
            Log.v(LOGTAG, "No browser always show statusbar setting found, abort customizing browser always show statusbar setting");
            Log.v(LOGTAG_SETTING, "always_show_statusbar = null");
            return;
        }

        item = "value";
        String value = alwaysShowBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean always_show = BrowserSettings.getInstance().getAlwaysShowStatusbar();
            try {
                always_show = Boolean.parseBoolean(value);
                BrowserSettings.getInstance().setAlwaysShowStatusbar(always_show);
                Log.v(LOGTAG_SETTING, "always_show_statusbar = " + value);
            }
            catch (NumberFormatException e) {
                Log.v(LOGTAG, "Parse always show statusbar from xml failed.", e);
            }
        }
        else {
            Log.v(LOGTAG_SETTING, "always_show_statusbar = null");
        }
    }

    /**
     * This reads "download_dialog" rather than "value". Only the exact string "0" sets the
     * preference to false; "1" or any other non-empty text sets it to true.
     */
    private void set_Browser_DownloadBehavior(Bundle bundle) {
        String item = "download";
        Bundle downloadBundle = bundle.getBundle(item);

        if (downloadBundle == null) {
            Log.v(LOGTAG, "No download customization data found, abort customizing browser download behavior");
            Log.v(LOGTAG_SETTING, "Download_Dialog = null");
            return;
        }

        item = "download_dialog";
        String value = downloadBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean pref_download = true;
            if (value.equals("0"))
                pref_download = false;
            Log.v(LOGTAG, "Customize enable download behavior to " + (pref_download ? 1 : 0));
            Log.v(LOGTAG_SETTING, "Download_Dialog = " + (pref_download ? 1 : 0));
            BrowserSettings.getInstance().setPrefDownloadBehavior(pref_download);
        }
        else {
            Log.v(LOGTAG_SETTING, "Download_Dialog = null");
        }
    }

    /**
     * Exact "true" enables autofit; other non-empty text disables it. Both the current setting and
     * the default are written.
     */
    private void set_Autofit_Pages(Bundle bundle) {
        String item = "autofit_pages";
        Bundle autofitPagesBundle = bundle.getBundle(item);

        if (autofitPagesBundle == null) {
            Log.v(LOGTAG, "No autofit_pages setting found, abort customizing autofit_pages setting");
            Log.v(LOGTAG_SETTING, "autofit_pages = null");
            return;
        }

        item = "value";
        String value = autofitPagesBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            boolean autofit_pages = false;
            if (value.equals("true"))
                autofit_pages = true;
            Log.v(LOGTAG, "Customize browser autofit_pages to " + autofit_pages);
            Log.v(LOGTAG_SETTING, "autofit_pages = " + autofit_pages);
            BrowserSettings.getInstance().setAutofitPages(autofit_pages);
            BrowserSettings.getInstance().setDefaultAutofitPages(autofit_pages);
        }
        else {
            Log.v(LOGTAG_SETTING, "autofit_pages = null");
        }
    }

    /**
     * The value must parse as an int and is stored as given, with no check against known modes.
     * Example: "1" calls setBookmarkViewMode(context, 1), while "list" is logged and ignored. The
     * context is passed through because the setter takes one.
     */
    private void set_Browser_bookmarkViewMode(Context context, Bundle bundle) {
        String item = "bookmark_view_mode";
        Bundle viewModeBundle = bundle.getBundle(item);

        if (viewModeBundle == null) {
            Log.v(LOGTAG, "No browser bookmark view mode setting found, abort customizing browser bookmark view mode setting");
            Log.v(LOGTAG_SETTING, "bookmark_view_mode = null");
            return;
        }

        item = "value";
        String value = viewModeBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            int viewModeValue = BrowserSettings.getInstance().getBookmarkViewMode();
            try {
                viewModeValue = Integer.parseInt(value);
                Log.v(LOGTAG, "Customize bookmark view mode to " + viewModeValue);
                BrowserSettings.getInstance().setBookmarkViewMode(context, viewModeValue);
                Log.v(LOGTAG_SETTING, "bookmark_view_mode = " + value);
            }
            catch (NumberFormatException e) {
                Log.v(LOGTAG, "Parse bookmark view mode from xml failed.", e);
            }
        }
        else {
            Log.v(LOGTAG_SETTING, "bookmark_view_mode = null");
        }
    }

    /**
     * Same parsing as bookmark view mode, for the "mostvisited_view_mode" key. A non-number is
     * logged and leaves the mode unchanged.
     */
    private void set_Browser_mostvisitedViewMode(Context context, Bundle bundle) {
        String item = "mostvisited_view_mode";
        Bundle viewModeBundle = bundle.getBundle(item);

        if (viewModeBundle == null) {
            Log.v(LOGTAG, "No browser mostvisited view mode setting found, abort customizing browser mostvisited view mode setting");
            Log.v(LOGTAG_SETTING, "mostvisited_view_mode = null");
            return;
        }

        item = "value";
        String value = viewModeBundle.getString(item);

        if (!TextUtils.isEmpty(value)) {
            int viewModeValue = BrowserSettings.getInstance().getMostVisitedViewMode();
            try {
                viewModeValue = Integer.parseInt(value);
                Log.v(LOGTAG, "Customize bookmark view mode to " + viewModeValue);
                Log.v(LOGTAG_SETTING, "mostvisited_view_mode = " + viewModeValue);
                BrowserSettings.getInstance().setMostVisitedViewMode(context, viewModeValue);
            }
            catch (NumberFormatException e) {
                Log.v(LOGTAG, "Parse mostvisited view mode from xml failed.", e);
            }
        }
        else {
            Log.v(LOGTAG_SETTING, "mostvisited_view_mode = null");
        }
    }

    /**
     * A non-empty host also turns the mobile proxy on. An empty value leaves both the host and the
     * enabled flag unchanged, so this setter never turns the proxy off.
     */
    private void set_Browser_proxy_host(Bundle bundle) {
        String item = "mobile_proxy_host";
        Bundle proxyBundle = bundle.getBundle(item);

        if (proxyBundle == null) {
            Log.v(LOGTAG, "No proxy host customization data found, abort customizing browser proxy host");
            Log.v(LOGTAG_SETTING, "proxy host = null");
            return;
        }

        item = "value";
        String value = proxyBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser proxy host to " + value);
            Log.v(LOGTAG_SETTING, "proxy host = " + value);
            BrowserSettings.getInstance().setMobileProxyHost(value);
            BrowserSettings.getInstance().setMobileProxyEnable(true);
            Log.v(LOGTAG, "Customize browser proxy enable = true");
        }
        else {
            Log.v(LOGTAG_SETTING, "proxy host = null");
            Log.v(LOGTAG, "Customize browser proxy enable = null");
        }
    }

    /**
     * The port is stored as the raw string and is not parsed or range checked, so a non-numeric
     * value is stored too.
     */
    private void set_Browser_proxy_port(Bundle bundle) {
        String item = "mobile_proxy_port";
        Bundle proxyBundle = bundle.getBundle(item);

        if (proxyBundle == null) {
            Log.v(LOGTAG, "No proxy port customization data found, abort customizing browser proxy port");
            Log.v(LOGTAG_SETTING, "proxy port = null");
            return;
        }

        item = "value";
        String value = proxyBundle.getString(item);
        if (!TextUtils.isEmpty(value)) {
            Log.v(LOGTAG, "Customize browser proxy port to " + value);
            Log.v(LOGTAG_SETTING, "proxy port = " + value);
            BrowserSettings.getInstance().setMobileProxyPort(value);
        }
        else {
            Log.v(LOGTAG_SETTING, "proxy port = null");
        }
    }

    /**
     * Writes only when no suggestion type preference is stored (the getter returns null) and the
     * China-project check passes. A user's existing choice is never overwritten.
     */
    private void set_Url_Sggestion() {
        if (BrowserSettings.getInstance().getUrlSuggestionTypePref() == null) {
            if (BrowserWrapCustomizationReader.isChinaProject()) {
                BrowserSettings.getInstance().setUrlSuggestionType("htc");
            }
        }
    }
}
