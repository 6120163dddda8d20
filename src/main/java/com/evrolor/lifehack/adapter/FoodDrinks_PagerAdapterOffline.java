/*
 * Turns a list of FoodDrinksDB rows into a fixed set of pages, built once in the constructor and
 * kept in mFragments in list order. The pager framework asks for pages through getItem and
 * getCount, and both read only mFragments. Card code reads each page's CardView, and the elevation
 * passed in, through the CardAdapter methods.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.FoodDrinks_FragmentOffline;
import com.evrolor.lifehack.model.FoodDrinksDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that holds one card fragment per FoodDrinksDB row, each given the imageUrl, and
 * exposes each page's CardView through CardAdapter.
 */
public class FoodDrinks_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Private copy of the caller's rows, so later adds or removes on the caller's list do not
     * change this adapter's pages.
     */
    private List<FoodDrinksDB> list = new ArrayList<>();

    String imageUrl;

    public List<Fragment> mFragments;
    private float mBaseElevation;

    public FoodDrinks_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<FoodDrinksDB> list, String imageUrl) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);
        this.imageUrl = imageUrl;
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // One page per copied row, so position i shows row i; an empty list gives zero pages.
        for (FoodDrinksDB item : this.list) {
            mFragments.add(FoodDrinks_FragmentOffline.newInstance(item, imageUrl));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the instance built in the constructor rather than a new one; a position
        // outside 0 to count minus 1 throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof FoodDrinks_FragmentOffline) {
            // The constructor adds only FoodDrinks_FragmentOffline pages, so the cast fits them;
            // the card comes from the page's getmCardView accessor.
            return ((FoodDrinks_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((FoodDrinks_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }
}
