/*
 * Declares lookups for CelebrityDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.CelebrityDB;

import java.util.List;

public interface CelebrityDaoImpl {
    public List<CelebrityDB> getAllFromDB();

    public CelebrityDB getFromDB(String id);

}
