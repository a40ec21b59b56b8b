/*
 * Fills a list preference with at most two APN choices, read from the telephony carriers table for
 * the SIM's operator code. There is one choice for the first qualifying httpproxy APN and one for
 * the first qualifying internet APN. Only rows whose type contains "default" qualify, and a row
 * naming both httpproxy and internet is rejected. All work happens in the constructor. With a null
 * context, getSimState false, or a null cursor, entries stay unset. Otherwise the default value is
 * taken from BrowserSettings.
 */
package com.htc.sense.browser.htc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemProperties;
import android.util.AttributeSet;
import android.util.Log;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;
import com.htc.preference.HtcListPreference;
import com.htc.sense.browser.BrowserSettings;
import com.htc.sense.browser.HtcApnChange;
import com.htc.wrap.android.provider.HtcWrapTelephony;

import java.util.ArrayList;

/**
 * ListPreference which opens up a list of available APNs for the user
 * to select.
 */
public class HTCBrowserAPNPreference extends HtcListPreference {

    private static final String LOGTAG = "browser";

    public HTCBrowserAPNPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // pre-process the entries and entryValues to only contain
        // "httpproxy" and "internet" APNs
        ArrayList<CharSequence> entryValues = new ArrayList<CharSequence>();
        ArrayList<CharSequence> entries = new ArrayList<CharSequence>();
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            if (HtcApnChange.getSimState()){
                // The operator numeric code selects carrier rows whose numeric column equals it.
                String mccmnc = SystemProperties.get("gsm.sim.operator.numeric");
                String[] projection = {"type", "apn", "name"};
                String select = "numeric = ? ";
                String[] selectionArgs = {mccmnc};

                // Rows are ordered by _id, so for each kind the lowest-id qualifying row supplies
                // the label.
                Cursor cursor = resolver.query(HtcWrapTelephony.Carriers.CONTENT_URI, projection, select, selectionArgs, "_id");

                if (cursor != null) {
                    try {
                        int count = cursor.getCount();
                        if (count > 0 && cursor.moveToFirst()) {
                            do {
                                String type = cursor.getString(0);
                                // indexOf is a substring test, so a type such as
                                // "default,internet" passes here and again in the internet branch
                                // below.
                                if (type != null && type.indexOf("default") > -1) {
                                    // Example: "default,httpproxy,internet" matches both
                                    // substrings, so it is logged and adds nothing.
                                    if (type.indexOf("httpproxy") > -1 && type.indexOf("internet") > -1) {
                                        if(HtcBuildFlag.Htc_DEBUG_flag){
                                            Log.d(LOGTAG, "do not allow APN containing httpproxy and internet at the same time: " + type);
                                        }
                                    } else if (type.indexOf("httpproxy") > -1) {
                                        // The list holds the String values added below, so
                                        // contains finds a repeat by equals and keeps only the
                                        // first row of each kind.
                                        if(entryValues.contains("httpproxy")){
                                            //do not add this type
                                            if(HtcBuildFlag.Htc_DEBUG_flag){
                                                Log.d(LOGTAG, "this APN type already existed: httpproxy");
                                            }
                                        }else{
                                           // Column 2 is name in the projection: the visible entry
                                           // is the APN name, while the stored value is the fixed
                                           // type string.
                                           entries.add(cursor.getString(2));
                                           entryValues.add("httpproxy");
                                        }
                                    } else if (type.indexOf("internet") > -1) {
                                        if(entryValues.contains("internet")){
                                            if(HtcBuildFlag.Htc_DEBUG_flag){
                                                Log.d(LOGTAG, "this APN type already existed: internet");
                                            }
                                        }else{
                                            entries.add(cursor.getString(2));
                                            entryValues.add("internet");
                                        }
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // An exception ends the scan, but rows gathered before it are still
                        // applied below.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
    
                    // Entries and values are always added in pairs, so both arrays have equal
                    // length and matching indices.
                    setEntryValues(entryValues.toArray(new CharSequence[entryValues.size()]));
                    setEntries(entries.toArray(new CharSequence[entries.size()]));
    
                    BrowserSettings settings = BrowserSettings.getInstance();
                    if(settings != null){
                        // Applied only when a settings instance exists; otherwise no default is
                        // set here.
                        setDefaultValue(settings.getDefaultAPNType());
                    }
                }
            }
        }
    }
}
