/*
 * Creates one Sports_FragmentOffline page for each SportsDB entry in the constructor and supplies
 * the pages to a ViewPager through FragmentStatePagerAdapter. The page list is built once, and
 * getItem, getCount and getCardViewAt all read it, so pages appear in input order.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Sports_FragmentOffline;
import com.evrolor.lifehack.model.SportsDB;

import java.util.ArrayList;
import java.util.List;

public class Sports_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter
{
    /**
     * Public list holding one fragment per position. getCount returns its size.
     */
    public List<Fragment> mFragments;
    private List<SportsDB> list = new ArrayList<>();
    private float mBaseElevation;
    String imageUrl;
    public Sports_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<SportsDB> l, String imageUrl)
    {
        super(fm);
        list.clear();
        // Copies the given entries. A null l throws NullPointerException, and an empty list yields
        // no pages.
        list.addAll(l);
        this.imageUrl = imageUrl;

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // Page i shows entry i, and every fragment gets the same imageUrl.
        for (SportsDB item : list)
        {
            mFragments.add(Sports_FragmentOffline.newInstance(item, imageUrl));
        }
    }

    @Override
    public Fragment getItem(int i)
    {
        // Returns the fragment created up front. Indexes outside 0..size-1 throw
        // IndexOutOfBoundsException.
        return mFragments.get(i);
    }

    @Override
    public float getBaseElevation()
    {
        return this.mBaseElevation;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CardView getCardViewAt(int position) {
        if (mFragments.get(position) instanceof Sports_FragmentOffline)
            return ((Sports_FragmentOffline)mFragments.get(position)).getmCardView();
        else
            return ((Sports_FragmentOffline)mFragments.get(position)).getmCardView();
    }
}
