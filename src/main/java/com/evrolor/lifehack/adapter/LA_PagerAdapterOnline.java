/*
 * Turns FactModel items into ViewPager pages, one LA_FragmentOnline each, all created when the
 * adapter is constructed. Each page gets the item, the string "0" and the item's own image URL.
 * getItem and getCount read mFragments, and the CardAdapter side reports the base elevation and a
 * page's CardView.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.LA_FragmentOnline;
import com.evrolor.lifehack.model.FactModel;

import java.util.ArrayList;
import java.util.List;

public class LA_PagerAdapterOnline extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Public list whose order matches the input. Its size is the page count.
     */
    public List<Fragment> mFragments;
    private float mBaseElevation;
    private List<FactModel> list = new ArrayList<>();


    public LA_PagerAdapterOnline(FragmentManager fm, float baseElevation, List<FactModel> list) {
        super(fm);
        this.list.clear();
        // Copies the caller's list into a new one. An empty list yields an adapter with zero
        // pages.
        this.list.addAll(list);

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (FactModel item : this.list) {
            // getHackType must not return null, because equals is called on it directly.
            if (item.getHackType().equals("0")) {
                mFragments.add(LA_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            } else if (item.getHackType().equals("1")) {
                mFragments.add(LA_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            } else {
                mFragments.add(LA_FragmentOnline.newInstance(item, "0", item.getImgUrl()));
            }
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Casts the stored fragment and returns its card. An out-of-range position throws from
        // List.get.
        if (mFragments.get(position) instanceof LA_FragmentOnline)
            return ((LA_FragmentOnline) mFragments.get(position)).getmCardView();

        else
            return ((LA_FragmentOnline) mFragments.get(position)).getmCardView();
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
