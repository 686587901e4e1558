/*
 * Shows a list of map entries fetched as JSON over the network, mixes native ads into the same
 * list, and opens a detail screen for a tapped entry. onCreateView builds the views and a Volley
 * queue. checkConnection then either starts the JSON request and an ad batch together, or shows a
 * retry button when offline. The two loads finish independently: the JSON callback creates the
 * adapter over mRecyclerViewItems, and when the ad batch completes, insertAdsInMenuItems splices
 * ads into that same list. Pull-to-refresh and retry clear the shared list and the loader
 * container before calling checkConnection again.
 */
package com.prineno.tst_nw2.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prineno.tst_nw2.Activities.DetailsActivity;
import com.prineno.tst_nw2.Adapters.Adapter;
import com.prineno.tst_nw2.Data.Data;
import com.prineno.tst_nw2.R;
import com.prineno.tst_nw2.Utiles.AdsClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsFragment extends Fragment implements Adapter.OnItemClickListener {
    Adapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds Data rows from the JSON response and UnifiedNativeAd objects spliced in between them;
     * both the adapter and onItemClick index into this one list directly.
     */
    private List<Object> mRecyclerViewItems;
    private RequestQueue mRequestQueue;
    private TextView mEmptyStateTextView;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    AllianceLoader allianceLoader;
    LinearLayout containerLL;
    private Button retryButton;
    private View view;
    /**
     * Ads of the current batch stay here after insertion, so that a refresh can destroy them.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;
    /**
     * Upper bound passed to loadAds for one batch; fewer ads end up in the list when some fail.
     */
    public static final int NUMBER_OF_ADS = 3;
    AdsClass adsClass;
    private String nativeId;
    private final Handler mHandler = new Handler();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.maps_fragment, container, false);
        // The application object is cast to AdsClass, so the app must declare AdsClass as its
        // Application class; it supplies the native ad unit id and the interstitial controls.
        adsClass = (AdsClass) getActivity().getApplicationContext();

        nativeId = adsClass.getNativeAdmobValue();


        initViews();

        // The list must exist before checkConnection, because the offline branch clears it and the
        // JSON callback fills it.
        mRecyclerViewItems = new ArrayList<>();

        mRequestQueue = Volley.newRequestQueue(getContext());

        // Starts the first load straight away, without waiting for a pull.
        checkConnection();

        swipeRefreshLayout();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's request queue and its threads, as onCreateView starts a new one.
        mRequestQueue.stop();
    }

    public void initViews() {
        mRecyclerView = view.findViewById(R.id.recycle_view_id);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mEmptyStateTextView = view.findViewById(R.id.empty_view);
        containerLL = view.findViewById(R.id.container_id);
        retryButton = view.findViewById(R.id.button_retry);

    }

    public void swipeRefreshLayout() {
        mySwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // Removes the old loader views first, because checkConnection adds a fresh
                    // loader to containerLL on every call.
                    containerLL.removeAllViews();
                    mRecyclerViewItems.clear();
                    // Destroys and clears the old ads so the next ad batch does not re-insert ads
                    // already shown.
                    for (UnifiedNativeAd ad : mNativeAds) {
                        ad.destroy();
                    }
                    mNativeAds.clear();
                    checkConnection();
                    if (mAdapter != null) {
                        // Notifies right away, so the emptied list is drawn while the new request
                        // is in flight; the adapter is still null if no JSON response has
                        // succeeded yet.
                        mAdapter.notifyDataSetChanged();
                    }
                    // Stops the swipe spinner at once, since the loader in containerLL shows the
                    // progress instead.
                    mySwipeRefreshLayout.setRefreshing(false);
                }
        );
    }

    public void alienceProgress() {
        if (getContext() != null) {
            allianceLoader = new AllianceLoader(getContext(), 28, 3, true, 6, ContextCompat.getColor(getContext(), R.color.red),
                    ContextCompat.getColor(getContext(), R.color.amber), ContextCompat.getColor(getContext(), R.color.green));

        }
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);

        // Hides the loader 10 seconds after the latest load whether or not the data arrived; the
        // response handler may hide it sooner.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                containerLL.setVisibility(View.INVISIBLE);

            }
        }, 10000);

    }

    /**
     * Shows the loader, then branches on the active network. When connected, it fires the JSON
     * request and the ad batch in parallel and clears any old message; otherwise it hides the
     * loader, empties the list and offers a retry. Only a connected network is checked, not
     * whether the server answers; the request's error handler covers that case.
     */
    private void checkConnection() {
        containerLL.setVisibility(View.VISIBLE);
        alienceProgress();
        retryButton.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager and the absence of an active network both lead to the offline
        // branch.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        if (activeNetwork != null && activeNetwork.isConnected()) {
            ParseJson();
            loadNativeAds();
            // The message is cleared before either response returns; a later failure puts
            // load_failed in its place.
            mEmptyStateTextView.setText(null);
        } else {
            containerLL.setVisibility(View.INVISIBLE);
            mRecyclerViewItems.clear();
            retryButton.setVisibility(View.VISIBLE);
            // Each offline pass sets the listener again, which replaces the earlier one rather
            // than adding a second.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    containerLL.removeAllViews();
                    checkConnection();
                    adsClass.onCreate();
                }
            });
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
    }

    /**
     * Fetches the map JSON and builds a Data for each object in its content_app array from the
     * keys mapName, image and description. Volley delivers both callbacks on the main thread, so
     * the views are updated directly.
     */
    private void ParseJson() {
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://guide-data.example/Apps/FreeFire02/JsonFiles/map_data.json", null, response -> {
            try {
                // A missing content_app array or a missing key throws JSONException. Control then
                // jumps to the catch before the adapter is set, so no rows appear even if some
                // were parsed.
                JSONArray mJsonArray = response.getJSONArray("content_app");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject mJsonObject = mJsonArray.getJSONObject(i);
                    String mtitle = mJsonObject.getString("mapName");
                    String mImageUrl = mJsonObject.getString("image");
                    String mText = mJsonObject.getString("description");
                    mRecyclerViewItems.add(new Data(mImageUrl, mtitle, mText));
                    // Hides the loader once a row exists; with an empty array the loop never runs,
                    // and only the delayed Runnable from alienceProgress hides it.
                    containerLL.setVisibility(View.INVISIBLE);
                }
                // Every successful response builds a new adapter over the same list object that
                // insertAdsInMenuItems later edits.
                mAdapter = new Adapter(getActivity(), mRecyclerViewItems);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(MapsFragment.this);
            } catch (JSONException e) {
                e.printStackTrace();
                containerLL.setVisibility(View.INVISIBLE);
                mEmptyStateTextView.setText(R.string.load_failed);
            }
        }, error -> {
            error.printStackTrace();
            containerLL.setVisibility(View.INVISIBLE);
            mEmptyStateTextView.setText(R.string.load_failed);
        });
        mRequestQueue.add(mJsonObjectRequest);
    }

    @Override
    public void onItemClick(int position) {
        Intent detailIntent = new Intent(getContext(), DetailsActivity.class);
        Data clickedItem = (Data) mRecyclerViewItems.get(position);
        detailIntent.putExtra("image", clickedItem.getmImageUrl());
        detailIntent.putExtra("title", clickedItem.getmTitle());
        detailIntent.putExtra("text", clickedItem.getMtext());
        startActivity(detailIntent);

    }

    /**
     * Picks one interstitial source. When isKhafayaStatus is true, adsController.showInterstitial
     * is used unless its click limit is reached; then showFbInterstitial is tried if loaded, and
     * after it an Appodeal interstitial if loaded. When the status is false, the controller is
     * skipped and the same two fallbacks are tried in that order. Each branch shows a toast naming
     * what it did, and when nothing is loaded only the toast appears.
     */
    public void showInterstitialAds() {
        if (adsClass.isKhafayaStatus()) {
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded) {

                adsClass.showFbInterstitial();

                Toast.makeText(getContext(), "interstitial admob is limited so banner fb is ON", Toast.LENGTH_SHORT).show();
            } else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded) {
                if (com.appodeal.ads.Appodeal.isLoaded(com.appodeal.ads.Appodeal.INTERSTITIAL)) {
                    com.appodeal.ads.Appodeal.show(getActivity(), com.appodeal.ads.Appodeal.INTERSTITIAL);

                    Toast.makeText(getContext(), "interstitial admob & fb not working so instead\n" +
                            "show appodeal inters", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "interstitial :no admob no fb no appodeal loaded", Toast.LENGTH_SHORT).show();
                }

            } else {
                adsClass.adsController.showInterstitial(null, 1);

                Toast.makeText(getContext(), "interstitial admob method 5faya worked", Toast.LENGTH_SHORT).show();
            }
        }
        //sos code
        else {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();

                Toast.makeText(getContext(), "sos code on : inters fb is shown ", Toast.LENGTH_SHORT).show();
            } else {
                if (com.appodeal.ads.Appodeal.isLoaded(com.appodeal.ads.Appodeal.INTERSTITIAL)) {
                    com.appodeal.ads.Appodeal.show(getActivity(), com.appodeal.ads.Appodeal.INTERSTITIAL);
                    Toast.makeText(getContext(), "sos code on:inerts admob & fb not working so instead\n" +
                            "show appodeal inters", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "sos code on:no interst admob no fb no appodeal loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Spreads the batch evenly: offset is the row count divided by the ad count, plus one, and ads
     * go in at index 1, 1+offset and so on in the growing list. For example, 10 rows and 3 ads
     * give offset 4, so ads land at 1, 5 and 9, leaving three data rows between consecutive ads.
     */
    private void insertAdsInMenuItems() {
        // Nothing is inserted when every ad in the batch failed.
        if (mNativeAds.size() <= 0) {
            return;
        }
        try {
            // If the JSON rows have not arrived yet, the list is empty, offset is 1 and add(1, ad)
            // throws IndexOutOfBoundsException; the catch only logs it, and the batch is not
            // placed.
            int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
            int index = 1;
            for (UnifiedNativeAd ad : mNativeAds) {
                mRecyclerViewItems.add(index, ad);
                index = index + offset;
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.d("jenos", "insertAdsInMenuItems: Native not replace correct:" + e);

        }
    }

    /**
     * Requests up to NUMBER_OF_ADS native ads in one batch with the unit id from AdsClass. Both
     * the loaded and the failed callbacks check isLoading, so insertion waits until each ad of the
     * batch has either loaded or failed.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), adsClass.getNativeAdmobValue());
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Each ad is kept even before insertion, so a refresh can destroy it.
                        mNativeAds.add(ad);
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }
}
