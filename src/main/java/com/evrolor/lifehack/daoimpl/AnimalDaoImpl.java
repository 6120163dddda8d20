/*
 * Declares lookups for AnimalsDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.AnimalsDB;

import java.util.List;

public interface AnimalDaoImpl {
    public List<AnimalsDB> getAllFromDB();

    public AnimalsDB getFromDB(String id);

}
