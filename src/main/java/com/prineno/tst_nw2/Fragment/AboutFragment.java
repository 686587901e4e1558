/*
 * Builds the about screen. onCreateView inflates the layout, starts a banner in myBanner and tries
 * to show an interstitial. It then keeps the scroll content hidden behind a loading indicator and
 * wait text for 4.5 seconds before revealing it and setting the background. It also fills the
 * version label from the package manager, wires the rate button to the store page and replaces
 * back navigation with starting MainActivity. Ad state lives in the application object, which is
 * cast to AdsClass.
 */
package com.prineno.tst_nw2.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.prineno.tst_nw2.Activities.MainActivity;
import com.prineno.tst_nw2.R;
import com.prineno.tst_nw2.Utiles.AdsClass;

public class AboutFragment extends Fragment {
    RelativeLayout myBanner;
    View loadingIndicator;
    TextView textViewPleaseWaite;
    private View rootView;
    private ScrollView scrollView;
    private RelativeLayout relativeLayoutFull;
    private TextView appVersion;
    private String currentVersion;
    AdsClass adsClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_about, container, false);
        // The cast succeeds only when the application object is an AdsClass instance; otherwise it
        // throws ClassCastException.
        adsClass = (AdsClass) getActivity().getApplicationContext();


        myBanner = rootView.findViewById(R.id.myBanner_id_about);
        adsClass.showBanner(myBanner);
        scrollView = rootView.findViewById(R.id.relativeLayout_id_about);
        loadingIndicator = rootView.findViewById(R.id.loading_indicator_about);
        textViewPleaseWaite = rootView.findViewById(R.id.text_plz_wait_about);
        relativeLayoutFull=rootView. findViewById(R.id.relative_layout_about);
        // The content starts invisible and is shown only by the delayed task below, so the user
        // first sees the indicator and the wait text.
        scrollView.setVisibility(View.INVISIBLE);
        showInterstitialAds();

        // The Handler is bound to the thread running onCreateView, so the lambda runs on that
        // thread's looper after 4500 ms.
        new Handler().postDelayed(() -> {
            textViewPleaseWaite.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            //set the background drawable
            relativeLayoutFull.setBackgroundResource(R.drawable.background2);

        }, 4500);

        appVersion = rootView.findViewById(R.id.text_id_update_version);
        // This must run before setText below, because it is what fills currentVersion; without it
        // the label would get null.
        getPackageInfo();
        appVersion.setText(currentVersion);
        rootView.findViewById(R.id.button_rate_about).setOnClickListener(v -> rateApp());
        backPressButton();

        return rootView;
    } // end onCreateView

    /**
     * Looks up this app's own package with no extra flags and stores its versionName in
     * currentVersion for the version label.
     */
    public void getPackageInfo() {

        PackageInfo pInfo = null;

        try {

            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pInfo.versionName;


    }// end getPackageInfo

    /**
     * Registers an enabled callback bound to the view lifecycle, so it is removed when the view is
     * destroyed. While it is registered, pressing back starts MainActivity instead of the default
     * back action.
     */
    private void backPressButton() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {// default to enabled
            @Override
            public void handleOnBackPressed() {// handle back button's click listener

             startActivity(new Intent(getContext(),MainActivity.class));
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }

    /**
     * Picks one interstitial source. When isKhafayaStatus is true and the click limit applies, it
     * shows the ad behind isFacebookInterstitialLoaded if that is ready, else an Appodeal
     * interstitial if one is loaded. With no limit, the choice goes to
     * adsController.showInterstitial(null, 1). When isKhafayaStatus is false, it tries the same
     * two sources in the same order. If neither is loaded, nothing is shown.
     */
    public void showInterstitialAds() {

        if (adsClass.isKhafayaStatus()) {

            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
            } else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded) {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) Appodeal.show(getActivity(), Appodeal.INTERSTITIAL);
            }

            else {
                adsClass.adsController.showInterstitial(null, 1);
            }

        } else {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
            } else {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) Appodeal.show(getActivity(), Appodeal.INTERSTITIAL);

            }
        }

    }
    /**
     * Sends a VIEW intent for the store details page built from this app's package name, so any
     * app that handles that URL can open it.
     */
    public void rateApp (){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id="+ getActivity().getPackageName())));
    }
}
