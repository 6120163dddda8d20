/*
 * Declares lookups for LoveAndAttractionDB records: all of them as a list, or one by its string
 * id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.LoveAndAttractionDB;

import java.util.List;

public interface LADaoImpl {
    public List<LoveAndAttractionDB> getAllFromDB();

    public LoveAndAttractionDB getFromDB(String id);

}
