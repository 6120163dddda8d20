/*
 * Declares lookups for SportsDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.SportsDB;

import java.util.List;

public interface SportsDaoImpl {
    public List<SportsDB> getAllFromDB();

    public SportsDB getFromDB(String id);

}
