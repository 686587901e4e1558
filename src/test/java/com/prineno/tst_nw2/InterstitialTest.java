/*
 * Changes the public ad flags on the AdsClass instance and reads the toast shown each time maps is
 * opened, with one toast text per branch of the choice. Each openMaps call replaces the fragment,
 * so the new fragment reads the flags set just before the call.
 */
package com.prineno.tst_nw2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prineno.tst_nw2.Activities.MainActivity;
import com.prineno.tst_nw2.Fragment.AboutFragment;
import com.prineno.tst_nw2.Utiles.AdsClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The interstitial choice, as MapsFragment reports it when the user opens maps. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private MainActivity mActivity;
    private AdsClass mAdsClass;

    @Before
    public void setUp() throws Exception {
        mActivity = Feeds.launch();
        mAdsClass = (AdsClass) mActivity.getApplication();
    }

    @Test
    public void picksAdmobFacebookOrNothing() {
        // With the flags as AdsClass.onCreate loaded them from resources, the first branch's toast
        // is expected.
        assertEquals("interstitial admob method 5faya worked", openMaps());

        mAdsClass.khafayaStatus = false;
        mAdsClass.isFacebookInterstitialLoaded = true;
        assertEquals("sos code on : inters fb is shown ", openMaps());

        mAdsClass.isFacebookInterstitialLoaded = false;
        // With both flags false, neither ad is shown and the toast says so.
        assertEquals("sos code on:no interst admob no fb no appodeal loaded", openMaps());
    }

    @Test
    public void aboutRunsItsOwnChoiceAndBanner() {
        mAdsClass.khafayaStatus = false;
        mAdsClass.isFacebookInterstitialLoaded = true;
        mActivity.findViewById(R.id.button_about).performClick();
        // Only the fragment shown with these flags is checked; its ad calls are not asserted.
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AboutFragment);
    }

    private String openMaps() {
        mActivity.findViewById(R.id.button_maps).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
