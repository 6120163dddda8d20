/*
 * Holds one fact record in ten public fields, exposes them through getter and setter pairs, and
 * renders the record as a "__"-joined line. Each accessor is marked @Override, so the FavouritesDB
 * supertype chain must declare it, and renaming one here stops compilation. Setters store their
 * argument with no checks. Because the fields are public, callers can also bypass the setters.
 */
package com.evrolor.lifehack.model;

import java.io.Serializable;

public class HF_FactDB extends FavouritesDB implements Serializable {

    /**
     * Integer fields start at -1 to mark them unset, and String fields start empty rather than
     * null.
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

    /**
     * Joins eight fields with "__" in the order id, title, category, fact id, description, size,
     * image, liked, and leaves out user_id and color. For example, id 3, title "Cat", category 2,
     * fact 17, description "d", size 1, image "i" and liked 0 give "3__Cat__2__17__d__1__i__0". A
     * null field prints as "null", and splitting on "__" recovers the fields only while no text
     * contains "__".
     */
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
