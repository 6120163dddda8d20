/*
 * Contract for handing out gallery URLs by position and toggling page swipes.
 */
package com.evrolor.lifehack.adapter;

public interface ImageGalleryResponder {

    String getGalleryItemAtPosition(int position);

    void setGalleryPageChangeEnabled(boolean enabled);

}
