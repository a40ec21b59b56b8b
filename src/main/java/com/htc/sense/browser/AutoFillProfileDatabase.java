/*
 * Keeps autofill profiles in the profiles table of autofill.db, one row per id. The private helper
 * creates the table the first time the database file is opened. Every call to getInstance builds a
 * new object with its own helper, so each caller closes what it got. addOrUpdateProfile writes a
 * row, getProfile reads all rows, dropAllProfile empties the table, and close releases the
 * connection; a later call reopens it.
 */
package com.htc.sense.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import org.quateza.swe.AutoFillProfile;

/**
 * The browser's own store of the autofill profile (the one AutofillMigrator hands to the web
 * engine): a table of profiles keyed by _id.
 */
public class AutoFillProfileDatabase {

    static final String DATABASE_NAME = "autofill.db";
    static final int DATABASE_VERSION = 1;
    static final String PROFILES_TABLE_NAME = "profiles";

    /**
     * Opens the database lazily: no file is touched until a read or write asks for it.
     */
    private final AutoFillProfileDatabaseHelper mOpenHelper;

    /** The columns of the profiles table. */
    public interface Profiles extends BaseColumns {
        public static final String FULL_NAME = "fullname";
        public static final String EMAIL_ADDRESS = "email";
        public static final String COMPANY_NAME = "companyname";
        public static final String ADDRESS_LINE_1 = "addressline1";
        public static final String ADDRESS_LINE_2 = "addressline2";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String ZIP_CODE = "zipcode";
        public static final String COUNTRY = "country";
        public static final String PHONE_NUMBER = "phone";
    }

    private static class AutoFillProfileDatabaseHelper extends SQLiteOpenHelper {
        AutoFillProfileDatabaseHelper(Context context) {
            // A null factory gives the default cursors; onCreate runs only when autofill.db does
            // not exist yet.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is INTEGER PRIMARY KEY, so it is the SQLite row key itself and the id passed to
            // addOrUpdateProfile becomes that key; every other column is nullable TEXT.
            db.execSQL("CREATE TABLE " + PROFILES_TABLE_NAME + " ("
                    + Profiles._ID + " INTEGER PRIMARY KEY,"
                    + Profiles.FULL_NAME + " TEXT,"
                    + Profiles.EMAIL_ADDRESS + " TEXT,"
                    + Profiles.COMPANY_NAME + " TEXT,"
                    + Profiles.ADDRESS_LINE_1 + " TEXT,"
                    + Profiles.ADDRESS_LINE_2 + " TEXT,"
                    + Profiles.CITY + " TEXT,"
                    + Profiles.STATE + " TEXT,"
                    + Profiles.ZIP_CODE + " TEXT,"
                    + Profiles.COUNTRY + " TEXT,"
                    + Profiles.PHONE_NUMBER + " TEXT"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private AutoFillProfileDatabase(Context context) {
        // The helper holds the application context, not the given one, so a short-lived caller
        // such as an activity is not kept alive through it.
        mOpenHelper = new AutoFillProfileDatabaseHelper(context.getApplicationContext());
    }

    /** A handle on the app's profile database; its user closes it when done. */
    public static AutoFillProfileDatabase getInstance(Context context) {
        return new AutoFillProfileDatabase(context);
    }

    /** Stores the profile under the given id, replacing a profile kept there before. */
    public void addOrUpdateProfile(int id, AutoFillProfile profile) {
        ContentValues values = new ContentValues();
        values.put(Profiles._ID, id);
        values.put(Profiles.FULL_NAME, profile.getFullName());
        values.put(Profiles.EMAIL_ADDRESS, profile.getEmailAddress());
        values.put(Profiles.COMPANY_NAME, profile.getCompanyName());
        values.put(Profiles.ADDRESS_LINE_1, profile.getAddressLine1());
        values.put(Profiles.ADDRESS_LINE_2, profile.getAddressLine2());
        values.put(Profiles.CITY, profile.getCity());
        values.put(Profiles.STATE, profile.getState());
        values.put(Profiles.ZIP_CODE, profile.getZipCode());
        values.put(Profiles.COUNTRY, profile.getCountry());
        values.put(Profiles.PHONE_NUMBER, profile.getPhoneNumber());
        // With CONFLICT_REPLACE, a row already holding this _id is deleted and the new one
        // inserted. For example, storing profile A and then profile B under id 1 leaves one row,
        // with B's fields. The conflict resolution does not stop a null getter value from being
        // stored as NULL.
        mOpenHelper.getWritableDatabase().insertWithOnConflict(PROFILES_TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** All profiles, lowest id first. */
    public Cursor getProfile() {
        // Null columns select every column, ordered by _id. The returned cursor belongs to the
        // caller, who closes it.
        return mOpenHelper.getReadableDatabase().query(PROFILES_TABLE_NAME, null, null, null,
                null, null, Profiles._ID);
    }

    public void dropAllProfile() {
        // A null where clause deletes every row; the deleted count is discarded.
        mOpenHelper.getWritableDatabase().delete(PROFILES_TABLE_NAME, null, null);
    }

    public void close() {
        mOpenHelper.close();
    }
}
