/*
 * Turns a list of stored rows into a fixed set of card pages for a fragment pager, and exposes
 * their cards to CardAdapter users. Every fragment exists once construction ends, so getItem and
 * getCount only read mFragments, and the page count stays at the size of the list passed in.
 * getCardViewAt reaches through the fragment at a position to its CardView. getBaseElevation
 * returns the value given to the constructor rather than one measured from a card.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Animal_FragmentOffline;
import com.evrolor.lifehack.model.AnimalsDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that builds one Animal_FragmentOffline per AnimalsDB row up front, in list order, each
 * given the same imageUrl.
 */
public class Animal_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    private List<AnimalsDB> list = new ArrayList<>();
    public List<Fragment> mFragments;
    private float mBaseElevation;
    String imageUrl;


    public Animal_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<AnimalsDB> list,String imageUrl) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);
        this.imageUrl=imageUrl;

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // An empty list yields zero pages; a null list fails at addAll before this loop runs.
        for (AnimalsDB factModel : list) {
            mFragments.add(Animal_FragmentOffline.newInstance(factModel,imageUrl));

        }
    }

    @Override
    public Fragment getItem(int position) {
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
        if(mFragments.get(position) instanceof Animal_FragmentOffline) {
            return ((Animal_FragmentOffline) mFragments.get(position)).getmCardView();
        }else {
            return ((Animal_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }
}
