/*
 * Serialises ScienceDB objects into ContentValues and rebuilds them from cursor rows for the table
 * given to the constructor, with BaseDAO supplying get and getAll. Writing goes through
 * setContentValues, which includes only non-null fields. Reading goes through cursorToEntity,
 * which takes only columns present in the cursor. getTypeIdKey and getId report the id column and
 * value. getFromDB and getAllFromDB return the inherited results cast to ScienceDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.ScienceDaoImpl;
import com.evrolor.lifehack.model.ScienceDB;
import com.evrolor.lifehack.schematics.ScienceSchematics;

import java.util.ArrayList;
import java.util.List;

public class ScienceDao extends BaseDAO implements ScienceDaoImpl {

    /**
     * Passes the database and table name to BaseDAO unchanged.
     */
    public ScienceDao(SQLiteDatabase db, String TABLE) {
        super(db, TABLE);
    }

    @Override
    public String getTypeIdKey() {
        return ScienceSchematics.id_key;
    }

    @Override
    public int getId(Object obj) {
        // A non-ScienceDB argument throws ClassCastException at this cast.
        ScienceDB p = (ScienceDB) obj;
        return p.id;
    }


    @Override
    public ContentValues setContentValues(Object obj) {
        // Null fields are omitted instead of written as NULL. An object with only fact_size 3 set
        // therefore gives a single fact_size entry, and the id is not written at all.
        ContentValues initialValues = new ContentValues();
        ScienceDB p = (ScienceDB) obj;

        if (p.fact_id != null)
            initialValues.put(ScienceSchematics.fact_id_key, p.fact_id);
        if (p.user_id != null)
            initialValues.put(ScienceSchematics.user_id_key, p.user_id);
        if (p.fact_des != null)
            initialValues.put(ScienceSchematics.fact_des_key, p.fact_des);
        if (p.fact_title != null)
            initialValues.put(ScienceSchematics.fact_title_key, p.fact_title);
        if (p.category_id != null)
            initialValues.put(ScienceSchematics.category_id_key, p.category_id);
        if (p.fact_size != null)
            initialValues.put(ScienceSchematics.fact_size_key, p.fact_size);
        if (p.isLiked != null)
            initialValues.put(ScienceSchematics.isLiked_key, p.isLiked);
        if (p.color != null)
            initialValues.put(ScienceSchematics.color_key, p.color);



        return initialValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Returns null for a null cursor. Otherwise it reads the cursor's current row and never
        // advances it.
        ScienceDB p = null;
        if (cursor != null) {
            p = new ScienceDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // Each field is assigned only when its column exists in the cursor, so partial
            // projections leave the other fields unset instead of throwing.
            if (cursor.getColumnIndex(ScienceSchematics.fact_id_key) != -1)
                p.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(ScienceSchematics.fact_id_key));
            if (cursor.getColumnIndex(ScienceSchematics.user_id_key) != -1)
                p.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(ScienceSchematics.user_id_key));
            if (cursor.getColumnIndex(ScienceSchematics.id_key) != -1)
                p.id = cursor.getInt(cursor.getColumnIndexOrThrow(ScienceSchematics.id_key));
            if (cursor.getColumnIndex(ScienceSchematics.fact_title_key) != -1)
                p.fact_title = (cursor.getString(cursor.getColumnIndexOrThrow(ScienceSchematics.fact_title_key)));
            if (cursor.getColumnIndex(ScienceSchematics.fact_des_key) != -1)
                p.fact_des = (cursor.getString(cursor.getColumnIndexOrThrow(ScienceSchematics.fact_des_key)));

            // category_id, fact_size and isLiked are read with getInt, so their values are
            // truncated to int range.
            if (cursor.getColumnIndex(ScienceSchematics.category_id_key) != -1)
                p.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(ScienceSchematics.category_id_key));
            if (cursor.getColumnIndex(ScienceSchematics.fact_size_key) != -1)
                p.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(ScienceSchematics.fact_size_key));
            if (cursor.getColumnIndex(ScienceSchematics.isLiked_key) != -1)
                p.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(ScienceSchematics.isLiked_key));
            if (cursor.getColumnIndex(ScienceSchematics.color_key) != -1)
                p.color = (cursor.getString(cursor.getColumnIndexOrThrow(ScienceSchematics.color_key)));




        }
        return p;
    }

    @Override
    public ScienceDB getFromDB(String id) {
        // The cast lets a null from get through as null.
        return (ScienceDB) this.get(id);
    }

    @Override
    public List<ScienceDB> getAllFromDB() {
        // Casts each element of the raw list into a new typed list, keeping the order getAll
        // returned.
        List r = this.getAll();
        List<ScienceDB> list = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            list.add((ScienceDB) r.get(i));
        }
        return list;
    }

}
