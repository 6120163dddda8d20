/*
 * Converts between rows of the favourites table and FavouritesDB objects. setContentValues turns
 * an object into column values for writing, and cursorToEntity turns the cursor's current row back
 * into an object. The table name arrives through the constructor, which DAOFactory fills from
 * FavouritesSchematics.table_title, and every column name comes from FavouritesSchematics.
 * getFromDB and getAllFromDB wrap the inherited untyped get and getAll and cast their results to
 * FavouritesDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.FavouritesDaoImpl;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.schematics.FavouritesSchematics;

import java.util.ArrayList;
import java.util.List;

public class FavouritesDao extends BaseDAO implements FavouritesDaoImpl {
    public FavouritesDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
    }

    @Override
    public String getTypeIdKey() {
        // Names the column holding the row's own id. This is distinct from fact_id, an ordinary
        // column that is written and read alongside the others.
        return FavouritesSchematics.id_key;
    }

    @Override
    public int getId(Object t) {
        // The cast throws ClassCastException for anything that is not a FavouritesDB.
        FavouritesDB favDB = (FavouritesDB) t;
        return favDB.id ;
    }

    @Override
    public ContentValues setContentValues(Object t) {
        ContentValues contentValues = new ContentValues();
        FavouritesDB favDB = (FavouritesDB) t;

        // Each field is put only when non-null, so a null field leaves its column out entirely
        // instead of writing NULL, and id is never put here. Example: an object with only
        // fact_id=7 and isLiked=1 set yields a ContentValues with just those two entries.
        if(favDB.fact_id != null) {
            contentValues.put(FavouritesSchematics.fact_id_key, favDB.fact_id);
        }
        if(favDB.user_id != null) {
            contentValues.put(FavouritesSchematics.user_id_key, favDB.user_id);
        }
        if(favDB.fact_des != null) {
            contentValues.put(FavouritesSchematics.fact_des_key, favDB.fact_des);
        }
        if(favDB.fact_title != null) {
            contentValues.put(FavouritesSchematics.fact_title_key, favDB.fact_title);
        }
        if(favDB.category_id != null) {
            contentValues.put(FavouritesSchematics.category_id_key,favDB.category_id );
        }
        if(favDB.fact_size != null) {
            contentValues.put(FavouritesSchematics.fact_size_key,favDB.fact_size );
        }
        if(favDB.isLiked != null) {
            contentValues.put(FavouritesSchematics.isLiked_key, favDB.isLiked);
        }
        if(favDB.color != null) {
            contentValues.put(FavouritesSchematics.color_key, favDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Returns null for a null cursor. Otherwise it reads the cursor's current row, so the
        // caller must already have moved the cursor onto a row.
        FavouritesDB favouritesDB = null ;
        if(cursor != null){
            favouritesDB = new FavouritesDB();
            Log.d ("medicineCursor", String.valueOf (cursor));

            // getColumnIndex gives -1 for a column missing from the query's projection, so only
            // selected columns are copied and the rest keep their defaults. Because that check
            // passes first, getColumnIndexOrThrow cannot throw here. Example: a cursor selecting
            // only id and fact_title yields an object with just those two fields set.
            if( cursor.getColumnIndex(FavouritesSchematics.fact_id_key) != -1){
                favouritesDB.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(FavouritesSchematics.fact_id_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.user_id_key) != -1){
                favouritesDB.user_id  = cursor.getInt(cursor.getColumnIndexOrThrow ( FavouritesSchematics.user_id_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.id_key) != -1){
                favouritesDB.id = cursor.getInt(cursor.getColumnIndexOrThrow(FavouritesSchematics.id_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.fact_title_key) != -1){
                favouritesDB.fact_title = cursor.getString(cursor.getColumnIndexOrThrow( FavouritesSchematics.fact_title_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.fact_des_key) != -1){
                favouritesDB.fact_des = cursor.getString(cursor.getColumnIndexOrThrow( FavouritesSchematics.fact_des_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.category_id_key) != -1){
                favouritesDB.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(FavouritesSchematics.category_id_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.fact_size_key) != -1){
                favouritesDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(FavouritesSchematics.fact_size_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.isLiked_key) != -1){
                favouritesDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(FavouritesSchematics.isLiked_key));
            }
            if( cursor.getColumnIndex(FavouritesSchematics.color_key) != -1){
                favouritesDB.color = cursor.getString(cursor.getColumnIndexOrThrow(FavouritesSchematics.color_key));
            }
        }

        return favouritesDB;    }

    @Override
    public FavouritesDB getFromDB(String id) {
        // A null result from get passes through the cast unchanged. A non-null result of another
        // type throws ClassCastException.
        return (FavouritesDB) get(id);
    }

    @Override
    public List<FavouritesDB> getAllFromDB() {
        // The loop's cast assumes every element getAll returns is a FavouritesDB, and any other
        // element throws ClassCastException. An empty result gives an empty list rather than null.
        List<Object> helperList = getAll();
        List<FavouritesDB> list = new ArrayList<>();
        for (int i = 0; i < helperList.size(); i++) {
            list.add((FavouritesDB) helperList.get(i));
        }
        return list;
    }
}
