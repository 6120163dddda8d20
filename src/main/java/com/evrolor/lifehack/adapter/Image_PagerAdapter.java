/*
 * Turns a list of PictureModel items into Image_Fragment pages, one per item in list order, each
 * created from its item alone. The constructor builds every page into mFragments, and getItem and
 * getCount read only that list. Card code reads each page's CardView and the stored base elevation
 * through CardAdapter.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.evrolor.lifehack.fragments.Image_Fragment;
import com.evrolor.lifehack.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

public class Image_PagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {
    /**
     * Private copy of the caller's items; later changes to the caller's list do not change the
     * pages.
     */
    private List<PictureModel> list = new ArrayList<>();

    public List<Fragment> mFragments;
    private float mBaseElevation;





    public Image_PagerAdapter(FragmentManager fm, float baseElevation, List<PictureModel> list) {
        super(fm);

        this.list.clear();
        this.list.addAll(list);

        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        // Position i shows item i; an empty list gives a pager with no pages.
        for (PictureModel item : this.list) {
            mFragments.add(Image_Fragment.newInstance(item));
        }
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; a position outside 0 to count minus 1 throws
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
        if (mFragments.get(position) instanceof Image_Fragment) {
            // The constructor adds only Image_Fragment pages, so the cast fits and the card comes
            // from getmCardView.
            return ((Image_Fragment) mFragments.get(position)).getmCardView();
        } else {
            return ((Image_Fragment) mFragments.get(position)).getmCardView();
        }
    }
}
