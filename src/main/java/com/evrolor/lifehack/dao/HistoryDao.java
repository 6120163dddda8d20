/*
 * Maps rows of the history table to HistoryDB objects and back, with column keys from
 * HistorySchematics and the table name supplied to the constructor. Outgoing data passes through
 * setContentValues, which keeps only non-null fields. Incoming rows pass through cursorToEntity,
 * which reads only columns present in the cursor. getFromDB and getAllFromDB cast what the
 * inherited get and getAll return to HistoryDB, so those calls must yield HistoryDB objects.
 */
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

public class HistoryDao extends BaseDAO implements HistoryDaoImpl {
    public HistoryDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
        }

    @Override
    public String getTypeIdKey() {
        // Names the id column of the history row itself, not the fact_id column it stores
        // alongside.
        return HistorySchematics.id_key;
        }

    @Override
    public int getId(Object t) {
        HistoryDB historyDB = (HistoryDB) t;
        // Gives back the id held on the object without touching the database. Any argument that is
        // not a HistoryDB throws ClassCastException.
        return historyDB.id ;
    }

    @Override
    public ContentValues setContentValues(Object t) {
        ContentValues contentValues = new ContentValues();
        HistoryDB historyDB = (HistoryDB) t;

        // A field left null is omitted from the ContentValues instead of written as NULL, and id
        // is never put. Example: an object with only user_id=3 set produces a single entry.
        if(historyDB.fact_id != null) {
            contentValues.put(HistorySchematics.fact_id_key, historyDB.fact_id);
        }
        if(historyDB.user_id != null) {
            contentValues.put(HistorySchematics.user_id_key, historyDB.user_id);
        }
        if(historyDB.fact_des != null) {
            contentValues.put(HistorySchematics.fact_des_key, historyDB.fact_des);
        }
        if(historyDB.fact_title != null) {
            contentValues.put(HistorySchematics.fact_title_key, historyDB.fact_title);
        }
        if(historyDB.category_id != null) {
            contentValues.put(HistorySchematics.category_id_key,historyDB.category_id );
        }
        if(historyDB.fact_size != null) {
            contentValues.put(HistorySchematics.fact_size_key,historyDB.fact_size );
        }
        if(historyDB.isLiked != null) {
            contentValues.put(HistorySchematics.isLiked_key, historyDB.isLiked);
        }
        // The last of the eight optional fields. Anything not put above, including id, is absent
        // from the returned values.
        if(historyDB.color != null) {
            contentValues.put(HistorySchematics.color_key, historyDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Returns null when the cursor is null. Otherwise it reads the current row, so the cursor
        // must already sit on a row.
        HistoryDB historyDB = null ;
        if(cursor != null){
            historyDB = new HistoryDB();
            Log.d ("medicineCursor", String.valueOf (cursor));

            // getColumnIndex returns -1 when the projection lacks a column, so each field is
            // copied only if selected. Example: a cursor with fact_id and color alone sets just
            // those two fields.
            if( cursor.getColumnIndex(HistorySchematics.fact_id_key) != -1){
                historyDB.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.fact_id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.user_id_key) != -1){
                historyDB.user_id  = cursor.getInt(cursor.getColumnIndexOrThrow ( HistorySchematics.user_id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.id_key) != -1){
                historyDB.id = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.fact_title_key) != -1){
                historyDB.fact_title = cursor.getString(cursor.getColumnIndexOrThrow( HistorySchematics.fact_title_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.fact_des_key) != -1){
                historyDB.fact_des = cursor.getString(cursor.getColumnIndexOrThrow( HistorySchematics.fact_des_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.category_id_key) != -1){
                historyDB.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.category_id_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.fact_size_key) != -1){
                historyDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.fact_size_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.isLiked_key) != -1){
                historyDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(HistorySchematics.isLiked_key));
            }
            if( cursor.getColumnIndex(HistorySchematics.color_key) != -1){
                // color is read as a String, like fact_title and fact_des. The other fields are
                // read with getInt.
                historyDB.color = cursor.getString(cursor.getColumnIndexOrThrow(HistorySchematics.color_key));
            }
        }

        return historyDB;
    }

    @Override
    public HistoryDB getFromDB(String id) {
        // A null result from get stays null through the cast. A non-null result of another type
        // throws ClassCastException.
        return (HistoryDB) get(id);
    }

    @Override
    public List<HistoryDB> getAllFromDB() {
        // getAll's untyped elements are cast one by one into a new list in the same order. An
        // empty table gives an empty list, not null.
        List<Object> helperList = getAll();
        List<HistoryDB> list = new ArrayList<>();
        for (int i = 0; i < helperList.size(); i++) {
            list.add((HistoryDB) helperList.get(i));
        }
        return list;
    }
}
