/*
 * Creates one MSaver_FragmentOnline per FactModel item when the adapter is constructed, passing
 * the item, "0" and its image URL. The ViewPager then gets pages from mFragments through getItem
 * and getCount. Card-based callers get the stored base elevation and, by position, the CardView
 * held by that page's fragment.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.MSaver_FragmentOnline;
import com.evrolor.lifehack.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class MSaver_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Index i holds the fragment for input item i. The list's size is the page count.
     */
    public List<Fragment> mFragments;
    private float mBaseElevation;
    private List<FactModel> list = new ArrayList<>();


    public MSaver_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> list) {
        super(fm);
        this.list.clear();
        // Copies the input elements into a fresh list. An empty input gives zero pages, and a null
        // input throws.
        this.list.addAll(list);

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (FactModel item : this.list) {
            // Calls equals on the returned hack type, so a null value throws a
            // NullPointerException.
            if (item.getHackType().equals("0")) {
                mFragments.add(MSaver_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            } else if (item.getHackType().equals("1")) {
                mFragments.add(MSaver_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            } else {
                mFragments.add(MSaver_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            }
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Positions outside 0..getCount()-1 throw from List.get before any cast.
        if (mFragments.get(position) instanceof MSaver_FragmentOnline)
            return ((MSaver_FragmentOnline) mFragments.get(position)).getmCardView();

        else
            return ((MSaver_FragmentOnline) mFragments.get(position)).getmCardView();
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
