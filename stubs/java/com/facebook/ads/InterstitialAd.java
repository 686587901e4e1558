package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial: there is no ad network here, so a
 * load never completes and a show shows nothing.
 */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    @Override
    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
