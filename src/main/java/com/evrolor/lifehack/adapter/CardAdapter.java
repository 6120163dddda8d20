/*
 * Contract for pagers that expose page count, base card elevation and each position's CardView.
 */
package com.evrolor.lifehack.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {
    public static final int MAX_ELEVATION_FACTOR = 4;

    int getCount();
    float getBaseElevation();
    CardView getCardViewAt(int position);
}
