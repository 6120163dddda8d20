/*
 * Declares lookups for InventionDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.InventionDB;

import java.util.List;

public interface InventionDaoImpl {
    public List<InventionDB> getAllFromDB();

    public InventionDB getFromDB(String id);

}
