/*
 * Answers two broadcast queries, and only when a customization flag read through
 * HtcWrapCustomizationReader is on. A data query names one measure in its QUERY extra, such as the
 * count or size of saved offline pages, bookmarks, cookies or the web cache. The answer goes back
 * as a string in the RESULT entry of the broadcast's result extras, with sizes in KB. A preference
 * query adds this package to PACKAGE_LIST in the result extras, then inserts one row per current
 * preference into a settings content provider, tagged with the query id, and ends with a DONE row.
 * The public static helpers do the counting and measuring.
 */
package com.htc.sense.browser.htc.util;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.htc.lib0.customization.HtcWrapCustomizationManager;
import com.htc.lib0.customization.HtcWrapCustomizationReader;
import com.htc.sense.browser.Browser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.quateza.swe.CookieManager;

import porting.android.provider.BrowserContract;

public class ATTAutoTestReceiver extends BroadcastReceiver {
    
    private static final String LOG_TAG  = "ATTAutoTestReceiver";
    /**
     * Action whose QUERY extra selects one measure of stored browser data to report.
     */
    private static final String BROADCAST_INTENT_QUERY_PRIVATE_DATA = "com.htc.devicewipe.action.QUERY_DATA_BROWSER";
    /**
     * Action asking this package to publish its preference values to the provider at AUTHORITY.
     */
    private static final String BROADCAST_INTENT_QUERY_PREFERENCE_SETTINGS = "com.htc.devicewipe.action.QUERY_PREFERENCE_SETTINGS";
    
    private static final String KEY_QUERY = "QUERY";
    private static final String KEY_RESULT = "RESULT";
    
    private static final String AUTHORITY = "com.htc.devicewipe.provider.settings";
    /**
     * Column names of each inserted row: the package, the preference key, its value as a string,
     * and the query id taken from the broadcast.
     */
    private static final String KEY_QID = "QUERY_ID";
    private static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
    private static final String KEY_PACKAGE_LIST = "PACKAGE_LIST";
    private static final String KEY_PREFERENCE_NAME = "PREFERENCE_NAME";
    private static final String KEY_PREFERENCE_VALUE = "PREFERENCE_VALUE";
    /**
     * Default for pref_bookmark_view_mode when that preference has never been stored.
     */
    public static final int VIEW_MODE_THUMBNAILS = 2;
    /**
     * Folders searched for a bookmark's thumbnail file, in the order custom wizard, custom wizard
     * temp, then this customization folder.
     */
    public static final String THUMBNAIL_PATH_CUSTOMIZATION_FOLDER  = "/system/customize/resource/";
    public static final String THUMBNAIL_PATH_CUSTOM_WIZARD_FOLDER  = "/data/data/cw/resource/";
    public static final String THUMBNAIL_PATH_CUSTOM_WIZARD_TEMP_FOLDER  = "/data/data/cwtemp/resource/";
    public static final Uri COOKIE_URI = Uri.parse("content://browser/cookie");
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(LOG_TAG, "onReceive = " + action);
        // The flag is read anew on each broadcast; when it is off, nothing is answered and no
        // result extras are set.
        if (isADWEnabled() == false)
            return;
        if (action.equals(BROADCAST_INTENT_QUERY_PRIVATE_DATA)) {
            Log.d(LOG_TAG, "Start to handle the query of browser data");
            String query = intent.getStringExtra(KEY_QUERY);
            // Stays empty for an unrecognized query, and that empty string is still returned as
            // the result, e.g. QUERY=FOO gives RESULT="".
            String res = "";
            
            if (query != null) {
                // NR queries report a count and SZ queries a size; a missing offline folder
                // reports 0 rather than failing.
                if (query.equals("OFFLINE_PAGE=NR")) {
                    String directory = ReadLaterManager.getWebArchiveFolderPath(context);
                    File folderPath = new File(directory);
                    if(folderPath.isDirectory()) {
                        res = res + CheckFileAmount(folderPath);
                    }
                    else {
                        res = "0";
                    }
                }
                else if (query.equals("OFFLINE_PAGE=SZ")) {
                    String directory = ReadLaterManager.getWebArchiveFolderPath(context);
                    File folderPath = new File(directory);
                    if(folderPath.isDirectory()) {
                        // Integer division truncates to whole KB, so 5000 bytes reports as 4.
                        res = res + (CheckFolderSize(folderPath)/1024);
                    }
                    else {
                        res = "0";
                    }
                }
                else if (query.equals("BOOKMARK=NR")) {
                    res = res + CheckBookmarkAmount(context);
                }
                else if (query.equals("BOOKMARK=SZ")){
                    res = res + (CheckBookmarkSize(context)/1024); // Output unit is KB
                }
                else if (query.equals("COOKIES=NR")) {
                    res = res + CheckCookieAmount(context);
                }
                else if (query.equals("COOKIES=SZ")) {
                    res = res + (CheckCookieSize(context)/1024); // Output unit is KB
                }
                else if (query.equals("CACHE=SZ")) {
                    // Only the direct entries of the web view cache folder inside the app cache
                    // dir are measured.
                    File cachePath = new File(context.getCacheDir(), "webviewCacheChromium");
                    if(cachePath.isDirectory()) {
                        res = res + (CheckFolderSize(cachePath)/1024);
                    }
                    else {
                        res = "0";
                    }
                }
                Log.d(LOG_TAG, "Query " + query + " is " + res);
                Bundle map = new Bundle();
                map.putString(KEY_RESULT, res);
                // The answer goes back to the sender in the broadcast's result extras, under
                // RESULT.
                setResultExtras(map);
            }
        }
        else if (action.equals(BROADCAST_INTENT_QUERY_PREFERENCE_SETTINGS)) {
            Log.d(LOG_TAG, "Start to handle the query of browser preference settings");
            String qid = intent.getStringExtra(KEY_QID);
            String myPackageName = context.getPackageName();
            // Extras already set by earlier receivers are kept, and this package name is appended
            // to their PACKAGE_LIST before they are set again.
            Bundle bundle = getResultExtras(true);
            ArrayList<String> packageList = bundle.getStringArrayList(KEY_PACKAGE_LIST);
            packageList.add(myPackageName);
            bundle.putStringArrayList(KEY_PACKAGE_LIST, packageList);
            setResultExtras(bundle);
            
            Uri providerURI = Uri.parse("content://" + AUTHORITY);
            ContentResolver resolver = context.getContentResolver();
            HashMap<String, String> prefer = null;
            prefer = getCurrentPreference(context);
            // Each preference is inserted as its own row tagged with the query id, then a final
            // row named DONE with value TRUE marks the set for this query as complete; with no
            // data, neither the rows nor the DONE marker are written.
            if (prefer != null && prefer.size() > 0) {
                for (String pn_key: prefer.keySet()) {
                    ContentValues value = new ContentValues();
                    value.put(KEY_PACKAGE_NAME, myPackageName);
                    value.put(KEY_PREFERENCE_NAME, pn_key);
                    value.put(KEY_PREFERENCE_VALUE, prefer.get(pn_key));
                    value.put(KEY_QID, qid);
                    resolver.insert(providerURI, value);
                }
                ContentValues value = new ContentValues();
                value.put(KEY_PACKAGE_NAME, myPackageName);
                value.put(KEY_PREFERENCE_NAME, "DONE");
                value.put(KEY_PREFERENCE_VALUE, "TRUE");
                value.put(KEY_QID, qid);
                resolver.insert(providerURI, value);
            } else {
                Log.w(LOG_TAG, "getCurrentPreference return no data!");
            }
            return;
        }
    }

    /**
     * Snapshots the default shared preferences into strings, using a fixed fallback for any key
     * not yet stored, so the map always has the same keys; returns null only for a null context.
     */
    public static HashMap<String, String> getCurrentPreference(Context context) {
        if (context == null) {
            Log.d(LOG_TAG, "getCurrentPreference get null context!");
            return null;
        } else {
            HashMap<String, String> prefer = new HashMap<String, String>();
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            String value;
            
            // Ints and booleans become their decimal or true/false text, e.g. a stored text_zoom
            // of 120 becomes "120" and an unset one "0".
            value = Integer.toString(p.getInt("min_font_size", 0));
            prefer.put("min_font_size", value);
            
            value = Integer.toString(p.getInt("text_zoom", 0));
            prefer.put("text_zoom", value);
            
            value = Integer.toString(p.getInt("double_tap_zoom_sweet", 0));
            prefer.put("double_tap_zoom_sweet", value);
            
            value = Boolean.toString(p.getBoolean("force_userscalable", true));
            prefer.put("force_userscalable", value);
            
            value = Boolean.toString(p.getBoolean("autofit_pages", true));
            prefer.put("autofit_pages", value);
            
            value = Boolean.toString(p.getBoolean("block_popup_windows", true));
            prefer.put("block_popup_windows", value);
            
            value = p.getString("default_text_encoding", "Latin-1");
            prefer.put("default_text_encoding", value);
            
            value = p.getString("default_zoom", "MEDIUM");
            prefer.put("default_zoom", value);
            
            value = Boolean.toString(p.getBoolean("enable_javascript", true));
            prefer.put("enable_javascript", value);
            
            value = Boolean.toString(p.getBoolean("open_in_background", false));
            prefer.put("open_in_background", value);
            
            // Fixed value, not read from the preferences; enable_gif_anim below is likewise always
            // "true".
            prefer.put("plugin_state", "OFF");
            
            value = p.getString("network_state", "WIFI");
            prefer.put("network_state", value);
            
            value = p.getString("search_engine", "google");
            prefer.put("search_engine", value);
            
            value = Boolean.toString(p.getBoolean("allow_apptabs", false));
            prefer.put("allow_apptabs", value);
            
            value = Boolean.toString(p.getBoolean("enable_hardware_accel", true));
            prefer.put("enable_hardware_accel", value);
            
            value = Boolean.toString(p.getBoolean("enable_hardware_accel_skia", false));
            prefer.put("enable_hardware_accel_skia", value);

            value = p.getString("default_home_url", "");
            prefer.put("default_home_url", value);
            
            value = Boolean.toString(p.getBoolean("debug_menu", false));
            prefer.put("debug_menu", value);
            
            value = p.getString("default_ua_profile", "");
            prefer.put("default_ua_profile", value);
            
            value = p.getString("homepage", "");
            prefer.put("homepage", value);
            
            value = p.getString("default_ua_string", "");
            prefer.put("default_ua_string", value);

            prefer.put("enable_gif_anim", Boolean.toString(true));

            value = Boolean.toString(p.getBoolean("has_used_readlater", false));
            prefer.put("has_used_readlater", value);
            
            value = Integer.toString(p.getInt("pref_bookmark_view_mode", VIEW_MODE_THUMBNAILS));
            prefer.put("pref_bookmark_view_mode", value);

            value = Boolean.toString(p.getBoolean("default_enable_mobileview", true));
            prefer.put("default_enable_mobileview", value);

            value = Long.toString(p.getLong("last_recovered", 0L));
            prefer.put("last_recovered", value);

            value = Boolean.toString(p.getBoolean("newcushomepage", false));
            prefer.put("newcushomepage", value);

            value = Integer.toString(p.getInt("launch_count", 0));
            prefer.put("launch_count", value);

            value = Boolean.toString(p.getBoolean("use_default_mobileview_setting", true));
            prefer.put("use_default_mobileview_setting", value);

            value = Boolean.toString(p.getBoolean("last_paused", true));
            prefer.put("last_paused", value);

            value = Boolean.toString(p.getBoolean("enable_smart_read_mode", true));
            prefer.put("enable_smart_read_mode", value);

            return prefer;
        }
    }
    
    //Count the entries of the folder
    public static int CheckFileAmount(File FolderPath) {
		// Counts direct entries of the folder, subfolders included; listFiles returns null when
		// the path is not a readable directory, which leaves the count at 0, and any exception
		// also yields 0.
		int FileAmount = 0;
        try {
            File[] FolderFiles = FolderPath.listFiles();
            if(FolderFiles != null) {
                List<File> dirslist = Arrays.asList(FolderFiles);
                FileAmount = dirslist.size();
            }
		} catch (Exception ex) {
            Log.e(LOG_TAG, "OFFLINE_PAGE=NR : " + ex.getMessage());
        }
		return FileAmount;
    }
    
    //Calculate the total size of the entries of the folder
    public static Long CheckFolderSize(File FolderPath) {
		// Sums File.length of the direct entries only, without descending into subfolders; e.g.
		// files of 1000, 2000 and 500 bytes give 3500, which a caller reports as 3 KB. A null
		// listing or an exception leaves the running total as it was.
		Long FolderSize = (long) 0;
        try {
            File[] FolderFiles = FolderPath.listFiles();
            if(FolderFiles != null) {
                List<File> dirslist = Arrays.asList(FolderFiles);
                for (int i = 0; i < dirslist.size(); i++) {
                    File dirsFile = dirslist.get(i);
                    FolderSize = FolderSize + dirsFile.length();
                }
            }
        } catch (Exception ex) {
            Log.e(LOG_TAG, "OFFLINE_PAGE=NR : " + ex.getMessage());
        }
		return FolderSize;
    }
    
    private static String getHashCode(String url) {
        // Lowercase hex of String.hashCode, e.g. "a" hashes to 97 and gives "61"; a negative hash
        // gives its eight-digit two's-complement form.
        return (url == null) ? null : Integer.toHexString(url.hashCode());
    }
    
    private static String getHashName(String url, String prefix) {
        // Returns null when the url or prefix is empty, otherwise the prefix followed by the hex
        // hash, e.g. prefix s and url a give "s61".
        return ((TextUtils.isEmpty(url) || TextUtils.isEmpty(prefix)))
                ? null : (prefix + getHashCode(url));
    }
    
    /**
     * Looks for the thumbnail file first under its bare hashed name, then with .jpg appended, and
     * returns its length in bytes; 0 stands for no file, an empty file or a null url, and callers
     * treat 0 as not found.
     */
    public static Long getCustomizedThumbnail(String url, String folderpath) {
        Long FileSize = (long) 0;
        if (url != null) {
            String path = folderpath + getHashName(url, "s");
            File file = new File(path);
            if (!file.exists()) {
                // Append ".jpg"
                path += ".jpg";
            }
            File file1 = new File(path);
            if (file1.exists()) {
                FileSize = file1.length();
            }
        }
        return FileSize;
    }

    /**
     * Counts bookmark rows whose folder column is 0, so folder rows themselves are left out; a
     * null cursor gives 0.
     */
    public static int CheckBookmarkAmount(Context context) {
		int BookmarkAmount = 0;
	    ContentResolver cr = context.getContentResolver();
	    Cursor Bookmark_Cursor = cr.query(BrowserContract.Bookmarks.CONTENT_URI, new String[] { BrowserContract.Bookmarks.URL }, "folder = 0", null, null);
		if(Bookmark_Cursor != null) {
			BookmarkAmount = Bookmark_Cursor.getCount();
			Bookmark_Cursor.close();
		}
		return BookmarkAmount;
    }
    
    /**
     * For each non-folder bookmark, takes the first non-zero size among the three thumbnail
     * folders, then the thumbnail blob stored for that url in the images table, and adds it to the
     * total; bookmarks with none of these add 0.
     */
    public static Long CheckBookmarkSize(Context context) {
	    ContentResolver cr = context.getContentResolver();
	    Long Bookmark_Size = (long) 0;
	    Cursor Image_Cursor = null;
	    Long ImageSize = (long) 0;
	    Cursor Bookmark_Cursor = cr.query(BrowserContract.Bookmarks.CONTENT_URI, new String[] { BrowserContract.Bookmarks.URL }, "folder = 0", null, null);
		if(Bookmark_Cursor != null) {
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs and the total stays 0.
			Bookmark_Cursor.moveToFirst();
			while (Bookmark_Cursor.isAfterLast() == false) {
				String Bookmark_URL = Bookmark_Cursor.getString(0);
				ImageSize = getCustomizedThumbnail(Bookmark_URL, THUMBNAIL_PATH_CUSTOM_WIZARD_FOLDER);
				if (ImageSize == 0) {
					ImageSize = getCustomizedThumbnail(Bookmark_URL, THUMBNAIL_PATH_CUSTOM_WIZARD_TEMP_FOLDER);
				}
				if (ImageSize == 0) {
					ImageSize = getCustomizedThumbnail(Bookmark_URL, THUMBNAIL_PATH_CUSTOMIZATION_FOLDER);
				}
				if (ImageSize == 0) {
					// Last fallback: the images table row keyed by the bookmark url; only the
					// first matching row is measured, and a null blob leaves the size at 0.
					Image_Cursor = cr.query(BrowserContract.Images.CONTENT_URI, new String[] { BrowserContract.Images.THUMBNAIL}, "url_key = ?", new String[] {Bookmark_URL}, null);
					if(Image_Cursor != null) {
						if (Image_Cursor.moveToFirst()) {
	                        byte[] thumbData = Image_Cursor.getBlob(0);
	                        if (thumbData != null) {
	                            ImageSize = (long)thumbData.length;
	                        }
	                    }
						Image_Cursor.close();
					}
				}
				Bookmark_Size = Bookmark_Size + ImageSize;
				Bookmark_Cursor.moveToNext();
				ImageSize = (long) 0;
			}
			Bookmark_Cursor.close();
		}
	    return Bookmark_Size;
    }
    
    /**
     * Measures only the cookie database file; File.length returns 0 when the file does not exist.
     */
    public static Long CheckCookieSize(Context context) {
		Long DBSize = (long) 0;
		File f = context.getDatabasePath("webviewCookiesChromium.db");
		if (f != null) {
			DBSize = f.length();
		}
        return DBSize;
    }
    
    /**
     * The browser engine must be initialized before CookieManager is used, so it is started here
     * on demand when the shared flag says it is not yet up.
     */
    public static int CheckCookieAmount(Context context) {
		if (!Browser.sInitialized) {
			Browser.initEngine(context);
		}
		return CookieManager.getInstance().getNumCookies(); 
    }

    /**
     * Reads Enabled_ADW from the Device_Wipe customization; both a missing reader and a missing
     * key give false, and nothing is cached, so every call reads it again.
     */
    public static boolean isADWEnabled() {
        boolean ADW_Enable = false;
        HtcWrapCustomizationManager wpMgr = new HtcWrapCustomizationManager();
        HtcWrapCustomizationReader reader = wpMgr.getCustomizationReader("Device_Wipe", 1, false);
        if (null == reader) {
            Log.e(LOG_TAG, "Can't get HtcWrapCustomizationReader!");
        } else {
            ADW_Enable = reader.readBoolean("Enabled_ADW", false);
            Log.w(LOG_TAG, "Get Enabled_ADW : " + ADW_Enable);
        }
        return ADW_Enable;
    } 
}
