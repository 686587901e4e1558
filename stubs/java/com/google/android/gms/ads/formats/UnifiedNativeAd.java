package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads SDK's native ad; the stand-in loader never makes one. */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
