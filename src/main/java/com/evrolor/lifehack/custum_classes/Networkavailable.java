/*
 * Reports whether the device has an active network that is connected, and returns false when the
 * system reports no active network at all.
 */
package com.evrolor.lifehack.custum_classes;

import android.content.Context;
import android.net.ConnectivityManager;

public class Networkavailable {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
