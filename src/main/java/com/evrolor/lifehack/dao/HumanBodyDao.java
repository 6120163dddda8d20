/*
 * Converts human-body fact records between HumanBodyDB objects and rows of the SQLite table named
 * at construction, using the column names from HumanBodySchematics. setContentValues turns an
 * object into column values for writing. cursorToEntity builds an object from the cursor's current
 * row. getFromDB and getAllFromDB cast the Object results of the inherited get and getAll back to
 * HumanBodyDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.HumanBodyDaoImpl;
import com.evrolor.lifehack.model.HumanBodyDB;
import com.evrolor.lifehack.schematics.HumanBodySchematics;

import java.util.ArrayList;
import java.util.List;

public class HumanBodyDao extends BaseDAO implements HumanBodyDaoImpl {

    public HumanBodyDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
    }

    @Override
    public String getTypeIdKey() {
        return HumanBodySchematics.id_key;
    }

    @Override
    public int getId(Object object) {
        // Any object that is not a HumanBodyDB makes this cast throw ClassCastException, including
        // records of a sibling DAO's type.
        return ((HumanBodyDB) object).id;
    }

    @Override
    public ContentValues setContentValues(Object object) {

        ContentValues contentValues = new ContentValues();

        // Null fields are left out rather than stored as SQL NULL. id is never put, so the id
        // column is not written from here. Example: an object with only fact_title and isLiked set
        // yields a ContentValues with just those two entries.
        HumanBodyDB humanBodyDB = (HumanBodyDB) object;

        if (humanBodyDB.fact_id != null) {
            contentValues.put(HumanBodySchematics.fact_id_key, humanBodyDB.fact_id);
        }

        if (humanBodyDB.user_id != null) {
            contentValues.put(HumanBodySchematics.user_id_key, humanBodyDB.user_id);
        }

        if (humanBodyDB.fact_des != null) {
            contentValues.put(HumanBodySchematics.fact_des_key, humanBodyDB.fact_des);
        }

        if (humanBodyDB.fact_title != null) {
            contentValues.put(HumanBodySchematics.fact_title_key, humanBodyDB.fact_title);
        }

        if (humanBodyDB.category_id != null) {
            contentValues.put(HumanBodySchematics.category_id_key, humanBodyDB.category_id);
        }

        if (humanBodyDB.fact_size != null) {
            contentValues.put(HumanBodySchematics.fact_size_key, humanBodyDB.fact_size);
        }

        if (humanBodyDB.isLiked != null) {
            contentValues.put(HumanBodySchematics.isLiked_key, humanBodyDB.isLiked);
        }

        if (humanBodyDB.color != null) {
            contentValues.put(HumanBodySchematics.color_key, humanBodyDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // A null cursor yields a null result rather than an exception, so callers must check for
        // it.
        HumanBodyDB humanBodyDB = null;
        if (cursor != null) {
            humanBodyDB = new HumanBodyDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // getColumnIndex gives -1 when the query did not select the column, so that column is
            // skipped and the field keeps its default. Once the check passes,
            // getColumnIndexOrThrow cannot throw. Example: a cursor selecting only id and
            // fact_title fills just those two fields.
            if (cursor.getColumnIndex(HumanBodySchematics.fact_id_key) != -1) {
                humanBodyDB.fact_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.fact_id_key));
            }
            if (cursor.getColumnIndex(HumanBodySchematics.user_id_key) != -1) {
                humanBodyDB.user_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.user_id_key));
            }

            // Values come from the row the cursor is on now. Nothing here moves the cursor, so the
            // caller must place it on a row first.
            if (cursor.getColumnIndex(HumanBodySchematics.id_key) != -1) {
                humanBodyDB.id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.id_key));
            }

            if (cursor.getColumnIndex(HumanBodySchematics.fact_title_key) != -1) {
                humanBodyDB.fact_title = cursor.getString(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.fact_title_key)
                );
            }

            if (cursor.getColumnIndex(HumanBodySchematics.fact_des_key) != -1) {
                humanBodyDB.fact_des = cursor.getString(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.fact_des_key)
                );
            }

            if (cursor.getColumnIndex(HumanBodySchematics.category_id_key) != -1) {
                humanBodyDB.category_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.category_id_key)
                );
            }

            if (cursor.getColumnIndex(HumanBodySchematics.fact_size_key) != -1) {
                humanBodyDB.fact_size = cursor.getInt(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.fact_size_key)
                );
            }

            if (cursor.getColumnIndex(HumanBodySchematics.isLiked_key) != -1) {
                humanBodyDB.isLiked = cursor.getInt(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.isLiked_key)
                );
            }

            if (cursor.getColumnIndex(HumanBodySchematics.color_key) != -1) {
                humanBodyDB.color = cursor.getString(
                        cursor.getColumnIndexOrThrow(HumanBodySchematics.color_key)
                );
            }
        }
        return humanBodyDB;
    }



    @Override
    public HumanBodyDB getFromDB(String key) {
        // A null from the inherited get passes through the cast as null.
        return (HumanBodyDB) get(key);
    }

    @Override
    public List<HumanBodyDB> getAllFromDB() {
        // Copies into a new typed list in the same order, casting each element. An empty result
        // gives an empty list.
        List<Object> objectList = getAll();
        List<HumanBodyDB> humanBodyDBList = new ArrayList<>();
        for(int i =0; i< objectList.size(); i++){
            humanBodyDBList.add((HumanBodyDB) objectList.get(i));
        }
        return humanBodyDBList;
    }

}
