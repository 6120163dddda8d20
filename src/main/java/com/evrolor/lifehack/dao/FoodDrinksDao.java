/*
 * Maps rows of the food-and-drinks table to FoodDrinksDB objects and back, using column keys from
 * FoodDrinksSchematics and the table name passed to the constructor. Writing goes through
 * setContentValues, which builds column values from the object's non-null fields. Reading goes
 * through cursorToEntity, which fills a new object from whichever known columns the cursor
 * carries. getFromDB and getAllFromDB give typed access over the inherited get and getAll by
 * casting each result to FoodDrinksDB.
 */
package com.evrolor.lifehack.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolor.lifehack.daoimpl.FoodDrinksDaoImpl;
import com.evrolor.lifehack.model.FoodDrinksDB;
import com.evrolor.lifehack.schematics.FoodDrinksSchematics;

import java.util.ArrayList;
import java.util.List;

public class FoodDrinksDao extends BaseDAO implements FoodDrinksDaoImpl {
    public FoodDrinksDao(SQLiteDatabase database, String table_name) {
        super(database, table_name);
        }

    @Override
    public String getTypeIdKey() {
        // The id column named here is separate from fact_id, which setContentValues writes as
        // ordinary data.
        return FoodDrinksSchematics.id_key;
        }

    @Override
    public int getId(Object t) {
        FoodDrinksDB foodDrinksDB = (FoodDrinksDB) t;
        // Returns the id the object already holds and does no database lookup. Passing an object
        // of another class throws ClassCastException at the cast.
        return foodDrinksDB.id ;
    }

    @Override
    public ContentValues setContentValues(Object t) {
        ContentValues contentValues = new ContentValues();
        FoodDrinksDB foodDrinksDB = (FoodDrinksDB) t;

        // Null fields are skipped instead of written as NULL, so only fields the caller has set
        // reach the ContentValues. id is never included.
        if(foodDrinksDB.fact_id != null) {
            contentValues.put(FoodDrinksSchematics.fact_id_key, foodDrinksDB.fact_id);
        }
        if(foodDrinksDB.user_id != null) {
            contentValues.put(FoodDrinksSchematics.user_id_key, foodDrinksDB.user_id);
        }
        if(foodDrinksDB.fact_des != null) {
            contentValues.put(FoodDrinksSchematics.fact_des_key, foodDrinksDB.fact_des);
        }
        if(foodDrinksDB.fact_title != null) {
            contentValues.put(FoodDrinksSchematics.fact_title_key, foodDrinksDB.fact_title);
        }
        if(foodDrinksDB.category_id != null) {
            contentValues.put(FoodDrinksSchematics.category_id_key,foodDrinksDB.category_id );
        }
        if(foodDrinksDB.fact_size != null) {
            contentValues.put(FoodDrinksSchematics.fact_size_key,foodDrinksDB.fact_size );
        }
        if(foodDrinksDB.isLiked != null) {
            contentValues.put(FoodDrinksSchematics.isLiked_key, foodDrinksDB.isLiked);
        }
        if(foodDrinksDB.color != null) {
            // color is the one String field written besides fact_des and fact_title. The other
            // five are put as numbers.
            contentValues.put(FoodDrinksSchematics.color_key, foodDrinksDB.color);
        }

        return contentValues;
    }

    @Override
    public Object cursorToEntity(Cursor cursor) {
        FoodDrinksDB foodDrinksDB = null ;
        // A null cursor gives a null result and not an empty FoodDrinksDB, so callers must check
        // for null.
        if(cursor != null){
            foodDrinksDB = new FoodDrinksDB();
            Log.d ("medicineCursor", String.valueOf (cursor));

            // Each read is guarded by getColumnIndex, which returns -1 for an absent column, so a
            // query that selects a subset of columns does not fail. The unselected fields simply
            // stay unset.
            if( cursor.getColumnIndex(FoodDrinksSchematics.fact_id_key) != -1){
                foodDrinksDB.fact_id = cursor.getInt(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.fact_id_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.user_id_key) != -1){
                foodDrinksDB.user_id  = cursor.getInt(cursor.getColumnIndexOrThrow ( FoodDrinksSchematics.user_id_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.id_key) != -1){
                // id is copied from the row only when the query selected the id column. Without it
                // the object's id keeps its default, and getId later returns that default.
                foodDrinksDB.id = cursor.getInt(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.id_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.fact_title_key) != -1){
                foodDrinksDB.fact_title = cursor.getString(cursor.getColumnIndexOrThrow( FoodDrinksSchematics.fact_title_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.fact_des_key) != -1){
                foodDrinksDB.fact_des = cursor.getString(cursor.getColumnIndexOrThrow( FoodDrinksSchematics.fact_des_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.category_id_key) != -1){
                foodDrinksDB.category_id = cursor.getInt(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.category_id_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.fact_size_key) != -1){
                foodDrinksDB.fact_size = cursor.getInt(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.fact_size_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.isLiked_key) != -1){
                foodDrinksDB.isLiked = cursor.getInt(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.isLiked_key));
            }
            if( cursor.getColumnIndex(FoodDrinksSchematics.color_key) != -1){
                foodDrinksDB.color = cursor.getString(cursor.getColumnIndexOrThrow(FoodDrinksSchematics.color_key));
            }
        }

        return foodDrinksDB;
    }

    @Override
    public FoodDrinksDB getFromDB(String id) {
        // The cast covers whatever get returns for this id string. A non-null object of another
        // type throws ClassCastException.
        return (FoodDrinksDB) get(id);
    }

    @Override
    public List<FoodDrinksDB> getAllFromDB() {
        // Copies the untyped list from getAll into a new typed list in the same order, casting
        // each element. An empty table gives an empty list.
        List<Object> helperList = getAll();
        List<FoodDrinksDB> list = new ArrayList<>();
        for (int i = 0; i < helperList.size(); i++) {
            list.add((FoodDrinksDB) helperList.get(i));
        }
        return list;
    }
}
