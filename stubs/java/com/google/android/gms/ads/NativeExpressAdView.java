/*
 * Stand-in for Google's ads SDK (an ad service, not rebuilt here): an empty native ad view that
 * never loads an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        // Ad size and unit XML attributes go unread here.
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
