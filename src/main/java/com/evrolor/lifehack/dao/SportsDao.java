/*
 * Converts sports fact records between SportsDB objects and rows of the table passed in, building
 * on BaseDAO. setContentValues turns the non-null fields into ContentValues for writing, while
 * cursorToEntity fills a SportsDB from whichever known columns the current cursor row has.
 * getFromDB and getAllFromDB wrap the inherited get and getAll and cast their untyped results to
 * SportsDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.SportsDaoImpl;
import com.evrolor.lifehack.model.SportsDB;
import com.evrolor.lifehack.schematics.SportsSchematics;

import java.util.ArrayList;
import java.util.List;

public class SportsDao extends BaseDAO implements SportsDaoImpl {

    public SportsDao(SQLiteDatabase database, String table) {
        super(database, table);
    }

    @Override
    public String getTypeIdKey() {
        // Key column for this table; cursorToEntity reads the same column into id.
        return SportsSchematics.id_key;
    }

    @Override
    public int getId(Object o) {
        // Assumes the object is a SportsDB; any other type raises ClassCastException.
        return ((SportsDB) o).id;
    }

    @Override
    public ContentValues setContentValues(Object o) {
        // A field is added only when non-null, so a null field leaves its column absent rather
        // than writing SQL NULL; id is never put, so the values carry no row key.
        ContentValues contentValues = new ContentValues();
        SportsDB sportsDB = ((SportsDB) o);

        if (sportsDB.fact_id != null)
            contentValues.put(SportsSchematics.fact_id_key, sportsDB.fact_id);

        if (sportsDB.user_id != null)
            contentValues.put(SportsSchematics.user_id_key, sportsDB.user_id);

        if (sportsDB.fact_des != null)
            contentValues.put(SportsSchematics.fact_des_key, sportsDB.fact_des);

        if (sportsDB.fact_title != null)
            contentValues.put(SportsSchematics.fact_title_key, sportsDB.fact_title);

        if (sportsDB.category_id != null)
            contentValues.put(SportsSchematics.category_id_key, sportsDB.category_id);

        if (sportsDB.fact_size != null)
            contentValues.put(SportsSchematics.fact_size_key, sportsDB.fact_size);

        if (sportsDB.isLiked != null)
            contentValues.put(SportsSchematics.isLiked_key, sportsDB.isLiked);

        if (sportsDB.color != null)
            contentValues.put(SportsSchematics.color_key, sportsDB.color);

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {

        // Stays null only for a null cursor; otherwise the caller must already have moved the
        // cursor onto a row, since every read takes its current position.
        SportsDB sport = null;

        if (cursor != null) {
            sport = new SportsDB();
            Log.d("medicineCursor", String.valueOf(cursor));

            // getColumnIndex gives -1 for a column the query did not select, so each field is read
            // only when present and the OrThrow lookup cannot throw; a query selecting just
            // fact_title leaves every other field at its default.
            if (cursor.getColumnIndex(SportsSchematics.fact_id_key) != -1)
                sport.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(SportsSchematics.fact_id_key));

            if (cursor.getColumnIndex(SportsSchematics.user_id_key) != -1)
                sport.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(SportsSchematics.user_id_key));

            if (cursor.getColumnIndex(SportsSchematics.id_key) != -1)
                sport.id = cursor.getInt(cursor.getColumnIndexOrThrow(SportsSchematics.id_key));

            if (cursor.getColumnIndex(SportsSchematics.fact_title_key) != -1)
                sport.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(SportsSchematics.fact_title_key));

            if (cursor.getColumnIndex(SportsSchematics.fact_des_key) != -1)
                sport.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(SportsSchematics.fact_des_key));

            if (cursor.getColumnIndex(SportsSchematics.category_id_key) != -1)
                sport.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(SportsSchematics.category_id_key));

            if (cursor.getColumnIndex(SportsSchematics.fact_size_key) != -1)
                sport.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(SportsSchematics.fact_size_key));

            if (cursor.getColumnIndex(SportsSchematics.isLiked_key) != -1)
                sport.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(SportsSchematics.isLiked_key));

            if (cursor.getColumnIndex(SportsSchematics.color_key) != -1)
                sport.color = cursor.getString(cursor.getColumnIndexOrThrow(SportsSchematics.color_key));


        }
        return sport;
    }


    @Override
    public SportsDB getFromDB(String id) {
        // The inherited lookup is untyped, so its result is cast; an object of another type raises
        // ClassCastException.
        return (SportsDB) this.get(id);
    }

    @Override
    public List<SportsDB> getAllFromDB() {
        // Casts each element into a fresh typed list; an empty result gives an empty list.
        List<Object> objectList = this.getAll();
        List<SportsDB> sportsDBList = new ArrayList<SportsDB>();
        for (int i = 0; i < objectList.size(); i++) {
            sportsDBList.add((SportsDB) objectList.get(i));
        }
        return sportsDBList;
    }
}
