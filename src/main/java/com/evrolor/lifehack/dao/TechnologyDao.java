/*
 * Maps technology fact records between TechnologyDB objects and rows of the table given to the
 * constructor, on top of BaseDAO. Outbound, setContentValues copies only the non-null fields into
 * ContentValues; inbound, cursorToEntity builds a TechnologyDB from the cursor's current row,
 * reading just the columns it finds. getFromDB and getAllFromDB turn the inherited untyped get and
 * getAll results into TechnologyDB values by casting.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.TechnologyDaoImpl;
import com.evrolor.lifehack.model.TechnologyDB;
import com.evrolor.lifehack.schematics.TechnologySchematics;

import java.util.ArrayList;
import java.util.List;

public class TechnologyDao extends BaseDAO implements TechnologyDaoImpl {

    /**
     * Database handle and table name go straight to BaseDAO; this class declares no fields of its
     * own.
     */
    public TechnologyDao(SQLiteDatabase database, String table) {
        super(database, table);
    }

    @Override
    public String getTypeIdKey() {
        // The key column, which cursorToEntity also reads into the id field.
        return TechnologySchematics.id_key;
    }

    @Override
    public int getId(Object o) {
        // Only a TechnologyDB is accepted; another type raises ClassCastException.
        return ((TechnologyDB) o).id;
    }

    @Override
    public ContentValues setContentValues(Object o) {
        // Columns are filled only for non-null fields, so leaving a field null keeps it out of the
        // values instead of storing NULL. The id field is not copied, so these values name no row
        // key.
        ContentValues contentValues = new ContentValues();
        TechnologyDB technologyDB = ((TechnologyDB) o);

        if (technologyDB.fact_id != null)
            contentValues.put(TechnologySchematics.fact_id_key, technologyDB.fact_id);

        if (technologyDB.user_id != null)
            contentValues.put(TechnologySchematics.user_id_key, technologyDB.user_id);

        if (technologyDB.fact_des != null)
            contentValues.put(TechnologySchematics.fact_des_key, technologyDB.fact_des);

        if (technologyDB.fact_title != null)
            contentValues.put(TechnologySchematics.fact_title_key, technologyDB.fact_title);

        if (technologyDB.category_id != null)
            contentValues.put(TechnologySchematics.category_id_key, technologyDB.category_id);

        if (technologyDB.fact_size != null)
            contentValues.put(TechnologySchematics.fact_size_key, technologyDB.fact_size);

        if (technologyDB.isLiked != null)
            contentValues.put(TechnologySchematics.isLiked_key, technologyDB.isLiked);

        if (technologyDB.color != null)
            contentValues.put(TechnologySchematics.color_key, technologyDB.color);

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {

        // Returned as null only when the cursor is null. A non-null cursor must already point at a
        // row, because each getter reads that current row.
        TechnologyDB technology = null;

        if (cursor != null) {
            technology = new TechnologyDB();
            Log.d("medicineCursor", String.valueOf(cursor));

            // Each column is looked up first because getColumnIndex returns -1 when the query did
            // not select it; the field is then skipped and keeps its default. For a projection of
            // only id and color, just those two fields are set, and the later OrThrow call never
            // throws.
            if (cursor.getColumnIndex(TechnologySchematics.fact_id_key) != -1)
                technology.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(TechnologySchematics.fact_id_key));

            if (cursor.getColumnIndex(TechnologySchematics.user_id_key) != -1)
                technology.user_id = cursor.getInt(cursor.getColumnIndexOrThrow(TechnologySchematics.user_id_key));

            if (cursor.getColumnIndex(TechnologySchematics.id_key) != -1)
                technology.id = cursor.getInt(cursor.getColumnIndexOrThrow(TechnologySchematics.id_key));

            if (cursor.getColumnIndex(TechnologySchematics.fact_title_key) != -1)
                technology.fact_title = cursor.getString(cursor.getColumnIndexOrThrow(TechnologySchematics.fact_title_key));

            if (cursor.getColumnIndex(TechnologySchematics.fact_des_key) != -1)
                technology.fact_des = cursor.getString(cursor.getColumnIndexOrThrow(TechnologySchematics.fact_des_key));

            if (cursor.getColumnIndex(TechnologySchematics.category_id_key) != -1)
                technology.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(TechnologySchematics.category_id_key));

            if (cursor.getColumnIndex(TechnologySchematics.fact_size_key) != -1)
                technology.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(TechnologySchematics.fact_size_key));

            if (cursor.getColumnIndex(TechnologySchematics.isLiked_key) != -1)
                technology.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(TechnologySchematics.isLiked_key));

            if (cursor.getColumnIndex(TechnologySchematics.color_key) != -1)
                technology.color = cursor.getString(cursor.getColumnIndexOrThrow(TechnologySchematics.color_key));


        }
        return technology;
    }


    @Override
    public TechnologyDB getFromDB(String id) {
        // Casts the inherited untyped result; anything other than a TechnologyDB raises
        // ClassCastException.
        return (TechnologyDB) this.get(id);
    }

    @Override
    public List<TechnologyDB> getAllFromDB() {
        // Each element is cast into a new typed list, so an empty result gives an empty list.
        List<Object> objectList = this.getAll();
        List<TechnologyDB> technologyDBList = new ArrayList<>();
        for (int i = 0; i < objectList.size(); i++) {
            technologyDBList.add((TechnologyDB) objectList.get(i));
        }
        return technologyDBList;
    }
}
