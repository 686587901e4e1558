package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's interstitial listener. */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);
}
