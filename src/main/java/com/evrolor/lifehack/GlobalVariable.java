/*
 * Runs first when the process starts. onCreate stores the application context in a static field
 * and loads four typefaces from assets into Fonts, so any class can reach them later without
 * holding a Context of its own. The database provider is built on its first request and then kept
 * for the life of the application object.
 */
package com.evrolor.lifehack;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.evrolor.lifehack.custum_classes.Networkavailable;
import com.evrolor.lifehack.utils.DatabaseProvider;

/**
 * The application: holds the app context, the one database provider and the typefaces the Font
 * views use.
 */
public class GlobalVariable extends Application {
    /**
     * Static, so getContext and isNetworkAvailable work without an instance; it stays null until
     * onCreate has run.
     */
    private static Context context;
    private DatabaseProvider dbProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fonts.FONT_ICON = Typeface.createFromAsset(getAssets(), "fonts/icon.ttf");
        Fonts.FONT_LIGHT = Typeface.createFromAsset(getAssets(), "fonts/light.ttf");
        Fonts.FONT_REGULAR = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");
        Fonts.FONT_BOLD = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isNetworkAvailable() {
        return Networkavailable.isNetworkAvailable(context);
    }

    /**
     * Creates the provider on the first call and returns that same instance on every later call.
     */
    public DatabaseProvider getDBProvider() {
        if (dbProvider == null) {
            dbProvider = new DatabaseProvider(this);
        }
        return dbProvider;
    }

    /**
     * Each field is filled once in onCreate and stays null before then.
     */
    public static class Fonts {
        public static Typeface FONT_ICON;
        public static Typeface FONT_LIGHT;
        public static Typeface FONT_REGULAR;
        public static Typeface FONT_BOLD;
    }
}
