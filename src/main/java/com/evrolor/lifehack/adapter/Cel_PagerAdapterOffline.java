/*
 * Converts stored CelebrityDB rows into a fixed set of card pages for a fragment pager, and lets
 * CardAdapter users reach each card. Construction creates every fragment, so getItem and getCount
 * only read mFragments, and the page count stays at the size of the input list. getCardViewAt
 * reaches through the fragment at a position to its CardView. getBaseElevation hands back the
 * constructor's value rather than one measured from a card.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.cel_FragmentOffline;
import com.evrolor.lifehack.model.CelebrityDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that builds one cel_FragmentOffline per CelebrityDB row up front, in list order, each
 * given the same imageUrl.
 */
public class Cel_PagerAdapterOffline extends FragmentStatePagerAdapter implements CardAdapter {

    private List<CelebrityDB> list = new ArrayList<>();
    public List<Fragment> mFragments;
    private float mBaseElevation;
    String imageUrl;


    public Cel_PagerAdapterOffline(FragmentManager fm, float baseElevation, List<CelebrityDB> list,String imageUrl) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);
        this.imageUrl=imageUrl;
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // An empty list yields a pager with no pages, and a null list fails at addAll before this
        // loop.
        for (CelebrityDB factModel : list) {
            mFragments.add(cel_FragmentOffline.newInstance(factModel,imageUrl));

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
        if(mFragments.get(position) instanceof cel_FragmentOffline) {
            return ((cel_FragmentOffline) mFragments.get(position)).getmCardView();
        }else {
            return ((cel_FragmentOffline) mFragments.get(position)).getmCardView();
        }
    }
}
