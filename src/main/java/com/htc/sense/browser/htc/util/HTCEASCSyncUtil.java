/*
 * Process-wide singleton that pairs a pause with the resume of the same activity, identified by
 * hashCode. Calls are ignored while the screen is off. The static forcePauseS and forceResumeS
 * create the singleton on first use and forward to the instance methods. The _pause and _resume
 * hooks they end in are empty.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.os.PowerManager;
import android.util.Log;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;

public class HTCEASCSyncUtil {

	private static final boolean DEBUG = HtcBuildFlag.Htc_DEBUG_flag;
	private static final String PKGNAME = "com.htc.sense.browser";

    	// private for sync action
	private boolean mPause = false;
	/**
	 * hashCode of the activity that last paused; -1 means none.
	 */
	private int mCurrentActivityHashCode = -1;
	/**
	 * Fetched from the first non-null activity and then reused.
	 */
	PowerManager pm = null;

    private static HTCEASCSyncUtil sSingleton;

	private HTCEASCSyncUtil() {}

	public static HTCEASCSyncUtil getInstance() {
		if (sSingleton == null) {
			sSingleton = new HTCEASCSyncUtil();
		}
		return sSingleton;
	}

    public static void forcePauseS(Activity activity) {
        if(DEBUG) Log.d("Browser", "forcePauseEAS_s class:" + activity.getLocalClassName());
        if(sSingleton == null) {
            sSingleton = new HTCEASCSyncUtil();
        }
        sSingleton.forcePause(activity);
    }

    public static void forceResumeS(Activity activity) {
        if(DEBUG) Log.d("Browser", "forceResumeEAS_s class:" + activity.getLocalClassName());
        if(sSingleton == null) {
            sSingleton = new HTCEASCSyncUtil();
        }
        sSingleton.forceResume(activity);
    }

	/**
	 * With the screen off, nothing is recorded. Otherwise the activity must be non-null. Each call
	 * records its activity even if already paused, so the latest caller becomes the one whose
	 * resume counts.
	 */
	public void forcePause(Activity activity) {
		if( pm == null && activity != null )
		{
			pm = (PowerManager) activity.getSystemService(activity.POWER_SERVICE);
		}
		if( pm != null && !pm.isScreenOn() )
		{
			if(DEBUG) Log.i("Browser", "[HTCEASCSyncUtil::forcePause] >> SCREEN OFF, mPause=" + mPause);
			return;
		}

		mCurrentActivityHashCode = activity.hashCode();

		if (mPause == false) {
			mPause = true;
			_pause(activity);
		}
	}

	private void _pause(Activity activity) {}

	/**
	 * Acts only for the activity that last paused. For example, A pauses and then B pauses: A's
	 * resume is ignored and B's resume runs _resume. The stored hash is reset to -1 after the
	 * match, even when no pause was pending.
	 */
	public void forceResume(Activity activity) {
		if( pm == null && activity != null )
		{
			pm = (PowerManager) activity.getSystemService(activity.POWER_SERVICE);
		}
		if( pm != null && !pm.isScreenOn() )
		{
			if(DEBUG) Log.i("Browser", "[HTCEASCSyncUtil::forceResume] >> SCREEN OFF, mPause=" + mPause);
			return;
		}

        if (activity.hashCode() == mCurrentActivityHashCode) {
			if (mPause == true) {
				mPause = false;
				_resume(activity);
			}

			mCurrentActivityHashCode = -1;
        }
	}
	private void _resume(Activity activity) {}
}
