/*
 * Watches SIM state broadcasts and clears the browser's cookies, passwords and history when a
 * different SIM card is loaded. The action name, extra key and loaded value come by reflection
 * from internal telephony classes through getValueOfInternalClass. When the state is loaded, an
 * AsyncTask compares the current SIM serial with the one kept in BrowserSettings.
 */
package com.htc.sense.browser.htc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;
import com.htc.sense.browser.Browser;
import com.htc.sense.browser.BrowserSettings;

import java.lang.reflect.Field;

public class HTCBrowserSimStateChangeReceiver extends BroadcastReceiver {

	private static final String LOGTAG = HTCBrowserSimStateChangeReceiver.class
			.getSimpleName();
	private static final boolean DEBUG = HtcBuildFlag.Htc_DEBUG_flag;

	@Override
	public void onReceive(final Context context, Intent intent) {
		// The engine is initialised on every broadcast, before the intent is even checked.
		Browser.initEngine(context);

		if (null == intent) {

			return;

		} else {

			String ACTION = intent.getAction();

			// Check ACTION
			if (null == ACTION || ACTION.isEmpty()) {
				return;
			} else {

				// If reflection fails this is null, equals returns false, and the broadcast is
				// ignored.
				String ti_ACTION = getValueOfInternalClass(
						"com.android.internal.telephony.TelephonyIntents",
						"ACTION_SIM_STATE_CHANGED");

				if (ACTION.equals(ti_ACTION)) {

					String simCard = intent
							.getStringExtra(getValueOfInternalClass(
									"com.android.internal.telephony.IccCardConstants",
									"INTENT_KEY_ICC_STATE"));

					if (DEBUG)
						Log.v(LOGTAG, "Intent received: " + ti_ACTION
								+ ", Extra: " + simCard);

					if (null != simCard
							&& simCard
									.equals(getValueOfInternalClass(
											"com.android.internal.telephony.IccCardConstants",
											"INTENT_VALUE_ICC_LOADED"))) {
						// Reading the serial and clearing data run on a background task, off the
						// receiver's main thread.
						new AsyncTask<Context, Void, Void>() {

							@Override
							protected Void doInBackground(Context... params) {
								if (params != null && params[0] != null) {
									doSimStateChanged(params[0]);
								}
								return null;
							}

						}.execute(context);
					}
				}
			}
		}
	}

	/**
	 * Reads a static String field by reflection. Returns null, after logging, when the class or
	 * field is missing or cannot be read.
	 */
	private String getValueOfInternalClass(String className, String fieldName) {
		// This method is for reading the field of some internal class
		Class<?> cls = null;
		String result = null;

		try {
			cls = Class.forName(className);

			if (null != cls) {
				Field f = cls.getDeclaredField(fieldName);
				if (null != f) {
					result = (String) f.get(null);
				} else
					throw new NoSuchMethodException();
			} else
				throw new NoSuchMethodException();
		} catch (NoSuchMethodException e) {
			Log.w(LOGTAG, e);
		} catch (ClassNotFoundException e) {
			Log.w(LOGTAG, e);
		} catch (NoSuchFieldException e) {
			Log.w(LOGTAG, e);
		} catch (IllegalAccessException e) {
			Log.w(LOGTAG, e);
		} catch (IllegalArgumentException e) {
			Log.w(LOGTAG, e);
		}

		return result;
	}

	/**
	 * Stores the current serial whenever it is non-empty. Data is cleared only when the stored
	 * serial is also non-empty and the two differ. The first SIM seen is just saved, and an empty
	 * serial leaves the stored id unchanged.
	 */
	private void doSimStateChanged(final Context context) {
		if (DEBUG)
			Log.v(LOGTAG, "Get sim card info from TelephonyManager");
		TelephonyManager tMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simCardSerialNumber = tMgr.getSimSerialNumber();
		String strPreSerialNum = BrowserSettings.getInstance().getSimCardId();
		String strCurSerialNum = simCardSerialNumber;

		if (DEBUG)
			Log.v(LOGTAG, "Get sim card info from TelephonyManager...Done");
		if (DEBUG)
			Log.v(LOGTAG, "Current SimCardId: " + strCurSerialNum);
		if (DEBUG)
			Log.v(LOGTAG, "Previous SimCardId: " + strPreSerialNum);
		if (!TextUtils.isEmpty(strCurSerialNum)) {
			if (DEBUG)
				Log.v(LOGTAG, "Save new SimCardId");
			BrowserSettings.getInstance().setSimCardId(strCurSerialNum);
			if (!TextUtils.isEmpty(strPreSerialNum)) {
				if (!strCurSerialNum.equals(strPreSerialNum)) {
					Log.v(LOGTAG, "Save sim card id...Done");

					clearBrowserPrivacyInfo();

					Log.v(LOGTAG, "Clear browser privacy info...Done");
				}
			}
		}
	}

	/**
	 * Clears cookies, then passwords, then history, all through the BrowserSettings singleton.
	 */
	private void clearBrowserPrivacyInfo() {
		if (DEBUG)
			Log.v(LOGTAG, "clear browser privacy information");
		BrowserSettings.getInstance().clearCookies();
		BrowserSettings.getInstance().clearPasswords();
		BrowserSettings.getInstance().clearHistory();
	}

}
