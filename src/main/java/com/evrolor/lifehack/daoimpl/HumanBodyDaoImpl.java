/*
 * Declares lookups for HumanBodyDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.HumanBodyDB;

import java.util.List;

public interface HumanBodyDaoImpl {
    public List<HumanBodyDB> getAllFromDB();

    public HumanBodyDB getFromDB(String id);

}
