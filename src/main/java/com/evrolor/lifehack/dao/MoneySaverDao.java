/*
 * Converts MoneySaverDB objects to and from rows of the SQLite table named in the constructor,
 * leaving the queries to the inherited get and getAll. setContentValues flattens an object into
 * ContentValues, and cursorToEntity builds a new object from the row a cursor points at.
 * getTypeIdKey and getId give the id column name and an object's id. getFromDB and getAllFromDB
 * narrow the untyped results of get and getAll to MoneySaverDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.MoneySaverDaoImpl;
import com.evrolor.lifehack.model.MoneySaverDB;
import com.evrolor.lifehack.schematics.MoneySaverSchematics;

import java.util.ArrayList;
import java.util.List;

public class MoneySaverDao extends BaseDAO implements MoneySaverDaoImpl {

    /**
     * The handle and table name go straight to BaseDAO, since this class declares no fields of its
     * own.
     */
    public MoneySaverDao(SQLiteDatabase db, String TABLE) {
        super(db, TABLE);
    }

    @Override
    public String getTypeIdKey() {
        return MoneySaverSchematics.id_key;
    }

    @Override
    public int getId(Object obj) {
        // The cast throws ClassCastException for anything that is not a MoneySaverDB.
        MoneySaverDB p = (MoneySaverDB) obj;
        return p.id;
    }


    @Override
    public ContentValues setContentValues(Object obj) {
        // Only non-null fields become entries. An object with fact_id 5 and every other field null
        // yields one entry, and an all-null object yields an empty ContentValues. The id field is
        // never put here, so this method never writes the row id.
        ContentValues initialValues = new ContentValues();
        MoneySaverDB p = (MoneySaverDB) obj;

        if (p.fact_id != null)
            initialValues.put(MoneySaverSchematics.fact_id_key, p.fact_id);
        if (p.user_id != null)
            initialValues.put(MoneySaverSchematics.user_id_key, p.user_id);
        if (p.fact_des != null)
            initialValues.put(MoneySaverSchematics.fact_des_key, p.fact_des);
        if (p.fact_title != null)
            initialValues.put(MoneySaverSchematics.fact_title_key, p.fact_title);
        if (p.category_id != null)
            initialValues.put(MoneySaverSchematics.category_id_key, p.category_id);
        if (p.fact_size != null)
            initialValues.put(MoneySaverSchematics.fact_size_key, p.fact_size);
        if (p.isLiked != null)
            initialValues.put(MoneySaverSchematics.isLiked_key, p.isLiked);
        if (p.color != null)
            initialValues.put(MoneySaverSchematics.color_key, p.color);



        return initialValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // A null cursor gives null. Otherwise the fields are read from the cursor's current row
        // without moving it, so the caller must position the cursor first.
        MoneySaverDB p = null;
        if (cursor != null) {
            p = new MoneySaverDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // A column is read only when getColumnIndex finds it. A narrower projection therefore
            // leaves the missing fields unset, and the getColumnIndexOrThrow that follows cannot
            // throw.
            if (cursor.getColumnIndex(MoneySaverSchematics.fact_id_key) != -1)
                p.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(MoneySaverSchematics.fact_id_key));
            if (cursor.getColumnIndex(MoneySaverSchematics.user_id_key) != -1)
                p.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(MoneySaverSchematics.user_id_key));
            if (cursor.getColumnIndex(MoneySaverSchematics.id_key) != -1)
                p.id = cursor.getInt(cursor.getColumnIndexOrThrow(MoneySaverSchematics.id_key));
            if (cursor.getColumnIndex(MoneySaverSchematics.fact_title_key) != -1)
                p.fact_title = (cursor.getString(cursor.getColumnIndexOrThrow(MoneySaverSchematics.fact_title_key)));
            if (cursor.getColumnIndex(MoneySaverSchematics.fact_des_key) != -1)
                p.fact_des = (cursor.getString(cursor.getColumnIndexOrThrow(MoneySaverSchematics.fact_des_key)));

            if (cursor.getColumnIndex(MoneySaverSchematics.category_id_key) != -1)
                p.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(MoneySaverSchematics.category_id_key));
            if (cursor.getColumnIndex(MoneySaverSchematics.fact_size_key) != -1)
                p.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(MoneySaverSchematics.fact_size_key));
            if (cursor.getColumnIndex(MoneySaverSchematics.isLiked_key) != -1)
                p.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(MoneySaverSchematics.isLiked_key));
            if (cursor.getColumnIndex(MoneySaverSchematics.color_key) != -1)
                p.color = (cursor.getString(cursor.getColumnIndexOrThrow(MoneySaverSchematics.color_key)));




        }
        return p;
    }

    @Override
    public MoneySaverDB getFromDB(String id) {
        return (MoneySaverDB) this.get(id);
    }

    @Override
    public List<MoneySaverDB> getAllFromDB() {
        // getAll gives a raw List, so each element is cast into a new typed list. An empty result
        // gives an empty list.
        List r = this.getAll();
        List<MoneySaverDB> list = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            list.add((MoneySaverDB) r.get(i));
        }
        return list;
    }

}
