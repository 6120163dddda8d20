/*
 * Builds one Solutions_FragmentOnline page for each FactModel when constructed, giving each
 * fragment that item's image URL, and serves the pages to a ViewPager through
 * FragmentStatePagerAdapter. mFragments is filled once, and getItem, getCount and getCardViewAt
 * index into it, so page positions match the order of the input list.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Solutions_FragmentOnline;
import com.evrolor.lifehack.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class Solutions_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter
{
    public List<Fragment> mFragments;
    private List<FactModel> list = new ArrayList<>();
    private float mBaseElevation;

    public Solutions_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> l)
    {
        super(fm);
        list.clear();
        // Copies the caller's list. A null argument throws NullPointerException, and an empty list
        // produces zero pages.
        list.addAll(l);

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (FactModel item : list)
        {

            // A null hack type makes equals throw NullPointerException during construction, so
            // every item needs a value.
            if(item.getHackType().equals("0"))
            {
                mFragments.add(Solutions_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            }
            else if(item.getHackType().equals("1"))
            {
                mFragments.add(Solutions_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            }
            else
            {
                mFragments.add(Solutions_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            }
        }
    }

    @Override
    public Fragment getItem(int i)
    {
        // Returns the fragment built for this position rather than a new one.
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
        // Returns the card view of the fragment at this position. An index outside the list throws
        // IndexOutOfBoundsException.
        if (mFragments.get(position) instanceof Solutions_FragmentOnline)
            return ((Solutions_FragmentOnline)mFragments.get(position)).getmCardView();
        else
            return ((Solutions_FragmentOnline)mFragments.get(position)).getmCardView();
    }
}
