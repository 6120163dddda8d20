/*
 * A plain holder for a user's profile fields, all public, with no methods and no Serializable
 * marker.
 */
package com.evrolor.lifehack.model;

public class UserModel {

    /**
     * Only id has no default, so it stays null until assigned, while every String field starts as
     * "".
     */
    public Integer id;
    public String userId="";
    public String name="";
    public String email="";
    public String phone="";
    public String dob="";
    public String address="";
    public String photo="";
    public String gender="";
    public String password="";
    public String fbid="";
    public String googleid="";
    public String lastsynced="";
    public String forget_pass_code="";
    public String created="";
    public String modified="";
    public String image="";
}
