/*
 * Keeps the LifeTips table's name, its column keys and a ready CREATE statement together, so the
 * code that creates the table and the code that queries it read the same strings.
 */
package com.evrolor.lifehack.schematics;

/**
 * Column names for the LifeTips table. It has the same columns as the other fact tables, under its
 * own table name.
 */
public class LifeTipsSchematics {

    public static String table_title = "LifeTips";
    /**
     * The key of the AUTOINCREMENT primary key. SQLite fills this column on insert, so an insert
     * can leave it out.
     */
    public static String id_key = "id";
    public static String id_type = "INTEGER NOT NULL";

    public static String fact_title_key = "fact_title";
    public static String fact_id_key = "fact_id";
    public static String user_id_key = "user_id";
    public static String category_id_key = "category_id";
    public static String fact_size_key = "fact_size";
    public static String fact_des_key = "fact_des";
    public static String color_key = "color";
    public static String isLiked_key = "isLiked";

    /**
     * The string is fixed when the class loads, and later changes to the public fields above do
     * not rewrite it.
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
