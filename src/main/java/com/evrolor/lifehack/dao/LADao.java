/*
 * Moves love-and-attraction fact records between LoveAndAttractionDB objects and rows of an SQLite
 * table named at construction, with column names from LASchematics. setContentValues produces
 * writable column values. cursorToEntity builds an object from one cursor row. getFromDB and
 * getAllFromDB cast the results of the inherited get and getAll to LoveAndAttractionDB. Every
 * object passed in must be a LoveAndAttractionDB, or the casts throw ClassCastException.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.LADaoImpl;
import com.evrolor.lifehack.model.LoveAndAttractionDB;
import com.evrolor.lifehack.schematics.LASchematics;

import java.util.ArrayList;
import java.util.List;

public class LADao extends BaseDAO implements LADaoImpl {

    public LADao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
    }

    @Override
    public String getTypeIdKey() {
        // The column named here is the same one cursorToEntity reads into id, so both depend on
        // LASchematics.id_key.
        return LASchematics.id_key;
    }

    @Override
    public int getId(Object object) {
        // Reads id straight from the cast object; other record types throw ClassCastException.
        return ((LoveAndAttractionDB) object).id;
    }

    @Override
    public ContentValues setContentValues(Object object) {

        ContentValues contentValues = new ContentValues();

        // A field is put only when non-null, so unset fields are simply absent instead of being
        // written as NULL. id is never included. Example: category_id 3 and fact_size 2 set,
        // everything else null, gives a two-entry ContentValues.
        LoveAndAttractionDB loveAndAttractionDB = (LoveAndAttractionDB) object;

        if (loveAndAttractionDB.fact_id != null) {
            contentValues.put(LASchematics.fact_id_key, loveAndAttractionDB.fact_id);
        }

        if (loveAndAttractionDB.user_id != null) {
            contentValues.put(LASchematics.user_id_key, loveAndAttractionDB.user_id);
        }

        if (loveAndAttractionDB.fact_des != null) {
            contentValues.put(LASchematics.fact_des_key, loveAndAttractionDB.fact_des);
        }

        if (loveAndAttractionDB.fact_title != null) {
            contentValues.put(LASchematics.fact_title_key, loveAndAttractionDB.fact_title);
        }

        if (loveAndAttractionDB.category_id != null) {
            contentValues.put(LASchematics.category_id_key, loveAndAttractionDB.category_id);
        }

        if (loveAndAttractionDB.fact_size != null) {
            contentValues.put(LASchematics.fact_size_key, loveAndAttractionDB.fact_size);
        }

        if (loveAndAttractionDB.isLiked != null) {
            contentValues.put(LASchematics.isLiked_key, loveAndAttractionDB.isLiked);
        }

        if (loveAndAttractionDB.color != null) {
            contentValues.put(LASchematics.color_key, loveAndAttractionDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // A null cursor makes the method return this null unchanged.
        LoveAndAttractionDB loveAndAttractionDB = null;
        if (cursor != null) {
            loveAndAttractionDB = new LoveAndAttractionDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // getColumnIndex returns -1 for a column the query did not select. Such columns are
            // skipped, so their fields keep their defaults, and getColumnIndexOrThrow is only
            // reached when it will succeed. Example: selecting just id and isLiked fills only
            // those two fields.
            if (cursor.getColumnIndex(LASchematics.fact_id_key) != -1) {
                loveAndAttractionDB.fact_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LASchematics.fact_id_key));
            }
            if (cursor.getColumnIndex(LASchematics.user_id_key) != -1) {
                loveAndAttractionDB.user_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LASchematics.user_id_key));
            }

            // Every read takes the cursor's current row. The cursor is never moved here, so it
            // must already sit on a valid row.
            if (cursor.getColumnIndex(LASchematics.id_key) != -1) {
                loveAndAttractionDB.id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LASchematics.id_key));
            }

            if (cursor.getColumnIndex(LASchematics.fact_title_key) != -1) {
                loveAndAttractionDB.fact_title = cursor.getString(
                        cursor.getColumnIndexOrThrow(LASchematics.fact_title_key)
                );
            }

            if (cursor.getColumnIndex(LASchematics.fact_des_key) != -1) {
                loveAndAttractionDB.fact_des = cursor.getString(
                        cursor.getColumnIndexOrThrow(LASchematics.fact_des_key)
                );
            }

            if (cursor.getColumnIndex(LASchematics.category_id_key) != -1) {
                loveAndAttractionDB.category_id = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LASchematics.category_id_key)
                );
            }

            if (cursor.getColumnIndex(LASchematics.fact_size_key) != -1) {
                loveAndAttractionDB.fact_size = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LASchematics.fact_size_key)
                );
            }

            if (cursor.getColumnIndex(LASchematics.isLiked_key) != -1) {
                loveAndAttractionDB.isLiked = cursor.getInt(
                        cursor.getColumnIndexOrThrow(LASchematics.isLiked_key)
                );
            }

            if (cursor.getColumnIndex(LASchematics.color_key) != -1) {
                loveAndAttractionDB.color = cursor.getString(
                        cursor.getColumnIndexOrThrow(LASchematics.color_key)
                );
            }
        }
        return loveAndAttractionDB;
    }



    @Override
    public LoveAndAttractionDB getFromDB(String key) {
        // A null from get passes through the cast as null, so callers must handle a null result.
        return (LoveAndAttractionDB) get(key);
    }

    @Override
    public List<LoveAndAttractionDB> getAllFromDB() {
        // Copies into a new typed list in getAll's order, casting each element. An empty source
        // gives an empty list.
        List<Object> objectList = getAll();
        List<LoveAndAttractionDB> loveAndAttractionDBList = new ArrayList<>();
        for(int i =0; i< objectList.size(); i++){
            loveAndAttractionDBList.add((LoveAndAttractionDB) objectList.get(i));
        }
        return loveAndAttractionDBList;
    }

}
