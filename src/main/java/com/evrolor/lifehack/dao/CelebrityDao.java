/*
 * Reads and writes CelebrityDB objects in the table passed at construction by filling in the four
 * abstract hooks of BaseDAO. setContentValues supplies the columns for the inherited add and
 * update, getTypeIdKey and getId tell update and delete which row to target, and cursorToEntity
 * turns each row the inherited queries position on into an object. getFromDB and getAllFromDB call
 * get and getAll and cast what they return to CelebrityDB, so callers receive typed results.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.CelebrityDaoImpl;
import com.evrolor.lifehack.model.CelebrityDB;
import com.evrolor.lifehack.schematics.CelebritySchematics;

import java.util.ArrayList;
import java.util.List;

public class CelebrityDao extends BaseDAO implements CelebrityDaoImpl {
    /**
     * Only stores the database handle, which this class never opens or closes. Whoever supplies it
     * must keep it open while the DAO is in use.
     */
    public CelebrityDao(SQLiteDatabase mDatabase, String TABLE_NAME) {
        super(mDatabase, TABLE_NAME);
    }

    @Override
    public String getTypeIdKey() {
        return CelebritySchematics.id_key;
    }

    @Override
    public int getId(Object o) {
        return ((CelebrityDB)o).id;
    }

    @Override
    public ContentValues setContentValues(Object o) {
        ContentValues values=new ContentValues();
        CelebrityDB celebrityDB=(CelebrityDB) o;
        if (celebrityDB.fact_id!=null){
            values.put(CelebritySchematics.fact_id_key,celebrityDB.fact_id);
        }
        if (celebrityDB.user_id!=null){
            values.put(CelebritySchematics.user_id_key,celebrityDB.user_id);
        }
        if (celebrityDB.fact_des!=null){
            values.put(CelebritySchematics.fact_des_key,celebrityDB.fact_des);
        }
        if (celebrityDB.fact_title!=null){
            values.put(CelebritySchematics.fact_title_key,celebrityDB.fact_title);
        }
        if (celebrityDB.category_id!=null){
            values.put(CelebritySchematics.category_id_key,celebrityDB.category_id);
        }
        if (celebrityDB.fact_size!=null){
            values.put(CelebritySchematics.fact_size_key,celebrityDB.fact_size);
        }
        if (celebrityDB.isLiked!=null){
            values.put(CelebritySchematics.isLiked_key,celebrityDB.isLiked);
        }
        if (celebrityDB.color!=null){
            values.put(CelebritySchematics.color_key,celebrityDB.color);
        }
        return values;

    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        CelebrityDB celebrityDB=null;
        if (cursor!=null)
        {
            celebrityDB = new CelebrityDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            int index=cursor.getColumnIndex(CelebritySchematics.fact_id_key);
            if (index!=-1){
                celebrityDB.fact_id=cursor.getInt(cursor.getColumnIndexOrThrow(CelebritySchematics.fact_id_key));
            }
            int index_user_id=cursor.getColumnIndex(CelebritySchematics.user_id_key);
            if (index_user_id!=-1){
                celebrityDB.user_id=cursor.getInt(cursor.getColumnIndexOrThrow(CelebritySchematics.user_id_key));
            }
            int index_id=cursor.getColumnIndex(CelebritySchematics.id_key);
            if (index_id!=-1){
                celebrityDB.id=cursor.getInt(cursor.getColumnIndexOrThrow(CelebritySchematics.id_key));
            }

            int index_name=cursor.getColumnIndex(CelebritySchematics.fact_title_key);
            if (index_name!=-1){
                celebrityDB.fact_title=cursor.getString(cursor.getColumnIndexOrThrow(CelebritySchematics.fact_title_key));
            }
            int index_des=cursor.getColumnIndex(CelebritySchematics.fact_title_key);
            if (index_des!=-1){
                celebrityDB.fact_des=cursor.getString(cursor.getColumnIndexOrThrow(CelebritySchematics.fact_des_key));
            }
            int index_cat_id=cursor.getColumnIndex(CelebritySchematics.category_id_key);
            if (index_cat_id!=-1){
                celebrityDB.category_id=cursor.getInt(cursor.getColumnIndexOrThrow(CelebritySchematics.category_id_key));
            }
            int index_fact_size=cursor.getColumnIndex(CelebritySchematics.fact_size_key);
            if (index_fact_size!=-1){
                celebrityDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(CelebritySchematics.fact_size_key));
            }
            int index_isliked=cursor.getColumnIndex(CelebritySchematics.isLiked_key);
            if (index_isliked!=-1){
                celebrityDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(CelebritySchematics.isLiked_key));
            }
            int index_color=cursor.getColumnIndex(CelebritySchematics.color_key);
            if (index_color!=-1){
                celebrityDB.color=cursor.getString(cursor.getColumnIndexOrThrow(CelebritySchematics.color_key));
            }
        }
        return celebrityDB;
    }

    @Override
    public CelebrityDB getFromDB(String value) {
        return (CelebrityDB) get(value);
    }

    @Override
    public List<CelebrityDB> getAllFromDB() {
        List<CelebrityDB> mCelebrityList=new ArrayList<>();
        List<Object> mList=getAll();
        for (int i=0;i<mList.size();i++){
            mCelebrityList.add((CelebrityDB) mList.get(i));
        }
        return mCelebrityList;
    }
}
