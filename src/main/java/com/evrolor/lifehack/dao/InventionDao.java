/*
 * Maps invention fact records between InventionDB objects and rows of the SQLite table whose name
 * the constructor receives, with column names taken from InventionSchematics. setContentValues
 * prepares an object's fields for writing. cursorToEntity reads one row back into a fresh object.
 * getFromDB and getAllFromDB wrap the inherited get and getAll and narrow their Object results to
 * InventionDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.InventionDaoImpl;
import com.evrolor.lifehack.model.InventionDB;
import com.evrolor.lifehack.schematics.InventionSchematics;

import java.util.ArrayList;
import java.util.List;

public class InventionDao extends BaseDAO implements InventionDaoImpl {

    public InventionDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
    }

    @Override
    public String getTypeIdKey() {
        // This names the column that cursorToEntity reads into id, so both must follow the same
        // InventionSchematics constant.
        return InventionSchematics.id_key;
    }

    @Override
    public int getId(Object object) {
        // The cast throws ClassCastException unless the argument really is an InventionDB.
        return ((InventionDB) object).id;
    }

    @Override
    public ContentValues setContentValues(Object object) {

        ContentValues contentValues = new ContentValues();

        // Each field is copied only when non-null, so an unset field leaves no key at all. If
        // these values feed an update, those columns keep their stored values. id is not among the
        // copied fields. Example: fact_id 7 and color set, all else null, gives two entries.
        InventionDB inventionDB = (InventionDB) object;

        if (inventionDB.fact_id != null) {
            contentValues.put(InventionSchematics.fact_id_key, inventionDB.fact_id);
        }

        if (inventionDB.user_id != null) {
            contentValues.put(InventionSchematics.user_id_key, inventionDB.user_id);
        }

        if (inventionDB.fact_des != null) {
            contentValues.put(InventionSchematics.fact_des_key, inventionDB.fact_des);
        }

        if (inventionDB.fact_title != null) {
            contentValues.put(InventionSchematics.fact_title_key, inventionDB.fact_title);
        }

        if (inventionDB.category_id != null) {
            contentValues.put(InventionSchematics.category_id_key, inventionDB.category_id);
        }

        if (inventionDB.fact_size != null) {
            contentValues.put(InventionSchematics.fact_size_key, inventionDB.fact_size);
        }

        if (inventionDB.isLiked != null) {
            contentValues.put(InventionSchematics.isLiked_key, inventionDB.isLiked);
        }

        if (inventionDB.color != null) {
            contentValues.put(InventionSchematics.color_key, inventionDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Stays null when the cursor is null, which is what the method then returns.
        InventionDB inventionDB = null;
        if (cursor != null) {
            inventionDB = new InventionDB();
            // Logs the cursor's string form at debug level under the tag "medicineCursor" on every
            // call.
            Log.d("medicineCursor", String.valueOf(cursor));
            // Each column is read only if the query selected it (getColumnIndex not -1). Fields
            // for unselected columns are left untouched, and the later getColumnIndexOrThrow never
            // throws.
            if (cursor.getColumnIndex(InventionSchematics.fact_id_key) != -1) {
                inventionDB.fact_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(InventionSchematics.fact_id_key));
            }
            if (cursor.getColumnIndex(InventionSchematics.user_id_key) != -1) {
                inventionDB.user_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(InventionSchematics.user_id_key));
            }

            // The row read is whichever one the cursor currently points at, so the caller must
            // have moved it onto a row.
            if (cursor.getColumnIndex(InventionSchematics.id_key) != -1) {
                inventionDB.id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(InventionSchematics.id_key));
            }

            if (cursor.getColumnIndex(InventionSchematics.fact_title_key) != -1) {
                inventionDB.fact_title = cursor.getString(
                        cursor.getColumnIndexOrThrow(InventionSchematics.fact_title_key)
                );
            }

            if (cursor.getColumnIndex(InventionSchematics.fact_des_key) != -1) {
                inventionDB.fact_des = cursor.getString(
                        cursor.getColumnIndexOrThrow(InventionSchematics.fact_des_key)
                );
            }

            if (cursor.getColumnIndex(InventionSchematics.category_id_key) != -1) {
                inventionDB.category_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(InventionSchematics.category_id_key)
                );
            }

            if (cursor.getColumnIndex(InventionSchematics.fact_size_key) != -1) {
                inventionDB.fact_size = cursor.getInt(
                        cursor.getColumnIndexOrThrow(InventionSchematics.fact_size_key)
                );
            }

            if (cursor.getColumnIndex(InventionSchematics.isLiked_key) != -1) {
                inventionDB.isLiked = cursor.getInt(
                        cursor.getColumnIndexOrThrow(InventionSchematics.isLiked_key)
                );
            }

            if (cursor.getColumnIndex(InventionSchematics.color_key) != -1) {
                inventionDB.color = cursor.getString(
                        cursor.getColumnIndexOrThrow(InventionSchematics.color_key)
                );
            }
        }
        return inventionDB;
    }



    @Override
    public InventionDB getFromDB(String key) {
        return (InventionDB) get(key);
    }

    @Override
    public List<InventionDB> getAllFromDB() {
        // Builds a separate typed list in the order getAll returned, casting every element to
        // InventionDB.
        List<Object> objectList = getAll();
        List<InventionDB> inventionDBList = new ArrayList<>();
        for(int i =0; i< objectList.size(); i++){
            inventionDBList.add((InventionDB) objectList.get(i));
        }
        return inventionDBList;
    }

}
