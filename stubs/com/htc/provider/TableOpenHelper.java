// Helper of the provider stand-ins in this package: opens their database of one table, made by
// the given CREATE TABLE statement.
package com.htc.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TableOpenHelper extends SQLiteOpenHelper {

    private final String mCreateTable;

    TableOpenHelper(Context context, String name, String createTable) {
        super(context, name, null, 1);
        mCreateTable = createTable;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(mCreateTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
