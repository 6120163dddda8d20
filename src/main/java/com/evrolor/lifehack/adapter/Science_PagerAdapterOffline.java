/*
 * Builds one Science_FragmentOffline page for each ScienceDB entry up front and serves the pages
 * to a ViewPager through FragmentStatePagerAdapter. The constructor fills mFragments once.
 * getItem, getCount and getCardViewAt all read that list, so the page order matches the input.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Science_FragmentOffline;
import com.evrolor.lifehack.model.ScienceDB;

import java.util.ArrayList;
import java.util.List;

public class Science_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter
{
    /**
     * Public and indexed by page position. Its size is the page count, so adding to it or removing
     * from it changes getCount.
     */
    public List<Fragment> mFragments;
    private List<ScienceDB> list = new ArrayList<>();
    private float mBaseElevation;
    String imageUrl;
    public Science_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<ScienceDB> l, String imageUrl)
    {
        super(fm);
        list.clear();
        // Copies the caller's entries into a list of its own. A null l throws
        // NullPointerException, and an empty one gives zero pages.
        list.addAll(l);
        this.imageUrl = imageUrl;
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // Page i shows entry i, and every fragment gets the same imageUrl.
        for (ScienceDB item : list)
        {
            mFragments.add(Science_FragmentOffline.newInstance(item, imageUrl));
        }
    }

    @Override
    public Fragment getItem(int i)
    {
        // Returns the instance built in the constructor instead of creating one. An index outside
        // 0..size-1 throws IndexOutOfBoundsException.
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
        if (mFragments.get(position) instanceof Science_FragmentOffline)
            return ((Science_FragmentOffline)mFragments.get(position)).getmCardView();
        else
            return ((Science_FragmentOffline)mFragments.get(position)).getmCardView();
    }
}
