package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads SDK's AdLoader: there is no ad network here, so every ad asked
 * for is reported as failed with no fill, and the loader has stopped loading by the last report.
 */
public class AdLoader {
    private final AdListener mAdListener;
    private int mPending;

    private AdLoader(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoading() {
        return mPending > 0;
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        mPending = maxNumberOfAds;
        // Each failure is reported at once inside this call, whereas the Google SDK reports
        // asynchronously.
        while (mPending > 0) {
            mPending--;
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    }

    public static class Builder {
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdListener);
        }
    }
}
