/*
 * Declares lookups for FavouritesDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.FavouritesDB;

import java.util.List;

public interface FavouritesDaoImpl {
    public List<FavouritesDB> getAllFromDB();

    public FavouritesDB getFromDB(String id);

}
