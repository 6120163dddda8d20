/*
 * Declares lookups for TechnologyDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.TechnologyDB;

import java.util.List;

public interface TechnologyDaoImpl {
    public List<TechnologyDB> getAllFromDB();

    public TechnologyDB getFromDB(String id);

}
