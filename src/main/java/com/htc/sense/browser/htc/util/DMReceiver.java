/*
 * Handles two broadcast actions that set or report the browser homepage through the shared
 * BrowserSettings instance. A set request copies the "homepage" extra into the settings. A get
 * request reads the current homepage and replies with a result broadcast carrying it in the same
 * extra.
 */
package com.htc.sense.browser.htc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.htc.sense.browser.BrowserSettings;

public class DMReceiver extends BroadcastReceiver {

    private static final String LOGTAG = DMReceiver.class.getSimpleName();
    private static final boolean DEBUG = true;
    private static final String DM_ACTION_SET_HOMEPAGE        = "com.htc.intent.action.DM_SET_HOMEPAGE";
    private static final String DM_ACTION_GET_HOMEPAGE        = "com.htc.intent.action.DM_GET_HOMEPAGE";
    private static final String DM_ACTION_GET_HOMEPAGE_RESULT = "com.htc.intent.action.DM_GET_HOMEPAGE_RESULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // action to set browser homepage
        if (action.equals(DM_ACTION_SET_HOMEPAGE)) {
            if (DEBUG) Log.v(LOGTAG, "Start DM atcion with intent " +DM_ACTION_SET_HOMEPAGE);
            String mHomePage = intent.getStringExtra("homepage");
            if (DEBUG) Log.v(LOGTAG, "DM atcion set browser homepage to " +mHomePage);
            BrowserSettings mSettings = BrowserSettings.getInstance();
            if (mHomePage != null) {
                // A null extra changes nothing. An empty string updates only the default homepage:
                // sending "" keeps the current page but empties the default.
                if (mHomePage.length() > 0) mSettings.setHomePage(mHomePage);
                mSettings.setDefaultHomePage(mHomePage);
            }

        // action to get browser homepage
        } else if (action.equals(DM_ACTION_GET_HOMEPAGE)) {
            if (DEBUG) Log.v(LOGTAG, "Start DM atcion with intent " +DM_ACTION_GET_HOMEPAGE);
            BrowserSettings mSettings = BrowserSettings.getInstance();
            String mHomePage = mSettings.getHomePage();
            // An empty homepage is replaced by a fixed fallback address and saved as both current
            // and default before the reply, so later get requests find it already set.
            if (mHomePage.length() <= 0) {
                mHomePage = "http://www.monternet.com";
                mSettings.setHomePage(mHomePage);
                mSettings.setDefaultHomePage(mHomePage);
            }
            if (DEBUG) Log.v(LOGTAG, "DM atcion get browser homepage as " +mHomePage);
            // The reply uses the same "homepage" extra key as the set request, so one key serves
            // both directions.
            Intent i = new Intent(DM_ACTION_GET_HOMEPAGE_RESULT);
            i.putExtra("homepage", mHomePage);
            context.sendBroadcast(i);
        }
    }
}
