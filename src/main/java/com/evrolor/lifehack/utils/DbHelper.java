/*
 * Builds the app's SQLite schema. DatabaseProvider constructs this helper, and the first
 * getWritableDatabase call on a missing file makes SQLiteOpenHelper call onCreate. onCreate then
 * executes the createTableQuery string of each of the twenty imported schematics classes, one
 * after another, starting with users. The schema is defined entirely by those static strings, so
 * adding a table means writing a new schematics class and adding its execSQL line here.
 */
package com.evrolor.lifehack.utils;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrolor.lifehack.schematics.AnimalSchematics;
import com.evrolor.lifehack.schematics.BrainySchematics;
import com.evrolor.lifehack.schematics.CelebritySchematics;
import com.evrolor.lifehack.schematics.FavouritesSchematics;
import com.evrolor.lifehack.schematics.FoodDrinksSchematics;
import com.evrolor.lifehack.schematics.HF_FactsSchematics;
import com.evrolor.lifehack.schematics.HistorySchematics;
import com.evrolor.lifehack.schematics.HumanBodySchematics;
import com.evrolor.lifehack.schematics.InventionSchematics;
import com.evrolor.lifehack.schematics.JokesSchematics;
import com.evrolor.lifehack.schematics.LASchematics;
import com.evrolor.lifehack.schematics.LifeTipsSchematics;
import com.evrolor.lifehack.schematics.MoneySaverSchematics;
import com.evrolor.lifehack.schematics.PartySchematics;
import com.evrolor.lifehack.schematics.RelationshipSchematics;
import com.evrolor.lifehack.schematics.ScienceSchematics;
import com.evrolor.lifehack.schematics.SolutionsSchematics;
import com.evrolor.lifehack.schematics.SportsSchematics;
import com.evrolor.lifehack.schematics.TechnologySchematics;
import com.evrolor.lifehack.schematics.UsersSchematics;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Only stores the arguments in SQLiteOpenHelper; no file is opened until a database is
     * requested.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Same as above, plus a handler that SQLite invokes when it finds the database file corrupt.
     */
    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Runs once, when the database file does not yet exist, inside a transaction opened by
     * SQLiteOpenHelper. If any statement throws, every table created so far is rolled back and the
     * version stays unset, so the next open calls onCreate again.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Reading each createTableQuery first initialises that schematics class, which builds the
        // statement from its own static fields. The tables are created in the order listed, and
        // each statement uses IF NOT EXISTS.
        sqLiteDatabase.execSQL(UsersSchematics.createTableQuery);
        sqLiteDatabase.execSQL(BrainySchematics.createTableQuery);
        sqLiteDatabase.execSQL(HF_FactsSchematics.createTableQuery);
        sqLiteDatabase.execSQL(SolutionsSchematics.createTableQuery);
        sqLiteDatabase.execSQL(FoodDrinksSchematics.createTableQuery);
        sqLiteDatabase.execSQL(TechnologySchematics.createTableQuery);
        sqLiteDatabase.execSQL(LifeTipsSchematics.createTableQuery);
        sqLiteDatabase.execSQL(JokesSchematics.createTableQuery);
        sqLiteDatabase.execSQL(RelationshipSchematics.createTableQuery);
        sqLiteDatabase.execSQL(MoneySaverSchematics.createTableQuery);
        sqLiteDatabase.execSQL(FavouritesSchematics.createTableQuery);
        sqLiteDatabase.execSQL(PartySchematics.createTableQuery);
        sqLiteDatabase.execSQL(HistorySchematics.createTableQuery);
        sqLiteDatabase.execSQL(LASchematics.createTableQuery);
        sqLiteDatabase.execSQL(InventionSchematics.createTableQuery);
        sqLiteDatabase.execSQL(CelebritySchematics.createTableQuery);
        sqLiteDatabase.execSQL(HumanBodySchematics.createTableQuery);
        sqLiteDatabase.execSQL(SportsSchematics.createTableQuery);
        sqLiteDatabase.execSQL(ScienceSchematics.createTableQuery);
        sqLiteDatabase.execSQL(AnimalSchematics.createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
