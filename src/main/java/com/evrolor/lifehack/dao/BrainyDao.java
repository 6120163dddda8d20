/*
 * Converts BrainyDB objects to and from rows of the table given at construction by implementing
 * the four abstract hooks of BaseDAO. The inherited add and update obtain columns from
 * setContentValues, update and delete locate the row through getTypeIdKey and getId, and the
 * inherited queries hand positioned cursor rows to cursorToEntity. getFromDB and getAllFromDB
 * narrow the Object results of get and getAll to BrainyDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.BrainyDaoImpl;
import com.evrolor.lifehack.model.BrainyDB;
import com.evrolor.lifehack.schematics.BrainySchematics;

import java.util.ArrayList;
import java.util.List;

public class BrainyDao extends BaseDAO implements BrainyDaoImpl {
    /**
     * Keeps the given database handle without opening or closing it. The caller owns its lifetime,
     * and it must remain open while this DAO is in use.
     */
    public BrainyDao(SQLiteDatabase mDatabase, String TABLE_NAME) {
        super(mDatabase, TABLE_NAME);
    }

    @Override
    public String getTypeIdKey() {
        return BrainySchematics.id_key;
    }

    @Override
    public int getId(Object o) {
        return ((BrainyDB)o).id;
    }

    @Override
    public ContentValues setContentValues(Object o) {
        ContentValues values=new ContentValues();
        BrainyDB brainyDB =(BrainyDB) o;
        if (brainyDB.fact_id!=null){
            values.put(BrainySchematics.fact_id_key, brainyDB.fact_id);
        }
        if (brainyDB.user_id!=null){
            values.put(BrainySchematics.user_id_key, brainyDB.user_id);
        }
        if (brainyDB.fact_des!=null){
            values.put(BrainySchematics.fact_des_key, brainyDB.fact_des);
        }
        if (brainyDB.fact_title!=null){
            values.put(BrainySchematics.fact_title_key, brainyDB.fact_title);
        }
        if (brainyDB.category_id!=null){
            values.put(BrainySchematics.category_id_key, brainyDB.category_id);
        }
        if (brainyDB.fact_size!=null){
            values.put(BrainySchematics.fact_size_key, brainyDB.fact_size);
        }
        if (brainyDB.isLiked!=null){
            values.put(BrainySchematics.isLiked_key, brainyDB.isLiked);
        }
        if (brainyDB.color!=null){
            values.put(BrainySchematics.color_key, brainyDB.color);
        }
        return values;

    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        BrainyDB brainyDB =null;
        if (cursor!=null)
        {
            brainyDB = new BrainyDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            int index=cursor.getColumnIndex(BrainySchematics.fact_id_key);
            if (index!=-1){
                brainyDB.fact_id=cursor.getInt(cursor.getColumnIndexOrThrow(BrainySchematics.fact_id_key));
            }
            int index_user_id=cursor.getColumnIndex(BrainySchematics.user_id_key);
            if (index_user_id!=-1){
                brainyDB.user_id=cursor.getInt(cursor.getColumnIndexOrThrow(BrainySchematics.user_id_key));
            }
            int index_id=cursor.getColumnIndex(BrainySchematics.id_key);
            if (index_id!=-1){
                brainyDB.id=cursor.getInt(cursor.getColumnIndexOrThrow(BrainySchematics.id_key));
            }

            int index_name=cursor.getColumnIndex(BrainySchematics.fact_title_key);
            if (index_name!=-1){
                brainyDB.fact_title=cursor.getString(cursor.getColumnIndexOrThrow(BrainySchematics.fact_title_key));
            }
            int index_des=cursor.getColumnIndex(BrainySchematics.fact_title_key);
            if (index_des!=-1){
                brainyDB.fact_des=cursor.getString(cursor.getColumnIndexOrThrow(BrainySchematics.fact_des_key));
            }
            int index_cat_id=cursor.getColumnIndex(BrainySchematics.category_id_key);
            if (index_cat_id!=-1){
                brainyDB.category_id=cursor.getInt(cursor.getColumnIndexOrThrow(BrainySchematics.category_id_key));
            }
            int index_fact_size=cursor.getColumnIndex(BrainySchematics.fact_size_key);
            if (index_fact_size!=-1){
                brainyDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(BrainySchematics.fact_size_key));
            }
            int index_isliked=cursor.getColumnIndex(BrainySchematics.isLiked_key);
            if (index_isliked!=-1){
                brainyDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(BrainySchematics.isLiked_key));
            }
            int index_color=cursor.getColumnIndex(BrainySchematics.color_key);
            if (index_color!=-1){
                brainyDB.color=cursor.getString(cursor.getColumnIndexOrThrow(BrainySchematics.color_key));
            }
        }
        return brainyDB;
    }

    @Override
    public BrainyDB getFromDB(String value) {
        return (BrainyDB) get(value);
    }

    @Override
    public List<BrainyDB> getAllFromDB() {
        List<BrainyDB> mBrainyList=new ArrayList<>();
        List<Object> mList=getAll();
        for (int i=0;i<mList.size();i++){
            mBrainyList.add((BrainyDB) mList.get(i));
        }
        return mBrainyList;
    }
}
