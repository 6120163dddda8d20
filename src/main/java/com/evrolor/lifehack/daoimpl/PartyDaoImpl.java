/*
 * Declares lookups for PartyDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.PartyDB;

import java.util.List;

public interface PartyDaoImpl {
    public List<PartyDB> getAllFromDB();

    public PartyDB getFromDB(String id);

}
