/*
 * Declares lookups for ScienceDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.ScienceDB;

import java.util.List;

public interface ScienceDaoImpl {
    public List<ScienceDB> getAllFromDB();

    public ScienceDB getFromDB(String id);

}
