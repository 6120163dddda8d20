/*
 * Holds one fact record as a mutable bean: public fields with defaults, overrides of the getters
 * and setters that FavouritesDB declares, and a toString that joins most fields into one string
 * separated by "__". Implementing Serializable lets an instance be written to an object stream.
 */
package com.evrolor.lifehack.model;

import java.io.Serializable;

public class LifeTipsDB extends FavouritesDB implements Serializable {

    /**
     * The Integer fields start at -1 and the String fields at "", so a fresh instance's getters
     * return those values rather than null. Because the fields are public, code can also assign
     * them directly without going through the setters.
     */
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


    /**
     * Each override reads or writes only this class's own field, so a call through a FavouritesDB
     * reference reaches these values. The setters store whatever they receive, including null,
     * without any check.
     */
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public Integer getFact_id() {
        return fact_id;
    }

    @Override
    public void setFact_id(Integer fact_id) {
        this.fact_id = fact_id;
    }

    @Override
    public Integer getUser_id() {
        return user_id;
    }

    @Override
    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public Integer getCategory_id() {
        return category_id;
    }

    @Override
    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    @Override
    public Integer getFact_size() {
        return fact_size;
    }

    @Override
    public void setFact_size(Integer fact_size) {
        this.fact_size = fact_size;
    }

    @Override
    public Integer getIsLiked() {
        return isLiked;
    }

    @Override
    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public String getFact_title() {
        return fact_title;
    }

    @Override
    public void setFact_title(String fact_title) {
        this.fact_title = fact_title;
    }

    @Override
    public String getFact_des() {
        return fact_des;
    }

    @Override
    public void setFact_des(String fact_des) {
        this.fact_des = fact_des;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Joins id, title, category_id, fact_id, description, fact_size, image and isLiked in that
        // order, leaving out user_id and color. For example, 3, "Tip", 2, 7, "Do it", 1, "a.png",
        // 0 gives "3__Tip__2__7__Do it__1__a.png__0", and a null field prints as "null".
        return id + "__" + fact_title + "__" + category_id + "__" + fact_id + "__" + fact_des + "__" + fact_size + "__" + image+"__"+isLiked;

    }
}
