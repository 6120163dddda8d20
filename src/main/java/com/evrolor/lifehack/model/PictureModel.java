/*
 * A Serializable bean holding three strings: a category id, an id and an image URL, each with a
 * plain getter and setter.
 */
package com.evrolor.lifehack.model;

import java.io.Serializable;

public class PictureModel implements Serializable{

    /**
     * These fields are package-private and have no initial value, so each getter returns null
     * until its setter is called.
     */
    String categoryId;
    String id;
    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
