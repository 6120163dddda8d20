package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.HistoryDaoImpl;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.schematics.HistorySchematics;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the BaseDAO mapping hooks for HistoryDB rows in the history table.
 */
public class HistoryDao extends BaseDAO implements HistoryDaoImpl {
    public HistoryDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
        }

    @Override
    public String getTypeIdKey() {
        return HistorySchematics.id_key;
        }

    @Override
    public int getId(Object t) {
        // Throws ClassCastException if anything but a HistoryDB is passed.
        HistoryDB favDB = (HistoryDB) t;
        return favDB.id ;
    }

    @Override
    public ContentValues setContentValues(Object t) {
        // Null fields are not put, so they drop out of the write instead of becoming NULL. The id
        // is never included and so cannot be altered here.
        ContentValues contentValues = new ContentValues();
        HistoryDB favDB = (HistoryDB) t;

        if(favDB.fact_id != null) {
            contentValues.put(HistorySchematics.fact_id_key, favDB.fact_id);
        }
        if(favDB.user_id != null) {
            contentValues.put(HistorySchematics.user_id_key, favDB.user_id);
        }
        if(favDB.fact_des != null) {
            contentValues.put(HistorySchematics.fact_des_key, favDB.fact_des);
        }
        if(favDB.fact_title != null) {
            contentValues.put(HistorySchematics.fact_title_key, favDB.fact_title);
        }
        if(favDB.category_id != null) {
            contentValues.put(HistorySchematics.category_id_key,favDB.category_id );
        }
        if(favDB.fact_size != null) {
            contentValues.put(HistorySchematics.fact_size_key,favDB.fact_size );
        }
        if(favDB.isLiked != null) {
            contentValues.put(HistorySchematics.isLiked_key, favDB.isLiked);
        }
        if(favDB.color != null) {
            contentValues.put(HistorySchematics.color_key, favDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        HistoryDB favouritesDB = null ;
        // A null cursor maps to null. Reading happens at the cursor's current position without
        // moving it, so it must already be on a row.
        if(cursor != null){
            favouritesDB = new HistoryDB();
            Log.d ("medicineCursor", String.valueOf (cursor));

            // Missing columns are skipped, so a partial projection still maps and leaves those
            // fields unset. An integer column containing SQL NULL reads as 0.
            if( cursor.getColumnIndex(HistorySchematics.fact_id_key) != -1){
                favouritesDB.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.fact_id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.user_id_key) != -1){
                favouritesDB.user_id  = cursor.getInt(cursor.getColumnIndexOrThrow ( HistorySchematics.user_id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.id_key) != -1){
                favouritesDB.id = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.fact_title_key) != -1){
                favouritesDB.fact_title = cursor.getString(cursor.getColumnIndexOrThrow( HistorySchematics.fact_title_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.fact_des_key) != -1){
                favouritesDB.fact_des = cursor.getString(cursor.getColumnIndexOrThrow( HistorySchematics.fact_des_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.category_id_key) != -1){
                favouritesDB.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.category_id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.fact_size_key) != -1){
                favouritesDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.fact_size_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.isLiked_key) != -1){
                favouritesDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.isLiked_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.color_key) != -1){
                favouritesDB.color = cursor.getString(cursor.getColumnIndexOrThrow(HistorySchematics.color_key));
            }
        }

        return favouritesDB;
    }

    @Override
    public HistoryDB getFromDB(String id) {
        // The base lookup result is cast, and null stays null.
        return (HistoryDB) get(id);
    }

    @Override
    public List<HistoryDB> getAllFromDB() {
        // Turns the untyped base list into a typed one. An empty table gives an empty list, and
        // each element is cast to HistoryDB.
        List<Object> helperList = getAll();
        List<HistoryDB> list = new ArrayList<>();
        for (int i = 0; i < helperList.size(); i++) {
            list.add((HistoryDB) helperList.get(i));
        }
        return list;
    }
}
