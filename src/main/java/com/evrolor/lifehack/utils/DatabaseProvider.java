/*
 * Opens the app's SQLite file through a DbHelper built with a fixed file name and schema version
 * 1.
 */
package com.evrolor.lifehack.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseProvider {
    private Context mContext;
    private DbHelper mDbHelper = null;
    private static final String TAG = "AbDatabase";
    private static final String DATABASE_NAME = "Ab_database.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseProvider(Context context) {
        mContext = context;
        mDbHelper = new DbHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public SQLiteDatabase getDatabase() {
        // The first call creates the file and runs DbHelper.onCreate; later calls reuse the
        // connection until closeDatabase.
        return mDbHelper.getWritableDatabase();
    }

    public void closeDatabase() {
        mDbHelper.close();
    }
}
