/*
 * Declares one callback, load_Ad, taking nothing and returning nothing.
 */
package com.evrolor.lifehack.adapter;

public interface LoadAd {

    void load_Ad();

}
