/*
 * Shows one full-size image loaded from a URL with Glide and reports taps to a listener shared by
 * every instance. newInstance stores the URL under "image", onCreate reads it back, onCreateView
 * sets up the tap handler, and onActivityCreated starts the load once the image view exists.
 */
package com.evrolor.lifehack.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrolor.lifehack.R;
import com.evrolor.lifehack.adapter.launchIntentForViewPager;

public class ImageFragment extends Fragment {

    String imageUrl;
    ImageView imageView;

    /**
     * This field is static, so the listener set through setLauncherListener applies to every
     * instance, including ones created later. While it is null, taps do nothing.
     */
    static launchIntentForViewPager launcherListener;
    public static ImageFragment newInstance(String image) {
        ImageFragment f = new ImageFragment();
        Bundle b = new Bundle();
        b.putString("image", image);
        f.setArguments(b);
        return f;
    }

    public static void setLauncherListener(launchIntentForViewPager launcherListener) {
        ImageFragment.launcherListener = launcherListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; a fragment built without them throws here because
        // getArguments returns null.
        imageUrl = getArguments().getString("image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.image_fragment_layout, null);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(launcherListener!=null)
                    launcherListener.launchIntent();
            }
        });
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide.with(getActivity()).load(imageUrl).crossFade().into(imageView);
    }
}
