/*
 * Holds ten public fields that default to -1 or the empty string, with no accessors, no
 * Serializable marker and no supertype beyond Object. toString joins eight of them with "__" in
 * the same order as the category record classes and leaves out user_id and color.
 */
package com.evrolor.lifehack.model;

public class FactModelDB {

    public Integer id = -1;
    public Integer fact_id = -1;
    public Integer user_id = -1;
    public Integer category_id = -1;
    public Integer fact_size = -1;
    public Integer isLiked = -1;
    public String fact_title = "";
    public String fact_des = "";
    public String color = "";
    public String image = "";

    @Override
    public String toString() {

        return id
                + "__" + fact_title
                + "__" + category_id
                + "__" + fact_id
                + "__" + fact_des
                + "__" + fact_size
                + "__" + image
                + "__" + isLiked;

    }
}
