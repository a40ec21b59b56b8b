/*
 * A singleton SQLite helper that reads and updates per-feature settings and per-origin permissions
 * stored in FeaturePermissions.db. Public request methods only queue messages to a background
 * HandlerThread. The worker runs each query in send order against the feature chosen by
 * initFeatureMode. It then posts any result, together with the caller's callback, to a UI handler
 * that invokes the callback. initHandler must run before any request, because every request method
 * drops its message while the worker handler is null. destroyHandler stops the worker and detaches
 * the UI side.
 */
package com.htc.sense.browser.htc.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class H5LPermissionDBHelper extends SQLiteOpenHelper {
    private static final String LOGTAG = "H5LPermissionDBHelper";

    // Database
    private static final String DATABASE_NAME = "FeaturePermissions.db";
    private static final int DATABASE_VERSION = 1;

    // Table
    private static final String TABLE_NAME_FEATURE = "features";
    private static final String TABLE_NAME_PERMISSION = "permissions";

    // Column name in feature table
    private static final String COLUMN_NAME_FEATURE = "feature";
    private static final String COLUMN_NAME_FEATURE_DESC = "featureDescription";
    /**
     * Holds 1 for enabled and 0 for disabled; getFeatureState treats only 1 as enabled.
     */
    private static final String COLUMN_NAME_ISENABLE = "isEnable";

    // Column name in permission table
    private static final String COLUMN_NAME_APPID = "appid";
    /**
     * Holds 2 for allowed and -2 for disallowed; getOriginState treats only 2 as allowed.
     */
    private static final String COLUMN_NAME_PERMISSION = "permission";

    /**
     * Worker message codes. The worker posts each result to the UI handler under the same code as
     * its request, so GET_ORIGINS (2) comes back as what == 2.
     */
    private static final int GET_SURPPORTED_FEATURES = 0;
    private static final int GET_DESCRIPTION = 1;
    private static final int GET_ORIGINS = 2;
    private static final int GET_FEATURE_ALLOWED = 3;
    private static final int GET_ORIGIN_ALLOWED = 4;
    private static final int ALLOW_FEATURE = 5;
    private static final int ALLOW_ORIGIN = 6;
    private static final int DISALLOW_FEATURE = 7;
    private static final int DISALLOW_ORIGIN = 8;
    private static final int CLEAR_ALL = 9;

    // UIHandler return types
    static final int RETURN_SURPPORTED_FEATURES = 0;
    static final int RETURN_DESCRIPTION = 1;
    static final int RETURN_ORIGINS = 2;
    static final int RETURN_FEATURE_ALLOWED = 3;
    static final int RETURN_ORIGIN_ALLOWED = 4;

    /**
     * The worker thread and its handler are created together in initWorkerHandler and cleared
     * together in destroyWorkerHandler.
     */
    private HandlerThread mWorkerThread = null;
    private Handler mWorkerHandler = null;
    /**
     * Null before initHandler and after destroyHandler; postUIMessage drops results while it is
     * null.
     */
    private Handler mUIHandler = null;

    // Feature that the worker operations apply to
    private String mCurrFeature = null;

    // Callback key
    private static final String CALLBACK = "callback";

    // Key names for message data maps
    private static final String FEATURE_DES = "feature_des";
    private static final String DESCRIPTION = "description";
    private static final String ORIGIN = "origin";
    private static final String ORIGINS = "origins";
    private static final String ALLOWED = "allowed";

    /**
     * Created on the first getInstance call and reused afterwards, so only the first Context
     * passed is handed to SQLiteOpenHelper.
     */
    private static H5LPermissionDBHelper sInstance = null;

    private H5LPermissionDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Later calls ignore ctx and return the existing instance.
     */
    public static H5LPermissionDBHelper getInstance(Context ctx) {
        if (sInstance == null) {
            H5LPermissionDBHelper.initialize(ctx);
        }
        return sInstance;
    }

    private static void initialize(Context context) {
        sInstance = new H5LPermissionDBHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Creates the worker first, then the UI handler. The UI handler binds to the looper of the
     * thread that calls this method, so callbacks run on that thread.
     */
    public void initHandler() {
        initWorkerHandler();
        initUIHandler();
    }

    /**
     * Once this runs, results still in flight are discarded by postUIMessage. Calling initHandler
     * again starts a new worker thread.
     */
    public void destroyHandler() {
        destroyWorkerHandler();
        mUIHandler = null;
    }

    private void initWorkerHandler() {

        // The guard makes repeated initHandler calls keep the existing thread and its queue.
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread("PermissionAccessWorker");
            mWorkerThread.start();
            // Every database call runs on this looper, one message at a time, so requests run in
            // the order they were sent and off the caller's thread.
            mWorkerHandler = new Handler(mWorkerThread.getLooper()) {

                @SuppressWarnings("unchecked")
                public void handleMessage(Message msg) {
                    Map<String, Object> values = null;
                    DataCallback callback = null;

                    if (msg == null) {
                        return;
                    }

                    // Each GET_ case bundles its result and the callback into a map and posts it
                    // to the UI side. The ALLOW, DISALLOW and CLEAR cases only write and post
                    // nothing back.
                    switch (msg.what) {

                        case GET_SURPPORTED_FEATURES:
                            Map<String, String> features = getFeaturesAndDesc();
                            callback = (DataCallback) msg.obj;
                            values = new HashMap<String, Object>();
                            values.put(CALLBACK, callback);
                            values.put(FEATURE_DES, features);
                            postUIMessage(Message.obtain(null, GET_SURPPORTED_FEATURES, values));
                            break;

                        case GET_DESCRIPTION:
                            // mCurrFeature is read when the message is processed, not when it was
                            // sent, so an initFeatureMode call in between changes which feature is
                            // queried.
                            String des = getDesciption(mCurrFeature);
                            callback = (DataCallback) msg.obj;
                            values = new HashMap<String, Object>();
                            values.put(CALLBACK, callback);
                            values.put(DESCRIPTION, des);
                            postUIMessage(Message.obtain(null, GET_DESCRIPTION, values));
                            break;

                        case GET_ORIGINS:
                            Set<String> origins = getOriginsByFeature(mCurrFeature);
                            callback = (DataCallback) msg.obj;
                            values = new HashMap<String, Object>();
                            values.put(CALLBACK, callback);
                            values.put(ORIGINS, origins);
                            postUIMessage(Message.obtain(null, GET_ORIGINS, values));
                            break;

                        case GET_FEATURE_ALLOWED:
                            Boolean featureAllowed = getFeatureState(mCurrFeature);
                            callback = (DataCallback) msg.obj;
                            values = new HashMap<String, Object>();
                            values.put(CALLBACK, callback);
                            values.put(ALLOWED, featureAllowed);
                            postUIMessage(Message.obtain(null, GET_FEATURE_ALLOWED, values));
                            break;

                        case GET_ORIGIN_ALLOWED:
                            // This request carries a map, not a bare callback, because it needs
                            // both the origin and the callback.
                            Map<String, Object> valueMap = (HashMap<String, Object>) msg.obj;
                            String origin = (String) valueMap.get(ORIGIN);
                            Boolean originAllowed = getOriginState(mCurrFeature, origin);
                            callback = (DataCallback) valueMap.get(CALLBACK);
                            values = new HashMap<String, Object>();
                            values.put(CALLBACK, callback);
                            values.put(ALLOWED, originAllowed);
                            postUIMessage(Message.obtain(null, GET_ORIGIN_ALLOWED, values));
                            break;

                        case ALLOW_FEATURE:
                            setEnableFeature(mCurrFeature, true);
                            break;

                        case ALLOW_ORIGIN:
                            // allowOrigin does not check for null, so a null origin reaches
                            // setEnablePermission, where String.valueOf turns it into the text
                            // "null".
                            origin = (String) msg.obj;
                            setEnablePermission(mCurrFeature, origin, true);
                            break;

                        case DISALLOW_FEATURE:
                            setEnableFeature(mCurrFeature, false);
                            break;

                        case DISALLOW_ORIGIN:
                            origin = (String) msg.obj;
                            setEnablePermission(mCurrFeature, origin, false);
                            break;

                        case CLEAR_ALL:
                            clearAllByFeature(mCurrFeature);
                            break;
                    }
                }
            };
        }
    }

    /**
     * HandlerThread.quit stops the looper, so messages still queued are never handled.
     */
    private void destroyWorkerHandler() {
        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
            mWorkerHandler = null;
        }
    }

    private void initUIHandler() {

        if (mUIHandler == null) {
            // A Handler built without a looper binds to the current thread's looper, which is the
            // thread calling initHandler.
            mUIHandler = new Handler() {

                @SuppressWarnings("unchecked")
                public void handleMessage(Message msg) {
                    Map<String, Object> values = null;
                    DataCallback callback = null;

                    // Each cast must match the value type the worker put under that key for the
                    // same code.
                    switch (msg.what) {

                        case GET_SURPPORTED_FEATURES:
                            values = (Map<String, Object>) (msg.obj);
                            Map<String, String> features = (Map<String, String>) values
                                    .get(FEATURE_DES);
                            callback = (DataCallback<Map<String, String>>) values.get(CALLBACK);
                            // features is null when the worker's cursor was null, so the callback
                            // can receive null.
                            callback.onReceiveData(features);
                            break;

                        case GET_DESCRIPTION:
                            values = (Map<String, Object>) (msg.obj);
                            String description = (String) values.get(DESCRIPTION);
                            callback = (DataCallback<String>) values.get(CALLBACK);
                            callback.onReceiveData(description);
                            break;

                        case GET_ORIGINS:
                            values = (Map<String, Object>) (msg.obj);
                            Set<String> origins = (Set<String>) values.get(ORIGINS);
                            callback = (DataCallback<Set<String>>) values.get(CALLBACK);
                            callback.onReceiveData(origins);
                            break;

                        case GET_FEATURE_ALLOWED:
                            values = (Map<String, Object>) (msg.obj);
                            Boolean allowed = (Boolean) values.get(ALLOWED);
                            callback = (DataCallback<Boolean>) values.get(CALLBACK);
                            callback.onReceiveData(allowed);
                            break;

                        case GET_ORIGIN_ALLOWED:
                            values = (Map<String, Object>) (msg.obj);
                            allowed = (Boolean) values.get(ALLOWED);
                            callback = (DataCallback<Boolean>) values.get(CALLBACK);
                            callback.onReceiveData(allowed);
                            break;

                    }
                }
            };
        }
    }

    /**
     * Copying the field into a local keeps the null check and the send on the same reference, even
     * if destroyHandler clears the field meanwhile.
     */
    private void postUIMessage(Message msg) {

        final Handler uiHandler = mUIHandler;
        if (uiHandler != null) {
            uiHandler.sendMessage(msg);
        }
    }

    /**
     * T matches each request's result: a feature-to-description map, a description, an origin set,
     * or a Boolean.
     */
    public static interface DataCallback<T> {

        public void onReceiveData(T data);
    }

    /**
     * Sets the feature that all later worker operations use. If it is still null, queries run with
     * the text "null" as the feature argument.
     */
    public void initFeatureMode(String feature) {
        mCurrFeature = feature;
    }

    /**
     * If callback is null or initHandler has not run, nothing is queued and the callback never
     * fires.
     */
    public void getSupportedFeatures(DataCallback<Map<String, String>> callback) {
        if (callback != null && mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, GET_SURPPORTED_FEATURES,
                    callback));
        }
    }

    public void getDescription(DataCallback<String> callback) {
        if (callback != null && mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, GET_DESCRIPTION, callback));
        }
    }

    public void getOrigins(DataCallback<Set<String>> callback) {
        if (callback != null && mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, GET_ORIGINS, callback));
        }
    }

    public void getFeatureAllowed(DataCallback<Boolean> callback) {
        if (callback != null && mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, GET_FEATURE_ALLOWED, callback));
        }
    }

    /**
     * A null origin is answered at once on the caller's thread with null, not with true or false.
     * If the worker is missing, the callback is never called.
     */
    public void getOriginAllowed(String origin, DataCallback<Boolean> callback) {

        if (callback == null)
            return;

        if (origin == null) {
            callback.onReceiveData(null);
        } else if (mWorkerHandler != null) {
            Map<String, Object> value = new HashMap<String, Object>();
            value.put(CALLBACK, callback);
            value.put(ORIGIN, origin);
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, GET_ORIGIN_ALLOWED, value));
        }
    }

    /**
     * Nothing is reported back; the result is visible only through a later getOriginAllowed.
     */
    public void allowOrigin(String origin) {

        if (mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, ALLOW_ORIGIN, origin));
        }
    }

    public void disAllowOrigin(String origin) {

        if (mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, DISALLOW_ORIGIN, origin));
        }
    }

    /**
     * Removing a pending DISALLOW and skipping a duplicate ALLOW leaves at most one queued state
     * change. For example, disallow, allow, disallow in quick succession leaves one
     * DISALLOW_FEATURE in the queue.
     */
    public void allowFeature() {
        if (mWorkerHandler != null) {
            if (mWorkerHandler.hasMessages(DISALLOW_FEATURE)) {
                mWorkerHandler.removeMessages(DISALLOW_FEATURE);
            }
            if (!mWorkerHandler.hasMessages(ALLOW_FEATURE)) {
                mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, ALLOW_FEATURE));
            }
        }
    }

    /**
     * This mirrors allowFeature: any pending ALLOW is removed, so the last call wins.
     */
    public void disAllowFeature() {
        if (mWorkerHandler != null) {
            if (mWorkerHandler.hasMessages(ALLOW_FEATURE)) {
                mWorkerHandler.removeMessages(ALLOW_FEATURE);
            }
            if (!mWorkerHandler.hasMessages(DISALLOW_FEATURE)) {
                mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, DISALLOW_FEATURE));
            }
        }
    }

    /**
     * Deletes only the current feature's rows in the permissions table; the feature row and its
     * isEnable flag are kept.
     */
    public void clearAll() {
        if (mWorkerHandler != null) {
            mWorkerHandler.sendMessage(Message.obtain(mWorkerHandler, CLEAR_ALL));
        }
    }

    /**
     * Maps each feature name to its localized description. The description column holds a JSON
     * object keyed by language-country tags such as "en-US". Returns an empty map when there are
     * no rows, and null only when the cursor is null.
     */
    private Map<String, String> getFeaturesAndDesc() {
        Cursor cur = getReadableDatabase().query(TABLE_NAME_FEATURE, null, null, null, null, null,
                null);
        Map<String, String> ret = null;

        if (cur != null) {
            try {
                ret = new HashMap<String, String>();

                // Computed once per call and reused for every row.
                final String language = getLocaleLanguage();
                String jsonStr = null;

                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    jsonStr = cur.getString(cur.getColumnIndex(COLUMN_NAME_FEATURE_DESC));

                    // The outer catch handles text that is not valid JSON, and the inner catch
                    // handles a missing "en-US" key. Either way that row is skipped and the loop
                    // goes on with the rest.
                    try {
                        JSONObject des = new JSONObject(jsonStr);
                        try {
                            if (des.has(language)) {
                                ret.put(cur.getString(cur.getColumnIndex(COLUMN_NAME_FEATURE)),
                                        (String) des.get(language));
                            } else {
                                // This falls back to "en-US" when the current locale tag has no
                                // entry.
                                ret.put(cur.getString(cur.getColumnIndex(COLUMN_NAME_FEATURE)),
                                        (String) des.get("en-US"));
                            }
                        } catch (JSONException e) {
                            Log.e(LOGTAG, "Getting surppoted features failure.");
                        }
                    } catch (JSONException e) {
                        Log.e(LOGTAG, "Getting surppoted features failure.");
                    }
                }
            } finally {
                cur.close();
            }
        }

        return ret;
    }

    /**
     * Uses the first matching row. Returns null when there is no row, the cursor is null, or the
     * JSON lookup fails. SQLite IS behaves like = for non-null values.
     */
    private String getDesciption(String type) {
        Cursor cur = getReadableDatabase().query(TABLE_NAME_FEATURE, null,
                "feature is ?", new String[] { String.valueOf(type) }, null, null, null);
        if (cur != null) {
            try {
                final String language = getLocaleLanguage();
                String jsonStr = null;

                if (cur.moveToFirst()) {
                    jsonStr = cur.getString(cur.getColumnIndex(COLUMN_NAME_FEATURE_DESC));

                    try {
                        JSONObject des = new JSONObject(jsonStr);
                        try {
                            if (des.has(language)) {
                                return (String) des.get(language);
                            } else {
                                return (String) des.get("en-US");
                            }
                        } catch (JSONException e) {
                            Log.e(LOGTAG, "Getting description of feature failure.");
                        }
                    } catch (JSONException e) {
                        Log.e(LOGTAG, "Getting description of feature failure.");
                    }
                }
            } finally {
                cur.close();
            }
        }

        return null;
    }

    /**
     * Builds a tag such as "zh-TW" from language "zh" and country "TW", which must match a key in
     * the description JSON exactly.
     */
    private String getLocaleLanguage() {
        final Locale l = Locale.getDefault();
        return String.format("%s-%s", l.getLanguage(), l.getCountry());
    }

    /**
     * Collects the appid of every permission row for the feature; the set merges duplicates.
     * Returns an empty set when there are no rows, and null only when the cursor is null.
     */
    private Set<String> getOriginsByFeature(String type) {
        Set<String> ret = new HashSet<String>();

        Cursor cur = getReadableDatabase().query(TABLE_NAME_PERMISSION, null,
                "feature is ?", new String[] { String.valueOf(type) }, null, null, null);
        if (cur != null) {
            try {
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    ret.add(cur.getString(cur.getColumnIndex(COLUMN_NAME_APPID)));
                }
            } finally {
                cur.close();
            }
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * Returns false when the feature has no row, as well as when isEnable is anything but 1.
     */
    private boolean getFeatureState(String type) {
        boolean ret = false;

        Cursor cur = getReadableDatabase().query(TABLE_NAME_FEATURE, null,
                "feature is ?", new String[] { String.valueOf(type) }, null, null, null);
        if (cur != null) {
            try {
                int index = cur.getColumnIndex(COLUMN_NAME_ISENABLE);
                if (cur.moveToFirst()) {
                    if (cur.getInt(index) == 1) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                }
            } finally {
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Only a permission value of 2 counts as allowed. For example, -2, 0 or a missing (feature,
     * appid) row all give false.
     */
    private boolean getOriginState(String type, String origin) {
        boolean ret = false;
        final String[] PROJECTION = new String[] {
            COLUMN_NAME_PERMISSION
        };
        Cursor cur = getReadableDatabase().query(TABLE_NAME_PERMISSION, PROJECTION,
                "feature is ? and appid is ?",
                new String[] { String.valueOf(type), String.valueOf(origin) }, null, null,
                null);

        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    // The column index is looked up by name because the projection holds only the
                    // permission column.
                    if (cur.getInt(cur.getColumnIndex(COLUMN_NAME_PERMISSION)) == 2) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                }
            } finally {
                cur.close();
            }
        }
        return ret;
    }

    /**
     * This only updates existing rows and never inserts. A feature with no row stays absent, and
     * getFeatureState keeps returning false for it.
     */
    private void setEnableFeature(String type, boolean isEnabled) {
        ContentValues cv = new ContentValues();

        if (isEnabled) {
            cv.put(COLUMN_NAME_ISENABLE, 1);
        } else {
            cv.put(COLUMN_NAME_ISENABLE, 0);
        }

        getWritableDatabase().update(TABLE_NAME_FEATURE, cv, COLUMN_NAME_FEATURE + "=?",
                new String[] { String.valueOf(type) });
    }

    /**
     * Like setEnableFeature, this changes only an existing (feature, appid) row. Allowing an
     * origin that has no row has no effect, and it keeps reading as disallowed.
     */
    private void setEnablePermission(String type, String origin, boolean isAllowed) {
        ContentValues cv = new ContentValues();

        if (isAllowed) {
            cv.put(COLUMN_NAME_PERMISSION, 2);
        } else {
            cv.put(COLUMN_NAME_PERMISSION, -2);
        }

        getWritableDatabase().update(
                TABLE_NAME_PERMISSION,
                cv,
                COLUMN_NAME_FEATURE + " = ? and " + COLUMN_NAME_APPID + " = ?",
                new String[] { String.valueOf(type), String.valueOf(origin) });
    }

    /**
     * Removes every origin entry for the feature, so a later getOrigins returns an empty set and
     * getOriginAllowed returns false.
     */
    private void clearAllByFeature(String type) {

        getWritableDatabase().delete(TABLE_NAME_PERMISSION,
                COLUMN_NAME_FEATURE + "=?", new String[] { String.valueOf(type) });
    }

}
