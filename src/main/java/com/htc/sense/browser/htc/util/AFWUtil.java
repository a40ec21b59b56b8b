package com.htc.sense.browser.htc.util;

import android.content.Context;
import android.os.UserManager;
import android.util.Log;

import java.lang.reflect.Method;

public class AFWUtil {

	private static final String LOGTAG = "AFWUtil";
	private AFWUtil() { }

	private static Boolean sIsManagedProfile = null;

	/**
	 * Uses reflection to check whether the current user is a managed profile.
	 * The result is cached.
	 * @param context
	 * @return true if current user is managed profile
	 */
	public static boolean isInManagedProfile(Context context) {
		// The first result is kept for the rest of the process, including the false fallback after
		// a failure, so the profile is never checked again.
		if (sIsManagedProfile != null) {
			return sIsManagedProfile;
		} else {
            try {
            	Method miGet = UserManager.class.getDeclaredMethod("get", new Class[] {Context.class});
            	Method miIsManagedProfile = UserManager.class.getDeclaredMethod("isManagedProfile", new Class[] {});
            	UserManager um = (UserManager) miGet.invoke(null, context);
            	sIsManagedProfile = (Boolean) miIsManagedProfile.invoke(um);
            	Log.i(LOGTAG, "in managed profile? " + sIsManagedProfile);
            } catch (Exception e) {
            	Log.e(LOGTAG, "error!", e);
        		// Any reflection or invocation failure counts as not being in a managed profile.
        		sIsManagedProfile = false;
			}
            
            return sIsManagedProfile;
		}
	}

}
