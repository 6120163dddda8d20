/*
 * Pair of title and body strings, fixed at construction, that CardPagerAdapter's bind writes into
 * a card's two text views.
 */
package com.evrolor.lifehack.adapter;

public class CardItem {

    private String mTitleResource;
    private String mTextResource;

    public CardItem(String title, String text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public String getText() {
        return mTextResource;
    }

    public String getTitle() {
        return mTitleResource;
    }
}
