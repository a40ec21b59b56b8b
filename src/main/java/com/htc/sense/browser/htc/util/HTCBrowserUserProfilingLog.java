/*
 * Writes one user-action record, such as a window or read-later count, to HtcUPManager, and
 * supplies the app id, category and action keys that callers pass in.
 */
package com.htc.sense.browser.htc.util;

import android.content.Context;
import android.util.Log;

import com.htc.lib1.upm.HtcUPManager;

public class HTCBrowserUserProfilingLog {
	private static final String LOGTAG = "HTCBrowserUserProfilingLog";

	public static final String BI_CATEGORY = "user_action";
	public static final String BI_APP_ID = "com.htc.sense.browser";
	public static final String BI_ACTION_WINDOW_COUNT = "window_count";
	public static final String BI_ACTION_READ_LATER_COUNT = "read_later_count";
	public static final String BI_ACTION_WATCH_LATER_COUNT = "watch_later_count";

	public void logUpload(Context context, String appID, String category,
			String key, String id, int value) {
		// Any exception is logged and swallowed, so a profiling failure never reaches the caller.
		// A null manager skips the write.
		try {
			HtcUPManager instance = HtcUPManager.getInstance(context);
			if (instance != null) {
				instance.write(appID,category, key,  id,  value);
				Log.i(LOGTAG, "appId=" + appID + " category=" + category + " action=" + key + " label=" + id + " intValue=" + value);

			}
		} catch (Exception ex) {
			Log.w(LOGTAG, "logUpload got exception" + ex);
		}
	}
}
