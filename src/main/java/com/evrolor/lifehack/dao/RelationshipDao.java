/*
 * Translates between RelationshipDB objects and rows of a SQLite table whose name is fixed at
 * construction, while BaseDAO performs the inherited get and getAll. setContentValues writes only
 * the fields that are set, and cursorToEntity fills a new object from the cursor's current row
 * using only the columns it contains. The typed getters getFromDB and getAllFromDB cast BaseDAO's
 * untyped results. getTypeIdKey and getId tell it which column and value identify a record.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.RelationshipDaoImpl;
import com.evrolor.lifehack.model.RelationshipDB;
import com.evrolor.lifehack.schematics.RelationshipSchematics;

import java.util.ArrayList;
import java.util.List;

public class RelationshipDao extends BaseDAO implements RelationshipDaoImpl {

    public RelationshipDao(SQLiteDatabase db, String TABLE) {
        super(db, TABLE);
    }

    @Override
    public String getTypeIdKey() {
        // Names the column holding the record id, the same key that cursorToEntity reads into
        // p.id.
        return RelationshipSchematics.id_key;
    }

    @Override
    public int getId(Object obj) {
        // Reads the id straight from the object after a cast that rejects other types with
        // ClassCastException.
        RelationshipDB p = (RelationshipDB) obj;
        return p.id;
    }


    @Override
    public ContentValues setContentValues(Object obj) {
        // Up to eight entries are produced, one per non-null field, and id is never among them. An
        // object whose fact_id, user_id and color are set yields exactly three entries.
        ContentValues initialValues = new ContentValues();
        RelationshipDB p = (RelationshipDB) obj;

        if (p.fact_id != null)
            initialValues.put(RelationshipSchematics.fact_id_key, p.fact_id);
        if (p.user_id != null)
            initialValues.put(RelationshipSchematics.user_id_key, p.user_id);
        if (p.fact_des != null)
            initialValues.put(RelationshipSchematics.fact_des_key, p.fact_des);
        if (p.fact_title != null)
            initialValues.put(RelationshipSchematics.fact_title_key, p.fact_title);
        if (p.category_id != null)
            initialValues.put(RelationshipSchematics.category_id_key, p.category_id);
        if (p.fact_size != null)
            initialValues.put(RelationshipSchematics.fact_size_key, p.fact_size);
        if (p.isLiked != null)
            initialValues.put(RelationshipSchematics.isLiked_key, p.isLiked);
        if (p.color != null)
            initialValues.put(RelationshipSchematics.color_key, p.color);



        return initialValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        // Stays null when the cursor is null, so callers must handle a null result.
        RelationshipDB p = null;
        if (cursor != null) {
            p = new RelationshipDB();
            Log.d("medicineCursor", String.valueOf(cursor));
            // Columns absent from the cursor are skipped rather than failing. Because presence is
            // checked first, the getColumnIndexOrThrow calls never throw.
            if (cursor.getColumnIndex(RelationshipSchematics.fact_id_key) != -1)
                p.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(RelationshipSchematics.fact_id_key));
            if (cursor.getColumnIndex(RelationshipSchematics.user_id_key) != -1)
                p.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(RelationshipSchematics.user_id_key));
            if (cursor.getColumnIndex(RelationshipSchematics.id_key) != -1)
                p.id = cursor.getInt(cursor.getColumnIndexOrThrow(RelationshipSchematics.id_key));
            if (cursor.getColumnIndex(RelationshipSchematics.fact_title_key) != -1)
                p.fact_title = (cursor.getString(cursor.getColumnIndexOrThrow(RelationshipSchematics.fact_title_key)));
            if (cursor.getColumnIndex(RelationshipSchematics.fact_des_key) != -1)
                p.fact_des = (cursor.getString(cursor.getColumnIndexOrThrow(RelationshipSchematics.fact_des_key)));

            if (cursor.getColumnIndex(RelationshipSchematics.category_id_key) != -1)
                p.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(RelationshipSchematics.category_id_key));
            if (cursor.getColumnIndex(RelationshipSchematics.fact_size_key) != -1)
                p.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(RelationshipSchematics.fact_size_key));
            // isLiked is stored and read as an integer column, not a boolean.
            if (cursor.getColumnIndex(RelationshipSchematics.isLiked_key) != -1)
                p.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(RelationshipSchematics.isLiked_key));
            if (cursor.getColumnIndex(RelationshipSchematics.color_key) != -1)
                p.color = (cursor.getString(cursor.getColumnIndexOrThrow(RelationshipSchematics.color_key)));




        }
        return p;
    }

    @Override
    public RelationshipDB getFromDB(String id) {
        // Casting null yields null, so a missing record passes through unchanged.
        return (RelationshipDB) this.get(id);
    }

    @Override
    public List<RelationshipDB> getAllFromDB() {
        // Copies the raw list element by element with a cast. An empty table gives an empty list.
        List r = this.getAll();
        List<RelationshipDB> list = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            list.add((RelationshipDB) r.get(i));
        }
        return list;
    }

}
