/*
 * Shows one native express ad inside a card so it can be placed among other cards. onCreateView
 * inflates the layout, initializes the Mobile Ads SDK and finds the card and ad views.
 * onViewCreated then sends a default ad request, which works only because onCreateView has already
 * found nativeAd.
 */
package com.evrolor.lifehack.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrolor.lifehack.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAdsFragment extends Fragment {

    private View view;
    private CardView mCardView;
    private NativeExpressAdView nativeAd;
    private static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    public static NativeAdsFragment newInstance() {
        return new NativeAdsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.new_native_ads, container, false);
        // The SDK is initialized each time the view is built, before onViewCreated loads the ad.
        MobileAds.initialize(getActivity(), ADMOB_APP_ID);
        mCardView = view.findViewById(R.id.cardView);
        nativeAd = view.findViewById(R.id.mNativeExpressAd);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeAd.loadAd(adRequest);
    }

    /**
     * Returns null until onCreateView has found the card.
     */
    public CardView getCardView(){
        return mCardView;
    }
}
