/*
 * Turns FavouritesDB rows into a fixed set of card pages for a fragment pager. The constructor
 * creates all fragments in list order from the rows alone, with no image URL, so getItem and
 * getCount only read mFragments. getCardViewAt returns the CardView held by the fragment at a
 * position, and getBaseElevation returns the constructor argument.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.FavFragment;
import com.evrolor.lifehack.model.FavouritesDB;

import java.util.ArrayList;
import java.util.List;

public class FavPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<FavouritesDB> list = new ArrayList<>();
    public List<Fragment> mFragments;
    private float mBaseElevation;

    public FavPagerAdapter(FragmentManager fm, float baseElevation, List<FavouritesDB> list) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // An empty list gives no pages. Later changes to the caller's list leave the pages as they
        // are, since they are built only here.
        for (FavouritesDB factModel : list) {
            mFragments.add(FavFragment.newInstance(factModel));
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
        if(mFragments.get(position) instanceof FavFragment) {
            return ((FavFragment) mFragments.get(position)).getmCardView();
        }else {
            return ((FavFragment) mFragments.get(position)).getmCardView();
        }
    }
}
