/*
 * Shows a list of topics fetched as JSON over the network, wraps it in an adapter that places
 * native ads, and opens a detail screen for a tapped topic. onCreateView builds the views and a
 * Volley queue. checkConnection then starts the JSON request or, when offline, shows a retry
 * button. Unlike the maps list, ads are not put into the data list: AdmobNativeAdAdapter wraps
 * AdapterTopics, so mDataList holds only Data rows. Pull-to-refresh and retry clear the list and
 * the loader container before calling checkConnection again.
 */
package com.prineno.tst_nw2.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.efaso.admob_advanced_native_recyvlerview.AdmobNativeAdAdapter;
import com.prineno.tst_nw2.Activities.DetailsActivity;
import com.prineno.tst_nw2.Adapters.AdapterTopics;
import com.prineno.tst_nw2.Data.Data;
import com.prineno.tst_nw2.R;
import com.prineno.tst_nw2.Utiles.AdsClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicFragment extends Fragment implements AdapterTopics.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private AdapterTopics mAdapterTopics;
    /**
     * Holds only Data rows, so click positions from AdapterTopics index it directly.
     */
    private ArrayList<Data> mDataList;
    private RequestQueue mRequestQueue;
    private TextView mEmptyStateTextView;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    AdsClass adsClass;
    AllianceLoader allianceLoader;
    private Button retryButton;
    LinearLayout containerLL;
    private View view;
    private final Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.topic_fragment, container, false);
        // The application object is cast to AdsClass, which must be the app's Application class;
        // it provides the native ad unit id used when the wrapper adapter is built.
        adsClass = (AdsClass) getActivity().getApplicationContext();

        initViews();

        // The list must exist before checkConnection, whose offline branch clears it and whose
        // JSON callback fills it.
        mDataList = new ArrayList<>();

        mRequestQueue = Volley.newRequestQueue(getContext());

        checkConnection();

        swipeRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's request queue and its threads, as onCreateView starts a new one.
        mRequestQueue.stop();
    }

    public void initViews() {
        mRecyclerView = view.findViewById(R.id.recycle_view_id_topic);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_topics);
        mEmptyStateTextView = view.findViewById(R.id.empty_view_topic);
        containerLL = view.findViewById(R.id.container_id_topics);
        retryButton = view.findViewById(R.id.button_retry_topics);

    }

    public void swipeRefresh() {
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Removes the old loader views, because checkConnection adds a new loader
                        // to containerLL on every call.
                        containerLL.removeAllViews();
                        mDataList.clear();
                        checkConnection();
                        if (mAdapterTopics != null) {
                            // Notifies at once so the emptied list is drawn during the new
                            // request; the adapter stays null until a response first succeeds.
                            mAdapterTopics.notifyDataSetChanged();
                        }
                        // Stops the swipe spinner immediately, leaving progress to the loader in
                        // containerLL.
                        mySwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Adds a new loader view on every call, so callers clear containerLL first; the delayed hide
     * here is scheduled 15 seconds out.
     */
    public void alienceProgress() {
        allianceLoader = new AllianceLoader(getContext(), 28, 3, true, 6, ContextCompat.getColor(getContext(), R.color.red),
                ContextCompat.getColor(getContext(), R.color.amber), ContextCompat.getColor(getContext(), R.color.green));
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);
        // Hides the loader 15 seconds after the latest load whether or not the data arrived.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                containerLL.setVisibility(View.INVISIBLE);

            }
        }, 15000);
    }

    /**
     * Shows the loader, then branches on the active network. When connected, it starts the JSON
     * request and clears any old message; otherwise it hides the loader, empties the list and
     * offers a retry. Server failures are left to the request's error handler.
     */
    private void checkConnection() {
        containerLL.setVisibility(View.VISIBLE);
        alienceProgress();
        retryButton.setVisibility(View.GONE);
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager and the absence of an active network both count as offline.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;

        if (activeNetwork != null && activeNetwork.isConnected()) {
            ParseJson();
            mEmptyStateTextView.setText(null);
        } else {
            containerLL.setVisibility(View.INVISIBLE);
            mDataList.clear();
            retryButton.setVisibility(View.VISIBLE);
            // Each offline pass replaces the earlier click listener instead of adding another.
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

    private void ParseJson() {
        // Fetches the topic JSON and builds a Data for each object in content_app from the keys
        // title, image and text. Volley runs both callbacks on the main thread, so views are
        // changed directly.
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://guide-data.example/Apps/FreeFire02/JsonFiles/topic_data.json", null, response -> {
            try {
                // A missing array or key throws JSONException before any adapter is set, so parsed
                // rows stay unshown and load_failed is displayed.
                JSONArray jsonArray = response.getJSONArray("content_app");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("title");
                    String imageName = jsonObject.getString("image");
                    String text = jsonObject.getString("text");
                    mDataList.add(new Data(imageName, title, text));
                    // Hides the loader once a row exists; an empty array skips the loop, and only
                    // the delayed Runnable hides it.
                    containerLL.setVisibility(View.INVISIBLE);

                }
                mAdapterTopics = new AdapterTopics(getActivity(), mDataList);
                // The wrapper is built with the native ad unit id, the small layout and an
                // interval of 3, and the RecyclerView shows it. AdapterTopics still receives the
                // click listener.
                AdmobNativeAdAdapter admobNativeAdAdapter =
                        AdmobNativeAdAdapter.Builder.with(adsClass.getNativeAdmobValue(), mAdapterTopics, "small")
                                .adItemIterval(3)
                                .build();

                mRecyclerView.setAdapter(admobNativeAdAdapter);
                mAdapterTopics.setOnItemClickListener(TopicFragment.this);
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
        // The position comes from AdapterTopics, which indexes mDataList, so no cast is needed.
        Data clickedItem = mDataList.get(position);
        detailIntent.putExtra("image", clickedItem.getmImageUrl());
        detailIntent.putExtra("title", clickedItem.getmTitle());
        detailIntent.putExtra("text", clickedItem.getMtext());
        startActivity(detailIntent);

    }

    /**
     * Uses the same source order as the maps list, without any toast. If isKhafayaStatus is true,
     * adsController is used unless click-limited, then showFbInterstitial, then Appodeal; if
     * false, only the last two are tried. When nothing is loaded it does nothing.
     */
    public void showInterstitialAds() {
        if (adsClass.isKhafayaStatus()) {
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded) {

                adsClass.showFbInterstitial();

            } else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded) {
                if (com.appodeal.ads.Appodeal.isLoaded(com.appodeal.ads.Appodeal.INTERSTITIAL)) {
                    com.appodeal.ads.Appodeal.show(getActivity(), com.appodeal.ads.Appodeal.INTERSTITIAL);

                }

            } else {
                adsClass.adsController.showInterstitial(null, 1);

            }
        }
        //sos code
        else {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();

            } else {
                if (com.appodeal.ads.Appodeal.isLoaded(com.appodeal.ads.Appodeal.INTERSTITIAL)) {
                    com.appodeal.ads.Appodeal.show(getActivity(), com.appodeal.ads.Appodeal.INTERSTITIAL);
                }
            }
        }
    }
}
