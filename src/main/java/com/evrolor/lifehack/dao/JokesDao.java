/*
 * Translates joke records between JokesDB objects and rows of an SQLite table named by the caller,
 * with columns from JokesSchematics. setContentValues produces column values from an object's
 * non-null fields. cursorToEntity rebuilds an object from the current cursor row. getFromDB and
 * getAllFromDB cast the Object results of the inherited get and getAll to JokesDB, so a mismatched
 * type fails with ClassCastException.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.JokesDaoImpl;
import com.evrolor.lifehack.model.JokesDB;
import com.evrolor.lifehack.schematics.JokesSchematics;

import java.util.ArrayList;
import java.util.List;

public class JokesDao extends BaseDAO implements JokesDaoImpl {

    public JokesDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
    }

    @Override
    public String getTypeIdKey() {
        return JokesSchematics.id_key;
    }

    @Override
    public int getId(Object object) {
        // Casts without a type check; a non-JokesDB argument throws ClassCastException.
        return ((JokesDB) object).id;
    }

    @Override
    public ContentValues setContentValues(Object object) {

        ContentValues contentValues = new ContentValues();

        // Null fields are skipped, so the result holds only the columns that were set and never an
        // explicit NULL. The id field is not written. Example: a JokesDB with fact_title and
        // fact_des set produces exactly two entries.
        JokesDB jokesDB = (JokesDB) object;

        if (jokesDB.fact_id != null) {
            contentValues.put(JokesSchematics.fact_id_key, jokesDB.fact_id);
        }

        if (jokesDB.user_id != null) {
            contentValues.put(JokesSchematics.user_id_key, jokesDB.user_id);
        }

        if (jokesDB.fact_des != null) {
            contentValues.put(JokesSchematics.fact_des_key, jokesDB.fact_des);
        }

        if (jokesDB.fact_title != null) {
            contentValues.put(JokesSchematics.fact_title_key, jokesDB.fact_title);
        }

        if (jokesDB.category_id != null) {
            contentValues.put(JokesSchematics.category_id_key, jokesDB.category_id);
        }

        if (jokesDB.fact_size != null) {
            contentValues.put(JokesSchematics.fact_size_key, jokesDB.fact_size);
        }

        if (jokesDB.isLiked != null) {
            contentValues.put(JokesSchematics.isLiked_key, jokesDB.isLiked);
        }

        if (jokesDB.color != null) {
            contentValues.put(JokesSchematics.color_key, jokesDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Returned as null when no cursor is given; otherwise always a new JokesDB, even if no
        // known column is present.
        JokesDB jokesDB = null;
        if (cursor != null) {
            jokesDB = new JokesDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // Columns missing from the query (getColumnIndex returns -1) are skipped, leaving the
            // field at its default. For example, a cursor with only color filled yields an object
            // with just color set. Past the check, getColumnIndexOrThrow cannot throw.
            if (cursor.getColumnIndex(JokesSchematics.fact_id_key) != -1) {
                jokesDB.fact_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(JokesSchematics.fact_id_key));
            }
            if (cursor.getColumnIndex(JokesSchematics.user_id_key) != -1) {
                jokesDB.user_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(JokesSchematics.user_id_key));
            }

            // All reads use the cursor's current position and do not advance it, so the caller
            // must position the cursor on a row beforehand.
            if (cursor.getColumnIndex(JokesSchematics.id_key) != -1) {
                jokesDB.id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(JokesSchematics.id_key));
            }

            if (cursor.getColumnIndex(JokesSchematics.fact_title_key) != -1) {
                jokesDB.fact_title = cursor.getString(
                        cursor.getColumnIndexOrThrow(JokesSchematics.fact_title_key)
                );
            }

            if (cursor.getColumnIndex(JokesSchematics.fact_des_key) != -1) {
                jokesDB.fact_des = cursor.getString(
                        cursor.getColumnIndexOrThrow(JokesSchematics.fact_des_key)
                );
            }

            if (cursor.getColumnIndex(JokesSchematics.category_id_key) != -1) {
                jokesDB.category_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(JokesSchematics.category_id_key)
                );
            }

            if (cursor.getColumnIndex(JokesSchematics.fact_size_key) != -1) {
                jokesDB.fact_size = cursor.getInt(
                        cursor.getColumnIndexOrThrow(JokesSchematics.fact_size_key)
                );
            }

            if (cursor.getColumnIndex(JokesSchematics.isLiked_key) != -1) {
                jokesDB.isLiked = cursor.getInt(
                        cursor.getColumnIndexOrThrow(JokesSchematics.isLiked_key)
                );
            }

            if (cursor.getColumnIndex(JokesSchematics.color_key) != -1) {
                jokesDB.color = cursor.getString(
                        cursor.getColumnIndexOrThrow(JokesSchematics.color_key)
                );
            }
        }
        return jokesDB;
    }



    @Override
    public JokesDB getFromDB(String key) {
        // Whatever get returns for key is cast, and a null result stays null.
        return (JokesDB) get(key);
    }

    @Override
    public List<JokesDB> getAllFromDB() {
        // Copies the untyped list from getAll into a new List<JokesDB>, keeping order and casting
        // each entry.
        List<Object> objectList = getAll();
        List<JokesDB> jokesDBList = new ArrayList<>();
        for(int i =0; i< objectList.size(); i++){
            jokesDBList.add((JokesDB) objectList.get(i));
        }
        return jokesDBList;
    }

}
