/*
 * Declares lookups for JokesDB records: all of them as a list, or one by its string id.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.JokesDB;

import java.util.List;

public interface JokesDaoImpl {
    public List<JokesDB> getAllFromDB();

    public JokesDB getFromDB(String id);

}
