/*
 * Feeds a ViewPager from a local database list and answers CardAdapter queries for the base
 * elevation and each page's CardView. All fragments are made in the constructor, so getItem builds
 * nothing. It hands back the fragment stored at that index, and the page count is fixed at the
 * list's size.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.LA_FragmentOffline;
import com.evrolor.lifehack.model.LoveAndAttractionDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that builds one LA_FragmentOffline per LoveAndAttractionDB item, in list order.
 * Every page gets the same imageUrl.
 */
public class LA_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Index-aligned with the input list. It is public, and getCount and getItem read it directly.
     */
    public List<Fragment> mFragments;
    String imageUrl;
    private float mBaseElevation;
    private List<LoveAndAttractionDB> list = new ArrayList<>();


    public LA_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<LoveAndAttractionDB> list, String imageUrl) {
        super(fm);
        this.list.clear();
        // Copies the elements, so the caller's list can change afterwards without adding or
        // removing pages. A null list throws.
        this.list.addAll(list);
        this.imageUrl = imageUrl;

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (LoveAndAttractionDB item : this.list) {
            // The loop uses the imageUrl parameter, which shadows the field of the same name. Both
            // hold the same value at this point.
            mFragments.add(LA_FragmentOffline.newInstance(item, imageUrl));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Expects position in 0..getCount()-1. Any other value makes List.get throw.
        if (mFragments.get(position) instanceof LA_FragmentOffline)
            return ((LA_FragmentOffline) mFragments.get(position)).getmCardView();

        else
            return ((LA_FragmentOffline) mFragments.get(position)).getmCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
