/*
 * Stand-in for Google's ads SDK (an ad service, not rebuilt here): initialisation does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
