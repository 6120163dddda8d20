/*
 * Builds card pages for a fragment pager from FactModel records, each page using the image URL of
 * its own record. Every fragment is created in the constructor in list order, so getItem and
 * getCount only read mFragments, and the page count matches the input list's size. getCardViewAt
 * returns the CardView held by the fragment at a position, and getBaseElevation returns the
 * constructor argument.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.cel_FragmentOnline;
import com.evrolor.lifehack.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class Cel_PagerAdapterOnline  extends FragmentStatePagerAdapter implements CardAdapter {

    private List<FactModel> list = new ArrayList<>();
    public List<Fragment> mFragments;
    private float mBaseElevation;

    public Cel_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> list) {
        super(fm);
        this.list.clear();
        this.list.addAll(list);

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (FactModel factModel : list) {
            // Each branch passes "0" as the second argument and the record's image URL, so a hack
            // type of "1" gives the same page as "0". A null hack type throws NullPointerException
            // here.
            if(factModel.getHackType().equals("0")) {
                mFragments.add(cel_FragmentOnline.newInstance(factModel, "0", factModel.getImgUrl()));
            }else if(factModel.getHackType().equals("1")){
                mFragments.add(cel_FragmentOnline.newInstance(factModel, "0", factModel.getImgUrl()));
            }else {
                mFragments.add(cel_FragmentOnline.newInstance(factModel, "0", factModel.getImgUrl()));
            }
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
        if(mFragments.get(position) instanceof cel_FragmentOnline) {
            return ((cel_FragmentOnline) mFragments.get(position)).getmCardView();
        }else {
            return ((cel_FragmentOnline) mFragments.get(position)).getmCardView();
        }
    }
}
