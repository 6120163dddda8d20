/*
 * Declares lookups for FoodDrinksDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.FoodDrinksDB;

import java.util.List;

public interface FoodDrinksDaoImpl {
    public List<FoodDrinksDB> getAllFromDB();

    public FoodDrinksDB getFromDB(String id);

}
