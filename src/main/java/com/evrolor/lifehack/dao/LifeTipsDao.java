/*
 * Converts life-tip records between LifeTipsDB objects and rows of the SQLite table whose name is
 * passed to the constructor, using LifeTipsSchematics column names. setContentValues writes an
 * object's non-null fields as column values. cursorToEntity reads the current cursor row into a
 * new object. getFromDB and getAllFromDB cast the Object results of the inherited get and getAll
 * to LifeTipsDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.LifeTipsDaoImpl;
import com.evrolor.lifehack.model.LifeTipsDB;
import com.evrolor.lifehack.schematics.LifeTipsSchematics;

import java.util.ArrayList;
import java.util.List;

public class LifeTipsDao extends BaseDAO implements LifeTipsDaoImpl {

    public LifeTipsDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
    }

    @Override
    public String getTypeIdKey() {
        return LifeTipsSchematics.id_key;
    }

    @Override
    public int getId(Object object) {
        // Throws ClassCastException if the object is not a LifeTipsDB.
        return ((LifeTipsDB) object).id;
    }

    @Override
    public ContentValues setContentValues(Object object) {

        ContentValues contentValues = new ContentValues();

        // Fields that are null get no entry, so they are neither written nor set to NULL. id is
        // not written either. Example: a LifeTipsDB with only user_id and fact_title set produces
        // two entries.
        LifeTipsDB lifeTipsDB = (LifeTipsDB) object;

        if (lifeTipsDB.fact_id != null) {
            contentValues.put(LifeTipsSchematics.fact_id_key, lifeTipsDB.fact_id);
        }

        if (lifeTipsDB.user_id != null) {
            contentValues.put(LifeTipsSchematics.user_id_key, lifeTipsDB.user_id);
        }

        if (lifeTipsDB.fact_des != null) {
            contentValues.put(LifeTipsSchematics.fact_des_key, lifeTipsDB.fact_des);
        }

        if (lifeTipsDB.fact_title != null) {
            contentValues.put(LifeTipsSchematics.fact_title_key, lifeTipsDB.fact_title);
        }

        if (lifeTipsDB.category_id != null) {
            contentValues.put(LifeTipsSchematics.category_id_key, lifeTipsDB.category_id);
        }

        if (lifeTipsDB.fact_size != null) {
            contentValues.put(LifeTipsSchematics.fact_size_key, lifeTipsDB.fact_size);
        }

        if (lifeTipsDB.isLiked != null) {
            contentValues.put(LifeTipsSchematics.isLiked_key, lifeTipsDB.isLiked);
        }

        if (lifeTipsDB.color != null) {
            contentValues.put(LifeTipsSchematics.color_key, lifeTipsDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // If the cursor is null this stays null and is returned, so callers must check the result.
        LifeTipsDB lifeTipsDB = null;
        if (cursor != null) {
            lifeTipsDB = new LifeTipsDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // A column the query did not select gives -1 here and is skipped, leaving its field at
            // the default. When the check passes, getColumnIndexOrThrow cannot throw. Example: a
            // cursor with only fact_id and fact_des fills just those fields.
            if (cursor.getColumnIndex(LifeTipsSchematics.fact_id_key) != -1) {
                lifeTipsDB.fact_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.fact_id_key));
            }
            if (cursor.getColumnIndex(LifeTipsSchematics.user_id_key) != -1) {
                lifeTipsDB.user_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.user_id_key));
            }

            // The values come from the row under the cursor. The cursor is not moved, so the
            // caller must position it before calling.
            if (cursor.getColumnIndex(LifeTipsSchematics.id_key) != -1) {
                lifeTipsDB.id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.id_key));
            }

            if (cursor.getColumnIndex(LifeTipsSchematics.fact_title_key) != -1) {
                lifeTipsDB.fact_title = cursor.getString(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.fact_title_key)
                );
            }

            if (cursor.getColumnIndex(LifeTipsSchematics.fact_des_key) != -1) {
                lifeTipsDB.fact_des = cursor.getString(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.fact_des_key)
                );
            }

            if (cursor.getColumnIndex(LifeTipsSchematics.category_id_key) != -1) {
                lifeTipsDB.category_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.category_id_key)
                );
            }

            if (cursor.getColumnIndex(LifeTipsSchematics.fact_size_key) != -1) {
                lifeTipsDB.fact_size = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.fact_size_key)
                );
            }

            // isLiked is read back as an int, matching the value setContentValues stores from the
            // field.
            if (cursor.getColumnIndex(LifeTipsSchematics.isLiked_key) != -1) {
                lifeTipsDB.isLiked = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.isLiked_key)
                );
            }

            if (cursor.getColumnIndex(LifeTipsSchematics.color_key) != -1) {
                lifeTipsDB.color = cursor.getString(
                        cursor.getColumnIndexOrThrow(LifeTipsSchematics.color_key)
                );
            }
        }
        return lifeTipsDB;
    }



    @Override
    public LifeTipsDB getFromDB(String key) {
        // The object from get is cast to LifeTipsDB, and a null stays null.
        return (LifeTipsDB) get(key);
    }

    @Override
    public List<LifeTipsDB> getAllFromDB() {
        // Builds a fresh List<LifeTipsDB> in getAll's order by casting each element. An empty
        // source yields an empty list.
        List<Object> objectList = getAll();
        List<LifeTipsDB> lifeTipsDBList = new ArrayList<>();
        for(int i =0; i< objectList.size(); i++){
            lifeTipsDBList.add((LifeTipsDB) objectList.get(i));
        }
        return lifeTipsDBList;
    }

}
