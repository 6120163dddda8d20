/*
 * Maps rows of the HF facts table to HF_FactDB objects and back, taking column keys from
 * HF_FactsSchematics and the table name from the constructor argument. setContentValues prepares
 * column values for a write from the object's non-null fields. cursorToEntity builds an object
 * from the cursor's current row, copying only columns the cursor has. The typed getFromDB and
 * getAllFromDB sit over the inherited get and getAll and cast their results to HF_FactDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.HF_FactsDaoImpl;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.schematics.HF_FactsSchematics;

import java.util.ArrayList;
import java.util.List;

public class HF_FactsDao extends BaseDAO implements HF_FactsDaoImpl {
    public HF_FactsDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
        }

    @Override
    public String getTypeIdKey() {
        // This column is the row's own id, separate from fact_id, which is stored as ordinary
        // data.
        return HF_FactsSchematics.id_key;
        }

    @Override
    public int getId(Object t) {
        HF_FactDB hfFactDB = (HF_FactDB) t;
        // Reads the id straight off the object. It works only for HF_FactDB instances and throws
        // ClassCastException for any other type.
        return hfFactDB.id ;
    }

    @Override
    public ContentValues setContentValues(Object t) {
        ContentValues contentValues = new ContentValues();
        HF_FactDB hfFactDB = (HF_FactDB) t;

        // Every field is guarded by a null check, so a partly filled object produces a
        // ContentValues holding only its set fields. Example: fact_title and color set gives two
        // entries. id is never put here.
        if(hfFactDB.fact_id != null) {
            contentValues.put(HF_FactsSchematics.fact_id_key, hfFactDB.fact_id);
        }
        if(hfFactDB.user_id != null) {
            contentValues.put(HF_FactsSchematics.user_id_key, hfFactDB.user_id);
        }
        if(hfFactDB.fact_des != null) {
            contentValues.put(HF_FactsSchematics.fact_des_key, hfFactDB.fact_des);
        }
        if(hfFactDB.fact_title != null) {
            contentValues.put(HF_FactsSchematics.fact_title_key, hfFactDB.fact_title);
        }
        if(hfFactDB.category_id != null) {
            contentValues.put(HF_FactsSchematics.category_id_key,hfFactDB.category_id );
        }
        if(hfFactDB.fact_size != null) {
            contentValues.put(HF_FactsSchematics.fact_size_key,hfFactDB.fact_size );
        }
        if(hfFactDB.isLiked != null) {
            contentValues.put(HF_FactsSchematics.isLiked_key, hfFactDB.isLiked);
        }
        if(hfFactDB.color != null) {
            contentValues.put(HF_FactsSchematics.color_key, hfFactDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Stays null when the cursor is null, and that null is what the method returns.
        HF_FactDB hfFactDB = null ;
        if(cursor != null){
            hfFactDB = new HF_FactDB();
            Log.d ("medicineCursor", String.valueOf (cursor));

            if( cursor.getColumnIndex(HF_FactsSchematics.fact_id_key) != -1){
                hfFactDB.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.fact_id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.user_id_key) != -1){
                hfFactDB.user_id  = cursor.getInt(cursor.getColumnIndexOrThrow ( HF_FactsSchematics.user_id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.id_key) != -1){
                // Like each read here, this runs only if getColumnIndex finds the column.
                // getColumnIndexOrThrow therefore always succeeds, and missing columns leave their
                // fields untouched.
                hfFactDB.id = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_title_key) != -1){
                hfFactDB.fact_title = cursor.getString(cursor.getColumnIndexOrThrow( HF_FactsSchematics.fact_title_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_des_key) != -1){
                hfFactDB.fact_des = cursor.getString(cursor.getColumnIndexOrThrow( HF_FactsSchematics.fact_des_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.category_id_key) != -1){
                hfFactDB.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.category_id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_size_key) != -1){
                hfFactDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.fact_size_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.isLiked_key) != -1){
                // isLiked is read as an int, matching setContentValues, which puts the field as a
                // number rather than a boolean.
                hfFactDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.isLiked_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.color_key) != -1){
                hfFactDB.color = cursor.getString(cursor.getColumnIndexOrThrow(HF_FactsSchematics.color_key));
            }
        }

        return hfFactDB;
    }

    @Override
    public HF_FactDB getFromDB(String id) {
        // Returns what get gives for this id string, cast to HF_FactDB. A null result passes
        // through the cast.
        return (HF_FactDB) get(id);
    }

    @Override
    public List<HF_FactDB> getAllFromDB() {
        // Each element of getAll is cast to HF_FactDB as it is copied, keeping the original order.
        // An empty result gives an empty list.
        List<Object> helperList = getAll();
        List<HF_FactDB> list = new ArrayList<>();
        for (int i = 0; i < helperList.size(); i++) {
            list.add((HF_FactDB) helperList.get(i));
        }
        return list;
    }
}
