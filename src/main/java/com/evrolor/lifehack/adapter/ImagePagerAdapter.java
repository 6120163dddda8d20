/*
 * Pages through a list of image URLs, creating a new ImageFragment for the URL at each position
 * the pager asks for. Before returning a page, it passes any non-null launcher listener to
 * ImageFragment. getItemPosition returns POSITION_NONE, so a data-set change rebuilds pages from
 * the current list.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evrolor.lifehack.fragments.ImageFragment;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so edits to the caller's list show up after the pager redraws.
     */
    ArrayList<String> imageUrls;

    launchIntentForViewPager launcherListener;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls, launchIntentForViewPager launcherListener) {
        super(fm);

        this.imageUrls = imageUrls;
        this.launcherListener = launcherListener;
    }


    @Override
    public Fragment getItem(int i) {
        Fragment fragment = ImageFragment.newInstance(imageUrls.get(i));

        if (launcherListener != null) {
            // This is a static call on ImageFragment, not on the new fragment instance; a null
            // listener skips it and leaves the earlier setting in place.
            ImageFragment.setLauncherListener(launcherListener);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Read live from the list, so a null list throws NullPointerException here.
        return imageUrls.size();
    }

    // Makes the pager recreate its pages whenever the data set changes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
