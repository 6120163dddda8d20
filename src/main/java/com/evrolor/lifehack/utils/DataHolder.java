/*
 * Static app-wide values: key strings, two mutable Boolean flags, a method returning a fixed ad
 * unit id string, and request codes for intents.
 */
package com.evrolor.lifehack.utils;

public class DataHolder {

    public static String TOKEN = "token";
    public static String DEVICE_TOKEN="device_token";
    public static String GCM_TOKEN = "gcmToken";
    public static String USERNAME = "username";
    public static String PHONE = "phone";
    public static String USERID = "userId";
    /**
     * These are plain static fields, so they hold their value only while the process lives and go
     * back to false after each restart.
     */
    public static Boolean IS_FIRST_FETCH = false;
    public static Boolean IS_FIRST_LOGIN = false;
    public static final String USER_PERFERENCE = "";
    public static final String FIREBASE_DEVICE_TOKEN_PERFERENCE = "";

    public static final String getTestAdId() {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    //Intents Request code
    public static final int INTENT_CAPTURE_IMAGE = 102;
    /**
     * Kept different from INTENT_CAPTURE_IMAGE, so the result callback can tell which request
     * returned.
     */
    public static final int INTENT_BROWSE_GALLERY = 103;


}
