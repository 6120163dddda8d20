/*
 * Declares lookups for BrainyDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.BrainyDB;

import java.util.List;

public interface BrainyDaoImpl {
    public List<BrainyDB> getAllFromDB();

    public BrainyDB getFromDB(String id);

}
