/*
 * Turns a list of InventionDB rows into In_FragmentOffline pages, one per row in list order, each
 * also given the shared imageUrl. All pages are built up front in the constructor into mFragments,
 * which alone backs getItem and getCount. Card code reads each page's CardView and the stored base
 * elevation through CardAdapter.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.In_FragmentOffline;
import com.evrolor.lifehack.model.InventionDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that holds one card fragment per InventionDB row, each given the imageUrl, and
 * exposes each page's CardView through CardAdapter.
 */
public class In_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {


    /**
     * Private copy of the rows, so the caller can change its own list without changing the pages.
     */
    private List<InventionDB> list = new ArrayList<>();

    String imageUrl;

    public List<Fragment> mFragments;
    private float mBaseElevation;

    public In_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<InventionDB> list, String imageUrl) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);
        this.imageUrl = imageUrl;
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // One page per row: position i shows row i, and an empty list gives zero pages.
        for (InventionDB item : this.list) {
            mFragments.add(In_FragmentOffline.newInstance(item, imageUrl));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor; an out-of-range position throws
        // IndexOutOfBoundsException.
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
        if (mFragments.get(position) instanceof In_FragmentOffline) {
            // The constructor adds only In_FragmentOffline pages, so the cast fits; the CardView
            // comes from getmCardView.
            return ((In_FragmentOffline) mFragments.get(position)).getmCardView();
        } else {
            return ((In_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }
}
