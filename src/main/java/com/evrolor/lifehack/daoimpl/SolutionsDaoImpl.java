/*
 * Declares lookups for SolutionsDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.SolutionsDB;

import java.util.List;

public interface SolutionsDaoImpl {
    public List<SolutionsDB> getAllFromDB();

    public SolutionsDB getFromDB(String id);

}
