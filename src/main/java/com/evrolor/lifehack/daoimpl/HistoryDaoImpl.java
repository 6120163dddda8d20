/*
 * Declares lookups for HistoryDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.HistoryDB;

import java.util.List;

public interface HistoryDaoImpl {
    public List<HistoryDB> getAllFromDB();

    public HistoryDB getFromDB(String id);

}
