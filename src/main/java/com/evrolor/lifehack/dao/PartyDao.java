/*
 * Maps PartyDB objects onto rows of the SQLite table passed to the constructor, on top of BaseDAO.
 * An object goes out through setContentValues, which copies only its non-null fields. A row comes
 * back through cursorToEntity, which reads whichever known columns the cursor holds. getFromDB and
 * getAllFromDB cast what the inherited get and getAll return, and getTypeIdKey and getId supply
 * the id column and value.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.PartyDaoImpl;
import com.evrolor.lifehack.model.PartyDB;
import com.evrolor.lifehack.schematics.PartySchematics;

import java.util.ArrayList;
import java.util.List;

public class PartyDao extends BaseDAO implements PartyDaoImpl {

    public PartyDao(SQLiteDatabase db, String TABLE) {
        super(db, TABLE);
    }

    @Override
    public String getTypeIdKey() {
        return PartySchematics.id_key;
    }

    @Override
    public int getId(Object obj) {
        // Unboxes nothing beyond the cast; a non-PartyDB argument fails with ClassCastException.
        PartyDB p = (PartyDB) obj;
        return p.id;
    }


    @Override
    public ContentValues setContentValues(Object obj) {
        ContentValues initialValues = new ContentValues();
        PartyDB p = (PartyDB) obj;

        // Each null check leaves that column out of the ContentValues rather than storing NULL.
        // For example, a title of null with a description set produces a fact_des entry but no
        // fact_title entry.
        if (p.fact_id != null)
            initialValues.put(PartySchematics.fact_id_key, p.fact_id);
        if (p.user_id != null)
            initialValues.put(PartySchematics.user_id_key, p.user_id);
        if (p.fact_des != null)
            initialValues.put(PartySchematics.fact_des_key, p.fact_des);
        if (p.fact_title != null)
            initialValues.put(PartySchematics.fact_title_key, p.fact_title);
        if (p.category_id != null)
            initialValues.put(PartySchematics.category_id_key, p.category_id);
        if (p.fact_size != null)
            initialValues.put(PartySchematics.fact_size_key, p.fact_size);
        if (p.isLiked != null)
            initialValues.put(PartySchematics.isLiked_key, p.isLiked);
        if (p.color != null)
            initialValues.put(PartySchematics.color_key, p.color);



        return initialValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        PartyDB p = null;
        if (cursor != null) {
            p = new PartyDB();
            // Logs the cursor's string form at debug level on every conversion.
            Log.d("medicineCursor", String.valueOf(cursor));
            // The getColumnIndex test against -1 makes every column optional, so a query selecting
            // only the id fills just p.id.
            if (cursor.getColumnIndex(PartySchematics.fact_id_key) != -1)
                p.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(PartySchematics.fact_id_key));
            if (cursor.getColumnIndex(PartySchematics.user_id_key) != -1)
                p.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(PartySchematics.user_id_key));
            // The id is read here even though setContentValues never writes it.
            if (cursor.getColumnIndex(PartySchematics.id_key) != -1)
                p.id = cursor.getInt(cursor.getColumnIndexOrThrow(PartySchematics.id_key));
            if (cursor.getColumnIndex(PartySchematics.fact_title_key) != -1)
                p.fact_title = (cursor.getString(cursor.getColumnIndexOrThrow(PartySchematics.fact_title_key)));
            if (cursor.getColumnIndex(PartySchematics.fact_des_key) != -1)
                p.fact_des = (cursor.getString(cursor.getColumnIndexOrThrow(PartySchematics.fact_des_key)));

            if (cursor.getColumnIndex(PartySchematics.category_id_key) != -1)
                p.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(PartySchematics.category_id_key));
            if (cursor.getColumnIndex(PartySchematics.fact_size_key) != -1)
                p.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(PartySchematics.fact_size_key));
            if (cursor.getColumnIndex(PartySchematics.isLiked_key) != -1)
                p.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(PartySchematics.isLiked_key));
            if (cursor.getColumnIndex(PartySchematics.color_key) != -1)
                p.color = (cursor.getString(cursor.getColumnIndexOrThrow(PartySchematics.color_key)));




        }
        return p;
    }

    @Override
    public PartyDB getFromDB(String id) {
        // A null result from get survives the cast and is returned as null.
        return (PartyDB) this.get(id);
    }

    @Override
    public List<PartyDB> getAllFromDB() {
        // Builds a separate typed list by casting each element in order, so a foreign element type
        // surfaces as ClassCastException here.
        List r = this.getAll();
        List<PartyDB> list = new ArrayList<>();
        for (int i = 0; i < r.size(); i++) {
            list.add((PartyDB) r.get(i));
        }
        return list;
    }

}
