/*
 * Converts stored BrainyDB rows into a fixed set of card pages for a fragment pager, and lets
 * CardAdapter users reach each page's card. Because construction creates every fragment, getItem
 * and getCount only read mFragments, and the page count never changes after that. getCardViewAt
 * goes through the fragment at a position to its CardView. getBaseElevation returns the value
 * passed to the constructor rather than one read from a card.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Brainy_FragmentOffline;
import com.evrolor.lifehack.model.BrainyDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that builds one Brainy_FragmentOffline per BrainyDB row up front, in list order, each
 * given the same imageUrl.
 */
public class Brainy_PagerAdapterOffline  extends FragmentStatePagerAdapter implements CardAdapter {

    private List<BrainyDB> list = new ArrayList<>();
    public List<Fragment> mFragments;
    private float mBaseElevation;
    String imageUrl;


    public Brainy_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<BrainyDB> list,String imageUrl) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);
        this.imageUrl=imageUrl;
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // An empty list gives a pager with no pages, and a null list fails at addAll before any
        // fragment is built.
        for (BrainyDB factModel : list) {
            mFragments.add(Brainy_FragmentOffline.newInstance(factModel,imageUrl));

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
        if(mFragments.get(position) instanceof Brainy_FragmentOffline) {
            return ((Brainy_FragmentOffline) mFragments.get(position)).getmCardView();
        }else {
            return ((Brainy_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }
}
