/*
 * Stand-in for Google's ads SDK (an ad service, not rebuilt here): the ad callbacks, none of
 * which is ever called, since no ad loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
