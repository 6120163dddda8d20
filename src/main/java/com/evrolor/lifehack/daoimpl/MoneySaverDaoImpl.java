/*
 * Declares lookups for MoneySaverDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.MoneySaverDB;

import java.util.List;

public interface MoneySaverDaoImpl {
    public List<MoneySaverDB> getAllFromDB();

    public MoneySaverDB getFromDB(String id);


}
