/*
 * Carries one fact as thirteen package-private String fields, each with a getter and setter that
 * store and return the value unchanged. It implements Serializable, so a whole instance can be
 * written with Java serialization, and every field it holds is a String. Each field reads as null
 * until its setter runs.
 */
package com.evrolor.lifehack.model;

import java.io.Serializable;

public class FactModel implements Serializable {
  String id;
  String fact;
  String date;
  String categoryId;
  /**
   * Counts and flags such as totalLike, totalFav, isLiked and isFavourite are kept as text.
   * Callers must parse them before doing arithmetic or comparisons, and a null or non-numeric
   * value passes through here untouched.
   */
  String totalLike;
  String totalFav;
  String catName;
  String color;
  String imgUrl;
  String isLiked;
  String isFavourite;
  String hasUpdate;
  String hackType;

    public String getHackType() {
        return hackType;
    }

    public void setHackType(String hackType) {
        this.hackType = hackType;
    }

    /**
     * The accessor pair for hasUpdate is spelled getHas_update/setHas_update, unlike the field.
     * Callers and any name-based mapping see that spelling.
     */
    public String getHas_update() {
        return hasUpdate;
    }

    public void setHas_update(String hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(String totalLike) {
        this.totalLike = totalLike;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalFav() {
        return totalFav;
    }

    public void setTotalFav(String totalFav) {
        this.totalFav = totalFav;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }
}
