/*
 * Defines the column names and the CREATE TABLE statement for the `Relationship` table, which
 * DbHelper.onCreate executes when the database is first created.
 */
package com.evrolor.lifehack.schematics;

public class RelationshipSchematics {

    public static String table_title = "Relationship";
    public static String id_key = "id";
    /**
     * In createTableQuery this becomes "INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT", so SQLite
     * assigns a new, never-reused id to any row inserted without one.
     */
    public static String id_type = "INTEGER NOT NULL";

    public static String fact_title_key      = "fact_title";
    public static String fact_title_type     = "TEXT NOT NULL";
    public static String fact_id_key        = "fact_id";
    public static String fact_id_type        = "INTEGER NOT NULL";
    public static String user_id_key        = "user_id";
    public static String user_id_type        = "INTEGER NOT NULL";


    public static String category_id_key     = "category_id";
    public static String category_id_type    = "INTEGER NOT NULL";

    public static String fact_size_key     = "fact_size";
    public static String fact_size_type    = "INTEGER NOT NULL";

    public static String fact_des_key = "fact_des";
    public static String fact_desc_type = "TEXT NOT NULL";

    public static String color_key = "color";
    public static String color_type = "TEXT NOT NULL";

    public static String isLiked_key = "isLiked";
    public static String isLiked_type= "INTEGER NOT NULL";





    /**
     * Built once, when the class is initialised, from the fields above, which must stay declared
     * before it; reassigning them later does not change this string. Only the id column reads its
     * type from a field, and the other types are written inline. The result starts "CREATE TABLE
     * IF NOT EXISTS `Relationship` (\n  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,", and IF
     * NOT EXISTS lets a repeated run pass without error.
     */
    public static String createTableQuery = "CREATE TABLE IF NOT EXISTS `"+ table_title +"` (\n" +
            "  `"+id_key+"` "+id_type+" PRIMARY KEY AUTOINCREMENT,\n" +
            "  `"+fact_id_key+"` INTEGER  NOT NULL,\n" +
            "  `"+user_id_key+"` INTEGER  NOT NULL,\n" +
            "  `"+fact_title_key+"` TEXT  NOT NULL,\n" +
            "  `"+fact_des_key+"` TEXT  NOT NULL,\n" +
            "  `"+category_id_key+"` INTEGER  NOT NULL,\n" +
            "  `"+fact_size_key+"` INTEGER  NOT NULL,\n" +
            "  `"+isLiked_key+"` INTEGER  NOT NULL,\n" +
            "  `"+color_key+"` TEXT  NOT NULL\n" +
            ");";
}
