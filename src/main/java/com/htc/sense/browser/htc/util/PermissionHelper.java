/*
 * Asks for Android runtime permissions on M and later through a weakly held Activity, and records
 * in the default shared preferences which permissions have been asked for. requestPermissions
 * gives each request a code from 1000 to 1099 and stores its callback; the activity must pass its
 * onRequestPermissionsResult here, which marks the permissions as asked, then removes and runs the
 * matching callback. canRequestPermission combines policy revocation, the platform rationale flag
 * and that stored mark, and below M it and requestPermissions return false.
 */
package com.htc.sense.browser.htc.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 *
 * Requests runtime permissions on M and later and remembers
 * which permissions have been asked for.
 *
 */
public class PermissionHelper {

    /**
     * Offset into the request code range; generateNextRequestCode keeps it from 0 to 99.
     */
    private int mNextRequestCode;

    private final WeakReference<Activity> mActivityRef;

    /**
     * Keyed by request code; an entry is removed when its result arrives.
     */
    private final SparseArray<PermissionCallback> mOutstandingPermissionRequests;

    private static final int REQUEST_CODE_PREFIX = 1000;
    private static final int REQUEST_CODE_RANGE_SIZE = 100;

    private static final String PERMISSION_QUERIED_KEY_PREFIX =
            "HasRequestedAndroidPermission::";


    // Callback interface for permission requests.
    public interface PermissionCallback {
        public void onRequestPermissionsResult(
                String[] permissions, int[] grantResults);
    }

    public PermissionHelper(Activity activity) {
        mNextRequestCode = 0;
        mActivityRef = new WeakReference<Activity>(activity);
        mOutstandingPermissionRequests = new SparseArray<PermissionCallback>();
    }

    public boolean requestPermissions(
            String[] permissions, PermissionCallback callback) {
        if (!isMncOrLater()) return false;

        Activity activity = mActivityRef.get();
        if (activity == null) return false;

        // Codes wrap after 100 requests, e.g. the 101st request gets 1000 again, and put replaces
        // any callback still waiting under that code.
        int requestCode = generateNextRequestCode();
        mOutstandingPermissionRequests.put(requestCode, callback);
        activity.requestPermissions(permissions, requestCode);

        return true;
    }

    /**
     * Records each requested permission as asked for, so that later checks know
     * whether the user has been asked before, then hands the result to the callback.
     */
    public boolean onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = mActivityRef.get();
        assert activity != null;
        SharedPreferences.Editor prefsEditor =
                PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Every permission in the result is marked, granted or not, before the callback runs.
        for (int i = 0; i < permissions.length; ++i) {
            prefsEditor.putBoolean(
                    getHasRequestedPermissionKey(activity, permissions[i]), true);
        }
        prefsEditor.apply();

        PermissionCallback callback = mOutstandingPermissionRequests.get(requestCode);
        mOutstandingPermissionRequests.delete(requestCode);
        // An unknown or already handled code returns false, but the permissions are still marked
        // as asked.
        if (callback == null) return false;

        callback.onRequestPermissionsResult(permissions, grantResults);
        return true;
    }

    public static boolean isMncOrLater() {
        // SDK above 22 means API 23 or newer; the codename check also accepts the M preview build.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                || TextUtils.equals("MNC", Build.VERSION.CODENAME);
    }

    public boolean hasPermission(String permission) {
        Activity activity = mActivityRef.get();
        // Checks against this process's own pid and uid; a collected activity yields false.
        return activity != null && activity.getApplicationContext().checkPermission(
                permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private int generateNextRequestCode() {
        int requestCode = mNextRequestCode + REQUEST_CODE_PREFIX;
        mNextRequestCode = (mNextRequestCode + 1) % REQUEST_CODE_RANGE_SIZE;
        return requestCode;
    }

    public boolean canRequestPermission(String permission) {
        if (!isMncOrLater()) return false;

        Activity activity = mActivityRef.get();
        if (activity == null) return false;

        // A permission revoked by policy cannot be requested.
        if (activity.getPackageManager().isPermissionRevokedByPolicy(
                permission, activity.getPackageName())) {
            return false;
        }

        // A true rationale flag means the user was asked before and may be asked again.
        if (activity.shouldShowRequestPermissionRationale(permission)) return true;

        // shouldShowRequestPermissionRationale() only returns true if the permission has
        // been requested before, so here we need to save our own prefs to check if we have
        // asked user before.
        String permissionQueriedKey = getHasRequestedPermissionKey(activity, permission);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // True only when this permission's key was never stored; once it is stored and no
        // rationale is shown, the request is treated as refused for good.
        return !prefs.getBoolean(permissionQueriedKey, false);
    }

    private String getHasRequestedPermissionKey(
            Activity activity, String permission) {
        // The key uses the permission's group when it has one, so asking for one permission marks
        // every permission in that group; an unknown permission falls back to its own name.
        String permissionQueriedKey = permission;
        try {
            PermissionInfo permissionInfo = activity.getApplicationContext()
                    .getPackageManager().getPermissionInfo(
                            permission, PackageManager.GET_META_DATA);
            if (!TextUtils.isEmpty(permissionInfo.group)) {
                permissionQueriedKey = permissionInfo.group;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return PERMISSION_QUERIED_KEY_PREFIX + permissionQueriedKey;
    }
}
