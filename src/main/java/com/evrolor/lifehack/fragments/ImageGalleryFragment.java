/*
 * Builds gallery pages through newInstance, which stores the URL in the argument bundle under
 * "image", so the URL survives fragment recreation.
 */
package com.evrolor.lifehack.fragments;

import android.os.Bundle;

/**
 * One page of the image gallery: shows the image at the given URL, as ImageFragment does.
 */
public class ImageGalleryFragment extends ImageFragment {

    public static ImageGalleryFragment newInstance(String imageUrl) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }
}
