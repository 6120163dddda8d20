/*
 * Declares lookups for HF_FactDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.HF_FactDB;

import java.util.List;

public interface HF_FactsDaoImpl {
    public List<HF_FactDB> getAllFromDB();

    public HF_FactDB getFromDB(String id);

}
