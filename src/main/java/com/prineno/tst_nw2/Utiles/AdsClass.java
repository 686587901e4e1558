package com.prineno.tst_nw2.Utiles;

import android.app.Application;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.InterstitialAd;
import com.prineno.tst_nw2.R;

import me.naiimab.admobinvalidclick.library.AdsController;

/**
 * Application class named in the manifest: sets up the ads that every screen reads, and holds the
 * queue that images load on. The screens call onCreate again on retry, which sets the ads up again.
 */
public class AdsClass extends Application {
    /**
     * The flags are public so tests can set khafayaStatus and isFacebookInterstitialLoaded
     * directly.
     */
    public AdsController adsController;
    public boolean isFacebookInterstitialLoaded;
    public boolean khafayaStatus;
    private String mNativeAdmobValue;
    private InterstitialAd mFacebookInterstitialAd;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        // Each call replaces the controller and the Facebook interstitial and loads them again.
        // The image queue is kept.
        super.onCreate();
        khafayaStatus = getResources().getBoolean(R.bool.khafaya_status);
        mNativeAdmobValue = getString(R.string.admob_native_id);
        adsController = new AdsController(this, getString(R.string.admob_banner_id),
                getString(R.string.admob_interstitial_id));
        mFacebookInterstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_id));
        // This is the only place the flag is set, and nothing in this class sets it back to false.
        mFacebookInterstitialAd.setAdListener(ad -> isFacebookInterstitialLoaded = true);
        mFacebookInterstitialAd.loadAd();
    }

    public boolean isKhafayaStatus() {
        return khafayaStatus;
    }

    public String getNativeAdmobValue() {
        return mNativeAdmobValue;
    }

    /** The one queue that the list rows and the details screen load their images on. */
    public RequestQueue getRequestQueue() {
        // The queue is made once, on first use, and lasts as long as the application.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }

    public void showBanner(RelativeLayout layout) {
        adsController.showBanner(layout);
    }

    public void showFbInterstitial() {
        // This does not check isFacebookInterstitialLoaded itself.
        mFacebookInterstitialAd.show();
    }
}
