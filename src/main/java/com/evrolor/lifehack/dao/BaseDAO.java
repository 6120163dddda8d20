/*
 * Generic SQLite access for one table. Subclasses supply how an object becomes ContentValues,
 * which column is its key, how its key is read, and how a cursor row becomes an object. add,
 * update and delete go through setContentValues, getTypeIdKey and getId. get, getFilteredList and
 * getAll run queries, pass cursor rows to cursorToEntity, and close the cursor before returning.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDAO {
    public String TABLE_NAME;
    public SQLiteDatabase mDatabase;

    public BaseDAO(SQLiteDatabase mDatabase, String TABLE_NAME) {
        this.TABLE_NAME = TABLE_NAME;
        this.mDatabase = mDatabase;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long add(Object o){
        ContentValues contentValues=setContentValues(o);
        Log.d("DBadd",contentValues.toString());
        return mDatabase.insert(TABLE_NAME,null,contentValues);
    }

    public void addList(List<Object> obj){

    }

    public void update(Object o){
        // The key is turned into text for the placeholder, so an object with id 7 updates the rows
        // whose key column equals 7. Only the columns present in the values are changed.
        String where=getTypeIdKey()+"= ?";

        ContentValues contentValues=setContentValues(o);
        String id = ""+getId(o);

        mDatabase.update(TABLE_NAME, contentValues, where, new String[]{id});
        Log.d("updateValues",(TABLE_NAME + "_" + contentValues.toString()));
    }

    public void delete(Object o){
        String where=getTypeIdKey() + " = ?";
        String id = "" + getId(o);
        mDatabase.delete(TABLE_NAME, where, new String[]{ id });
    }

    public void deleteAll() {
        // A null where clause removes every row of the table.
        mDatabase.delete(TABLE_NAME, null, null);
    }

    /**
     * Only the first matching row is converted, and with no match the result stays null. The
     * cursor is closed in both cases before returning.
     */
    public Object get(String value){
        String where=getTypeIdKey()+" = ?";
        Cursor cursor=mDatabase.query(TABLE_NAME,null,where,new String[]{value},null,null,null);
        Object entity = null;
        if (cursor!=null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            entity = cursorToEntity(cursor);
        }
        if (cursor != null)
            cursor.close();

        return entity;
    }

    /**
     * where must be a single column name because " = ? " is appended, and values supplies the one
     * argument for that placeholder. For example, category_id with values {"3"} returns every row
     * whose category_id is 3.
     */
    public List<Object> getFilteredList(String where, String[] values){
        List<Object> entities = new ArrayList<>();
        Cursor cursor= mDatabase.query(TABLE_NAME, null, where + " = ? ", values, null,null, null);
        if (cursor!=null)
        {
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                entities.add((cursorToEntity(cursor)));
                cursor.moveToNext();
            }

            cursor.close();
        }
        return entities;
    }

    public List<Object> getFilteredListFav(String where, String[] values) {
        String value = values[0] + " = ? ";
        for (int i = 1; i < values.length; i++) {
            value = value + " AND " + values[i] + " = ? ";
        }
        List<Object> entities = new ArrayList<>();
        Cursor cursor = mDatabase.query(TABLE_NAME, null, where + " = ? ",new String[]{value}, null, null, null);
        if (cursor!=null)
        {
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                entities.add((cursorToEntity(cursor)));
                cursor.moveToNext();
            }

            cursor.close();
        }
        return entities;
    }

    /**
     * On an empty table moveToFirst fails and isAfterLast is already true, so the loop body never
     * runs and an empty list comes back.
     */
    public List<Object> getAll(){
        List<Object> entities = new ArrayList<>();
        Cursor cursor= mDatabase.query(TABLE_NAME, null, null, null, null,null, null);
        if (cursor!=null)
        {
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                entities.add( (cursorToEntity(cursor)) );
                cursor.moveToNext();
            }

            cursor.close();
        }
        return entities;
    }

    /**
     * Hook that converts the current row. get and getAll call it only after the cursor has been
     * positioned on a row.
     */
    public abstract Object cursorToEntity(Cursor cursor);

    public abstract int getId(Object o);

    public abstract String getTypeIdKey();

    public abstract ContentValues setContentValues(Object o);
}
