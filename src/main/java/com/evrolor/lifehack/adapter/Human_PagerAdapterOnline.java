/*
 * Turns a list of FactModel items into Human_FragmentOnline pages, one per item in list order,
 * each created with its item, the string "0" and the item's image URL. The constructor builds all
 * pages into mFragments, and getItem and getCount read only that list. Card code reads each page's
 * CardView and the stored base elevation through CardAdapter.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Human_FragmentOnline;
import com.evrolor.lifehack.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class Human_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {


    /**
     * Private copy, so the pages keep matching the items as they were passed in.
     */
    private List<FactModel> list = new ArrayList<>();

    public List<Fragment> mFragments;
    private float mBaseElevation;


    public Human_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> list) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);
        mFragments = new ArrayList<>();

        mBaseElevation = baseElevation;

        // getHackType() is read on every item, so one item with a null hack type throws
        // NullPointerException and no adapter results.
        for (FactModel item : this.list) {
            if(item.getHackType().equals("0")) {
                mFragments.add(Human_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            } else if(item.getHackType().equals("1")) {
                mFragments.add(Human_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            } else {
                mFragments.add(Human_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt page; an index of count or more, or below zero, throws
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
        if (mFragments.get(position) instanceof Human_FragmentOnline) {
            // Returns the CardView that the Human_FragmentOnline page exposes through
            // getmCardView.
            return ((Human_FragmentOnline) mFragments.get(position)).getmCardView();
        } else {
            return ((Human_FragmentOnline) mFragments.get(position)).getmCardView();
        }
    }
}
