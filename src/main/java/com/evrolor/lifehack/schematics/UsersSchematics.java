/*
 * Holds the column names and the CREATE TABLE statement for the `users` table, the first table
 * DbHelper.onCreate creates. Most type fields end in a space because the query appends "NOT NULL"
 * directly after them. Every column except id is NOT NULL, so an insert must supply all sixteen
 * other values.
 */
package com.evrolor.lifehack.schematics;

public class UsersSchematics {

    public static String table_title = "users";

    public static String id_key = "id";
    /**
     * No NOT NULL is added for id; with PRIMARY KEY AUTOINCREMENT, SQLite fills it in when an
     * insert omits it.
     */
    public static String id_type = "INTEGER ";

    public static String userId_key = "user_id";
    public static String userId_type = "text";

    public static String name_key = "name";
    /**
     * The trailing space is what separates the type from the "NOT NULL" appended in
     * createTableQuery: "`name` TEXT NOT NULL". Without the space the line would read "TEXTNOT
     * NULL".
     */
    public static String name_type = "TEXT ";

    public static String email_key = "email";
    public static String email_type = "TEXT ";

    public static String phone_key = "phone";
    public static String phone_type = "TEXT ";

    public static String dob_key = "dob";
    public static String dob_type = "date ";

    public static String address_key = "address";
    public static String address_type = "TEXT ";

    public static String photo_key = "photo";
    public static String photo_type = "TEXT ";

    public static String gender_key = "gender";
    public static String gender_type = "TEXT ";

    public static String password_key = "password";
    public static String password_type = "TEXT ";

    public static String fbid_key = "fbid";
    public static String fbid_type = "TEXT ";

    public static String googleid_key = "googleid";
    public static String googleid_type = "TEXT ";

    public static String last_synced_key = "last_synced";
    public static String last_synced_type = "TEXT ";

    public static String forget_pass_code_key = "forget_pass_code";
    public static String forget_pass_code_type = "TEXT ";

    public static String created_key = "created";
    public static String created_type = "TEXT ";

    public static String modified_key = "modified";
    public static String modified_type = "TEXT ";

    public static String image_table_key = "image";
    public static String image_table_type = "TEXT ";



    /**
     * Built once, when the class is initialised, from the fields above, which must stay declared
     * before it. The user_id and dob columns are written as literal "TEXT NOT NULL", so they do
     * not use userId_type or dob_type. The image column comes before created and modified. Only
     * the last column line lacks a comma, so a new column appended at the end needs a comma added
     * to the line before it. IF NOT EXISTS lets the statement run against an existing table
     * without error.
     */
    public static String createTableQuery = "CREATE TABLE IF NOT EXISTS `"+ table_title +"` (\n" +
            "  `"+id_key+"` "+id_type+" PRIMARY KEY AUTOINCREMENT,\n" +
            "  `"+name_key+"` "+name_type+"NOT NULL,\n" +
            "  `"+userId_key+"` TEXT NOT NULL,\n" +
            "  `"+email_key+"` "+email_type+"NOT NULL,\n" +
            "  `"+phone_key+"` "+phone_type+"NOT NULL,\n" +
            "  `"+dob_key+"` TEXT NOT NULL,\n" +
            "  `"+address_key+"` "+address_type+"NOT NULL,\n" +
            "  `"+photo_key+"` "+photo_type+"NOT NULL,\n" +
            "  `"+gender_key+"` "+gender_type+"NOT NULL,\n" +
            "  `"+password_key+"` "+password_type+"NOT NULL,\n" +
            "  `"+fbid_key+"` "+fbid_type+"NOT NULL,\n" +
            "  `"+googleid_key+"` "+googleid_type+"NOT NULL,\n" +
            "  `"+last_synced_key+"` "+last_synced_type+"NOT NULL,\n" +
            "  `"+forget_pass_code_key+"` "+forget_pass_code_type+"NOT NULL,\n" +
            "  `"+image_table_key+"` "+image_table_type+"NOT NULL,\n" +
            "  `"+created_key+"` "+created_type+"NOT NULL,\n" +
            "  `"+modified_key+"` "+modified_type+"NOT NULL \n" +
            ");";

}
