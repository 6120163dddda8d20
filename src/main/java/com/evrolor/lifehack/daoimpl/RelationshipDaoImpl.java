/*
 * Declares lookups for RelationshipDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.RelationshipDB;

import java.util.List;

public interface RelationshipDaoImpl {
    public List<RelationshipDB> getAllFromDB();

    public RelationshipDB getFromDB(String id);

}
