/*
 * Declares one no-argument hook; what a refresh involves is left entirely to the implementer.
 */
package com.evrolor.lifehack;

/**
 * Implemented by the list screens so that a card fragment can ask its host to refresh.
 */
public interface CallBack {
    void onCallBack();
}
