/*
 * Declares lookups for LifeTipsDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.LifeTipsDB;

import java.util.List;

public interface LifeTipsDaoImpl {
    public List<LifeTipsDB> getAllFromDB();

    public LifeTipsDB getFromDB(String id);

}
