/*
 * Pages through a list of image URLs, creating a new ImageGalleryFragment for a URL each time the
 * pager asks for that position. The page count follows the list size on every call, and
 * getItemPosition returns POSITION_NONE, so a data-set change rebuilds the pages from the current
 * list.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evrolor.lifehack.fragments.ImageGalleryFragment;

import java.util.ArrayList;

public class ImageGalleryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * pager redraws.
     */
    ArrayList<String> imageUrls;

    public ImageGalleryPagerAdapter(FragmentManager fragmentManager, ArrayList<String> imageUrls) {

        super(fragmentManager);

        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {

        // No fragment is cached here; each call builds a page from the URL at position, and a bad
        // position throws IndexOutOfBoundsException.
        return ImageGalleryFragment.newInstance(imageUrls.get(position));
    }

    @Override
    public int getCount() {

        return imageUrls.size();
    }

    // Makes the pager recreate its pages whenever the data set changes.
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }
}
