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

/**
 * Overrides the BaseDAO mapping hooks for HF_FactDB rows in the HF_Facts table.
 */
public class HF_FactsDao extends BaseDAO implements HF_FactsDaoImpl {
    public HF_FactsDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
        }

    @Override
    public String getTypeIdKey() {
        return HF_FactsSchematics.id_key;
        }

    @Override
    public int getId(Object t) {
        // Throws ClassCastException if anything but an HF_FactDB is passed.
        HF_FactDB favDB = (HF_FactDB) t;
        return favDB.id ;
    }

    @Override
    public ContentValues setContentValues(Object t) {
        // Only non-null fields go into the values, so a null field is omitted rather than written
        // as NULL. The id is never put, so it stays as stored.
        ContentValues contentValues = new ContentValues();
        HF_FactDB favDB = (HF_FactDB) t;

        if(favDB.fact_id != null) {
            contentValues.put(HF_FactsSchematics.fact_id_key, favDB.fact_id);
        }
        if(favDB.user_id != null) {
            contentValues.put(HF_FactsSchematics.user_id_key, favDB.user_id);
        }
        if(favDB.fact_des != null) {
            contentValues.put(HF_FactsSchematics.fact_des_key, favDB.fact_des);
        }
        if(favDB.fact_title != null) {
            contentValues.put(HF_FactsSchematics.fact_title_key, favDB.fact_title);
        }
        if(favDB.category_id != null) {
            contentValues.put(HF_FactsSchematics.category_id_key,favDB.category_id );
        }
        if(favDB.fact_size != null) {
            contentValues.put(HF_FactsSchematics.fact_size_key,favDB.fact_size );
        }
        if(favDB.isLiked != null) {
            contentValues.put(HF_FactsSchematics.isLiked_key, favDB.isLiked);
        }
        if(favDB.color != null) {
            contentValues.put(HF_FactsSchematics.color_key, favDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        HF_FactDB favouritesDB = null ;
        // Returns null for a null cursor. The row under the cursor's current position is read and
        // the cursor is not advanced, so it must already sit on a row.
        if(cursor != null){
            favouritesDB = new HF_FactDB();
            Log.d ("medicineCursor", String.valueOf (cursor));

            // A column is read only when the query selected it, so narrower projections map and
            // leave the other fields unset. SQL NULL in an integer column comes back as 0.
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_id_key) != -1){
                favouritesDB.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.fact_id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.user_id_key) != -1){
                favouritesDB.user_id  = cursor.getInt(cursor.getColumnIndexOrThrow ( HF_FactsSchematics.user_id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.id_key) != -1){
                favouritesDB.id = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_title_key) != -1){
                favouritesDB.fact_title = cursor.getString(cursor.getColumnIndexOrThrow( HF_FactsSchematics.fact_title_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_des_key) != -1){
                favouritesDB.fact_des = cursor.getString(cursor.getColumnIndexOrThrow( HF_FactsSchematics.fact_des_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.category_id_key) != -1){
                favouritesDB.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.category_id_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.fact_size_key) != -1){
                favouritesDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.fact_size_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.isLiked_key) != -1){
                favouritesDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(HF_FactsSchematics.isLiked_key));
            }
            if( cursor.getColumnIndex(HF_FactsSchematics.color_key) != -1){
                favouritesDB.color = cursor.getString(cursor.getColumnIndexOrThrow(HF_FactsSchematics.color_key));
            }
        }

        return favouritesDB;
    }

    @Override
    public HF_FactDB getFromDB(String id) {
        // Casts whatever the base lookup returns, and a null result stays null.
        return (HF_FactDB) get(id);
    }

    @Override
    public List<HF_FactDB> getAllFromDB() {
        // Copies the base result into a typed list. No rows give an empty list, and each element
        // is cast to HF_FactDB.
        List<Object> helperList = getAll();
        List<HF_FactDB> list = new ArrayList<>();
        for (int i = 0; i < helperList.size(); i++) {
            list.add((HF_FactDB) helperList.get(i));
        }
        return list;
    }
}
