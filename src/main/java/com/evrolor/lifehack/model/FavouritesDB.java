/*
 * Carries one row of liked-fact data as public fields with bean accessors. Because it is
 * Serializable, an instance can travel in an Intent extra or a Bundle. Every Integer starts at -1
 * and every String starts as an empty string, so a fresh object returns no nulls until a setter is
 * passed one.
 */
package com.evrolor.lifehack.model;

import java.io.Serializable;

/**
 * A liked fact as stored in the favourites table, and the base of the per-category *DB models,
 * which override its getters and setters with their own fields.
 */
public class FavouritesDB implements Serializable {

    /**
     * The field names match the column keys of FavouritesSchematics, where every column is
     * declared NOT NULL.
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
    /**
     * FavouritesSchematics defines no image column, so this field has no counterpart in the table
     * it creates.
     */
    public String image = "";

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFact_id() {
        return fact_id;
    }

    public void setFact_id(Integer fact_id) {
        this.fact_id = fact_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getFact_size() {
        return fact_size;
    }

    public void setFact_size(Integer fact_size) {
        this.fact_size = fact_size;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public String getFact_title() {
        return fact_title;
    }

    public void setFact_title(String fact_title) {
        this.fact_title = fact_title;
    }

    public String getFact_des() {
        return fact_des;
    }

    public void setFact_des(String fact_des) {
        this.fact_des = fact_des;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
