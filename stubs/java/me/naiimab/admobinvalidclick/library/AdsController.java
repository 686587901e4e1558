package me.naiimab.admobinvalidclick.library;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AdMob invalid-click limiter: there is no ad network here, so no ad is shown and
 * none is ever clicked, and the interstitial click limit is never reached.
 */
public class AdsController {

    public AdsController(Context context, String bannerId, String interstitialId) {
    }

    public boolean isInterstitialClickLimited() {
        return false;
    }

    public void showInterstitial(View view, int clicksToShow) {
    }

    public void showBanner(RelativeLayout layout) {
    }
}
