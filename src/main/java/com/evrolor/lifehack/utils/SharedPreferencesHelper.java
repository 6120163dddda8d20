/*
 * Keeps login state in the "ab_shp" preferences file. putUserLogin and putUserLogout write
 * loginStatus, userId and loginType together, and getUserId returns the stored id only while
 * loginStatus is true.
 */
package com.evrolor.lifehack.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesHelper {
    /**
     * Static, so every instance shares the handle and editor set by the most recently constructed
     * one.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    public static String EMAIL_TYPE = "email";
    public static String GOOGLE_TYPE = "google";
    public static String FACEBOOK_TYPE = "facebook";
    public static String NONE = "none";

    public SharedPreferencesHelper(Context context){
        preferences = context.getSharedPreferences("ab_shp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean("loginStatus",false);
    }
    public void putUserLogout() {
        editor.putBoolean("loginStatus", false);
        editor.putString("userId","");
        editor.putString("loginType","");
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
    }
    public void putUserLogin(String id, String loginType) {
        Log.d("Shardprefs" , "userLogin_id,"+id);
        editor.putBoolean("loginStatus", true);
        editor.putString("userId",id);
        editor.putString("loginType",loginType);
        editor.commit();
    }

    /**
     * Logged out gives -1. Logged in, the stored string is parsed, for example "42" gives 42, and
     * a missing id falls back to "-1". A non-numeric id throws NumberFormatException.
     */
    public long getUserId() {
        if (getLoginStatus()) {
            return Long.parseLong(preferences.getString("userId","-1"));
        } else {
            return -1;
        }
    }


    public void setisValidUser(Boolean isValid) {
        // Passing null throws NullPointerException when the value is unboxed for putBoolean.
        editor.putBoolean("user",isValid).commit();
    }

    public Boolean getisValidUser() {
        return preferences.getBoolean("user",false);
    }



}
