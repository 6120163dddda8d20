/*
 * Maps AnimalsDB objects to and from rows of the table named at construction, supplying the hooks
 * that BaseDAO's generic insert, update, delete and query methods call. setContentValues turns an
 * object into column values for add and update, getTypeIdKey and getId give the key column and
 * value those methods match on, and cursorToEntity rebuilds an object from the row BaseDAO has
 * positioned. getFromDB and getAllFromDB wrap the inherited get and getAll and cast their Object
 * results to AnimalsDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.AnimalDaoImpl;
import com.evrolor.lifehack.model.AnimalsDB;
import com.evrolor.lifehack.schematics.AnimalSchematics;

import java.util.ArrayList;
import java.util.List;

public class AnimalsDao extends BaseDAO implements AnimalDaoImpl {
    /**
     * The database handle is only stored here, not opened or closed, so it has to stay open for as
     * long as this DAO is used.
     */
    public AnimalsDao(SQLiteDatabase mDatabase, String TABLE_NAME) {
        super(mDatabase, TABLE_NAME);
    }

    @Override
    public String getTypeIdKey() {
        return AnimalSchematics.id_key;
    }

    @Override
    public int getId(Object o) {
        return ((AnimalsDB)o).id;
    }

    @Override
    public ContentValues setContentValues(Object o) {
        ContentValues values=new ContentValues();
        AnimalsDB animalsDB=(AnimalsDB) o;
        if (animalsDB.fact_id!=null){
            values.put(AnimalSchematics.fact_id_key,animalsDB.fact_id);
        }
        if (animalsDB.user_id!=null){
            values.put(AnimalSchematics.user_id_key,animalsDB.user_id);
        }
        if (animalsDB.fact_des!=null){
            values.put(AnimalSchematics.fact_des_key,animalsDB.fact_des);
        }
        if (animalsDB.fact_title!=null){
            values.put(AnimalSchematics.fact_title_key,animalsDB.fact_title);
        }
        if (animalsDB.category_id!=null){
            values.put(AnimalSchematics.category_id_key,animalsDB.category_id);
        }
        if (animalsDB.fact_size!=null){
            values.put(AnimalSchematics.fact_size_key,animalsDB.fact_size);
        }
        if (animalsDB.isLiked!=null){
            values.put(AnimalSchematics.isLiked_key,animalsDB.isLiked);
        }
        if (animalsDB.color!=null){
            values.put(AnimalSchematics.color_key,animalsDB.color);
        }
        return values;

    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        AnimalsDB animalsDB=null;
        if (cursor!=null)
        {
            animalsDB = new AnimalsDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            int index=cursor.getColumnIndex(AnimalSchematics.fact_id_key);
            if (index!=-1){
                animalsDB.fact_id=cursor.getInt(cursor.getColumnIndexOrThrow(AnimalSchematics.fact_id_key));
            }
            int index_user_id=cursor.getColumnIndex(AnimalSchematics.user_id_key);
            if (index_user_id!=-1){
                animalsDB.user_id=cursor.getInt(cursor.getColumnIndexOrThrow(AnimalSchematics.user_id_key));
            }
            int index_id=cursor.getColumnIndex(AnimalSchematics.id_key);
            if (index_id!=-1){
                animalsDB.id=cursor.getInt(cursor.getColumnIndexOrThrow(AnimalSchematics.id_key));
            }

            int index_name=cursor.getColumnIndex(AnimalSchematics.fact_title_key);
            if (index_name!=-1){
                animalsDB.fact_title=cursor.getString(cursor.getColumnIndexOrThrow(AnimalSchematics.fact_title_key));
            }
            int index_des=cursor.getColumnIndex(AnimalSchematics.fact_title_key);
            if (index_des!=-1){
                animalsDB.fact_des=cursor.getString(cursor.getColumnIndexOrThrow(AnimalSchematics.fact_des_key));
            }
            int index_cat_id=cursor.getColumnIndex(AnimalSchematics.category_id_key);
            if (index_cat_id!=-1){
                animalsDB.category_id=cursor.getInt(cursor.getColumnIndexOrThrow(AnimalSchematics.category_id_key));
            }
            int index_fact_size=cursor.getColumnIndex(AnimalSchematics.fact_size_key);
            if (index_fact_size!=-1){
                animalsDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(AnimalSchematics.fact_size_key));
            }
            int index_isliked=cursor.getColumnIndex(AnimalSchematics.isLiked_key);
            if (index_isliked!=-1){
                animalsDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(AnimalSchematics.isLiked_key));
            }
            int index_color=cursor.getColumnIndex(AnimalSchematics.color_key);
            if (index_color!=-1){
                animalsDB.color=cursor.getString(cursor.getColumnIndexOrThrow(AnimalSchematics.color_key));
            }
        }
        return animalsDB;
    }

    @Override
    public AnimalsDB getFromDB(String value) {
        return (AnimalsDB) get(value);
    }

    @Override
    public List<AnimalsDB> getAllFromDB() {
        List<AnimalsDB> mAnimalsList=new ArrayList<>();
        List<Object> mList=getAll();
        for (int i=0;i<mList.size();i++){
            mAnimalsList.add((AnimalsDB) mList.get(i));
        }
        return mAnimalsList;
    }
}
