/*
 * Feeds a ViewPager from local party records and answers CardAdapter queries for base elevation
 * and per-page CardView. All Party_FragmentOffline pages are created in the constructor. getItem
 * returns the stored instance at an index, and getCount stays the record count.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Party_FragmentOffline;
import com.evrolor.lifehack.fragments.Solutions_FragmentOffline;
import com.evrolor.lifehack.model.PartyDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that builds one Party_FragmentOffline per PartyDB item, in list order. Every page
 * gets the same imageUrl.
 */
public class Party_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Public and index-aligned with the records. getCount and getItem read it without copying.
     */
    public List<Fragment> mFragments;
    String imageUrl;
    private float mBaseElevation;
    private List<PartyDB> list = new ArrayList<>();


    public Party_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<PartyDB> list, String imageUrl) {
        super(fm);
        this.list.clear();
        // Copies the element references, so later edits to the caller's list do not change the
        // pages. Null input throws.
        this.list.addAll(list);
        this.imageUrl = imageUrl;

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (PartyDB item : this.list) {
            // The imageUrl used here is the parameter, which shadows the field assigned just
            // above.
            mFragments.add(Party_FragmentOffline.newInstance(item, imageUrl));
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // The result is the card of the Party_FragmentOffline at position. Positions outside
        // 0..getCount()-1 throw from List.get.
        if (mFragments.get(position) instanceof Solutions_FragmentOffline)
            return ((Party_FragmentOffline) mFragments.get(position)).getmCardView();

        else
            return ((Party_FragmentOffline) mFragments.get(position)).getmCardView();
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
