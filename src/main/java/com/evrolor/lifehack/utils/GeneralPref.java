/*
 * Stores and reads one boolean under the key "login" in the "login" preferences file, using the
 * Context from GlobalVariable.
 */
package com.evrolor.lifehack.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrolor.lifehack.GlobalVariable;

public class GeneralPref {

    public static void setFirstLogin(boolean firstLogin) {
        Context context = GlobalVariable.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("login",firstLogin);
        // apply updates the in-memory value at once and writes to disk in the background, so
        // getFirstLogin sees the new value immediately.
        editor.apply();
    }

    public static boolean getFirstLogin() {
        Context context = GlobalVariable.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Returns false when the key has never been written.
        return sharedPreferences.getBoolean("login",false);

    }
}
