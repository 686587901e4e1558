package com.appodeal.ads;

import android.app.Activity;

/** Stand-in for the Appodeal ad SDK: there is no ad network here, so no ad is ever loaded or shown. */
public class Appodeal {
    public static final int INTERSTITIAL = 3;

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }
}
