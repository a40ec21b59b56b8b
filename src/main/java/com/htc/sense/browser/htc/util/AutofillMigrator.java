/*
 * Moves one autofill profile between the app's AutoFillProfileDatabase and its callers. A boolean
 * in a private SharedPreferences file records whether the stored data has already been read.
 * startMirgrate reads the first stored profile at most once and then marks migration done.
 * saveAutofillProfile clears that mark and replaces every stored profile with the given one, so
 * the next startMirgrate call reads again. Both methods open the database through getInstance and
 * close it in a finally block.
 */
package com.htc.sense.browser.htc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.htc.sense.browser.AutoFillProfileDatabase;

import org.quateza.swe.AutoFillProfile;

public class AutofillMigrator {
    /**
     * This is a constant true, so the debug log lines below always print.
     */
    private final boolean DEBUG = true;
    private final String LOGTAG = "AutofillMigrator";

    private Context mContext = null;

    public AutofillMigrator(Context ctx) {
        mContext = ctx;
    }

    // Read out the old autofill data if the data isn't migrated. And store
    // this value in sharedpreference file to prevent reading old autofill
    // data in every time we start browser.
    private final String PREF_KEY_AUTOFILL_MIGRATED = "autofill_migrated";

    /**
     * Returns null when the flag is already set, when the cursor has no rows, or when any step
     * throws. Otherwise it builds a profile from the first row only, with a null first argument.
     */
    public AutoFillProfile startMirgrate() {
        AutoFillProfile profile = null;

        // The preferences file is named after LOGTAG, and saveAutofillProfile opens the same file,
        // so the two methods share this flag.
        SharedPreferences sp = mContext.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);
        if(sp.getBoolean(PREF_KEY_AUTOFILL_MIGRATED, false)) {
            if(DEBUG) Log.d(LOGTAG, "Browser already had migrated");
        } else {
            AutoFillProfileDatabase database = null;
            Cursor c = null;

            // Store the migration tag first.
            sp.edit().putBoolean(PREF_KEY_AUTOFILL_MIGRATED, true).apply();

            // The flag was written before this block, so a read that throws is still marked done.
            // It is not tried again until saveAutofillProfile removes the flag.
            try {
                database = AutoFillProfileDatabase.getInstance(mContext);
                c = database.getProfile();
                // getCount handles the empty case, and moveToFirst puts the cursor on the first
                // row before the column reads.
                if(c.getCount() > 0 && c.moveToFirst()) {
                    // Column indexes are looked up by name, so the query's column order does not
                    // matter.
                    int fullnameColumn     = c.getColumnIndex("fullname");
                    int emailColumn        = c.getColumnIndex("email");
                    int companyNameColumn  = c.getColumnIndex("companyname");
                    int addressline1Column = c.getColumnIndex("addressline1");
                    int addressline2Column = c.getColumnIndex("addressline2");
                    int cityColumn         = c.getColumnIndex("city");
                    int stateColumn        = c.getColumnIndex("state");
                    int zipcodeColumn      = c.getColumnIndex("zipcode");
                    int countryColumn      = c.getColumnIndex("country");
                    int phoneColumn        = c.getColumnIndex("phone");

                    String fullname     = c.getString(fullnameColumn);
                    String email        = c.getString(emailColumn);
                    String companyname  = c.getString(companyNameColumn);
                    String addressline1 = c.getString(addressline1Column);
                    String addressline2 = c.getString(addressline2Column);
                    String city         = c.getString(cityColumn);
                    String state        = c.getString(stateColumn);
                    String zipcode      = c.getString(zipcodeColumn);
                    String country      = c.getString(countryColumn);
                    String phone        = c.getString(phoneColumn);

                    profile = new AutoFillProfile(null, fullname, email, companyname,
                            addressline1, addressline2, city, state, zipcode, country, phone);
                } else {
                    if(DEBUG) Log.d(LOGTAG, "The data count is less than 1");
                }
            } catch (Exception e) {
                Log.e(LOGTAG, "error!", e);
            } finally {
                // The cursor is closed before the database that produced it.
                if(c != null && !c.isClosed()) c.close();
                if(database != null) database.close();
            }
        }
        return profile;
    }

    public void saveAutofillProfile(AutoFillProfile profile) {
        AutoFillProfileDatabase database = null;

        // Removing the flag lets a later startMirgrate read again. commit writes the change
        // synchronously before the database is touched.
        SharedPreferences sp = mContext.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);
        if (sp.contains(PREF_KEY_AUTOFILL_MIGRATED)) {
            sp.edit().remove(PREF_KEY_AUTOFILL_MIGRATED).commit();
        }

        try {
            database = AutoFillProfileDatabase.getInstance(mContext);
            // All existing profiles are dropped first, so after success the store holds only this
            // one profile.
            database.dropAllProfile();
            database.addOrUpdateProfile(0, profile);
        } catch (Exception e) {
            Log.e(LOGTAG, "error!", e);
        } finally {
            if(database != null) database.close();
        }
    }
}
