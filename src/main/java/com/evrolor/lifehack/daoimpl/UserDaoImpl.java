/*
 * Declares user lookups: the full UserModel list, or a single user found by id, by email, by
 * facebook_id or by google_id, each passed as a string.
 */
package com.evrolor.lifehack.daoimpl;

import com.evrolor.lifehack.model.UserModel;

import java.util.List;

public interface UserDaoImpl {
    public List<UserModel> getAllUserListFromDB();

    public UserModel getUserFromDB(String id);

    public UserModel getFromEmail(String email);


    public UserModel getFromFB(String facebook_id);

    public UserModel getFromGoogle(String google_id);

}
