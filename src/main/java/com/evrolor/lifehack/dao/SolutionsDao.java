/*
 * Carries SolutionsDB objects between Java and rows of the SQLite table named at construction,
 * while reads go through the inherited get and getAll. setContentValues builds ContentValues from
 * the object's non-null fields. cursorToEntity fills a new object from the current cursor row,
 * skipping columns the cursor lacks. getTypeIdKey and getId expose the id column and the object's
 * id. getFromDB and getAllFromDB convert the untyped inherited results to SolutionsDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.SolutionsDaoImpl;
import com.evrolor.lifehack.model.SolutionsDB;
import com.evrolor.lifehack.schematics.SolutionsSchematics;

import java.util.ArrayList;
import java.util.List;

public class SolutionsDao extends BaseDAO implements SolutionsDaoImpl {

    public SolutionsDao(SQLiteDatabase db, String TABLE) {
        super(db, TABLE);
    }

    @Override
    public String getTypeIdKey() {
        // The returned key is the column that cursorToEntity reads into p.id.
        return SolutionsSchematics.id_key;
    }

    @Override
    public int getId(Object obj) {
        // The cast throws ClassCastException when handed any other type.
        SolutionsDB p = (SolutionsDB) obj;
        return p.id;
    }


    @Override
    public ContentValues setContentValues(Object obj) {
        // Only set fields are copied, in a fixed key order, and id is never included. An object
        // with user_id 2 and fact_title set yields two entries, while one with every field null
        // yields none.
        ContentValues initialValues = new ContentValues();
        SolutionsDB p = (SolutionsDB) obj;

        if (p.fact_id != null)
            initialValues.put(SolutionsSchematics.fact_id_key, p.fact_id);
        if (p.user_id != null)
            initialValues.put(SolutionsSchematics.user_id_key, p.user_id);
        if (p.fact_des != null)
            initialValues.put(SolutionsSchematics.fact_des_key, p.fact_des);
        if (p.fact_title != null)
            initialValues.put(SolutionsSchematics.fact_title_key, p.fact_title);
        if (p.category_id != null)
            initialValues.put(SolutionsSchematics.category_id_key, p.category_id);
        if (p.fact_size != null)
            initialValues.put(SolutionsSchematics.fact_size_key, p.fact_size);
        if (p.isLiked != null)
            initialValues.put(SolutionsSchematics.isLiked_key, p.isLiked);
        if (p.color != null)
            initialValues.put(SolutionsSchematics.color_key, p.color);



        return initialValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // A null cursor returns null; the caller positions the cursor, since only its current row
        // is read.
        SolutionsDB p = null;
        if (cursor != null) {
            p = new SolutionsDB();
            // Logs the cursor's string form at debug level on each call.
            Log.d("medicineCursor", String.valueOf(cursor));
            // A column is read only when getColumnIndex does not report -1, so missing columns
            // leave fields unset and getColumnIndexOrThrow cannot fail.
            if (cursor.getColumnIndex(SolutionsSchematics.fact_id_key) != -1)
                p.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(SolutionsSchematics.fact_id_key));
            if (cursor.getColumnIndex(SolutionsSchematics.user_id_key) != -1)
                p.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(SolutionsSchematics.user_id_key));
            if (cursor.getColumnIndex(SolutionsSchematics.id_key) != -1)
                p.id = cursor.getInt(cursor.getColumnIndexOrThrow(SolutionsSchematics.id_key));
            if (cursor.getColumnIndex(SolutionsSchematics.fact_title_key) != -1)
                p.fact_title = (cursor.getString(cursor.getColumnIndexOrThrow(SolutionsSchematics.fact_title_key)));
            if (cursor.getColumnIndex(SolutionsSchematics.fact_des_key) != -1)
                p.fact_des = (cursor.getString(cursor.getColumnIndexOrThrow(SolutionsSchematics.fact_des_key)));

            if (cursor.getColumnIndex(SolutionsSchematics.category_id_key) != -1)
                p.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(SolutionsSchematics.category_id_key));
            if (cursor.getColumnIndex(SolutionsSchematics.fact_size_key) != -1)
                p.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(SolutionsSchematics.fact_size_key));
            if (cursor.getColumnIndex(SolutionsSchematics.isLiked_key) != -1)
                p.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(SolutionsSchematics.isLiked_key));
            if (cursor.getColumnIndex(SolutionsSchematics.color_key) != -1)
                p.color = (cursor.getString(cursor.getColumnIndexOrThrow(SolutionsSchematics.color_key)));




        }
        return p;
    }

    @Override
    public SolutionsDB getFromDB(String id) {
        // If get gives null, the cast keeps it null.
        return (SolutionsDB) this.get(id);
    }

    @Override
    public List<SolutionsDB> getAllFromDB() {
        // Converts the raw list by casting each element into a fresh typed list, which is empty
        // when getAll returns nothing.
        List r = this.getAll();
        List<SolutionsDB> list = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            list.add((SolutionsDB) r.get(i));
        }
        return list;
    }

}
