/*
 * Carries one category's name, id, parent id, image URL and colour as package-private String
 * fields with plain getters and setters. No field has a default, so each reads as null until it is
 * set.
 */
package com.evrolor.lifehack.model;

public class CategoryModel {
  String catName;
  String catId;
  String parentId;
  String imgUrl;
  String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImgURL() {
        return imgUrl;
    }

    public void setImgURL(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * The accessor pair for parentId is named getpId/setpId, so callers and any name-based mapping
     * use that spelling rather than the field's.
     */
    public String getpId() {
        return parentId;
    }

    public void setpId(String parentId) {
        this.parentId = parentId;
    }
}
