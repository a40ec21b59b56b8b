// Stand-in for the device's customization store, authority customization_settings. Each setting
// table (content://customization_settings/SettingTable/NAME) is one row whose column "value" holds
// a marshalled Parcel of the table's Bundle. Whoever loads the customization (a device image, a
// test) inserts that row; insert replaces the table's row, query returns it.
package com.htc.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class CustomizationSettingsProvider extends ContentProvider {

    private static final String TABLE = "settings";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_VALUE = "value";

    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new TableOpenHelper(getContext(), "customization_settings.db",
                "CREATE TABLE " + TABLE + " (" + COLUMN_NAME + " TEXT PRIMARY KEY, "
                        + COLUMN_VALUE + " BLOB)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return mOpenHelper.getReadableDatabase().query(TABLE,
                new String[] { COLUMN_NAME, COLUMN_VALUE }, COLUMN_NAME + " = ?",
                new String[] { uri.getLastPathSegment() }, null, null, null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues();
        row.put(COLUMN_NAME, uri.getLastPathSegment());
        row.put(COLUMN_VALUE, values.getAsByteArray(COLUMN_VALUE));
        mOpenHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, row,
                SQLiteDatabase.CONFLICT_REPLACE);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mOpenHelper.getWritableDatabase().delete(TABLE, COLUMN_NAME + " = ?",
                new String[] { uri.getLastPathSegment() });
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
