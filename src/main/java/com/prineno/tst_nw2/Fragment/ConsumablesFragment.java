/*
 * Loads the consumables list from a remote JSON file and shows it in a RecyclerView. onCreateView
 * wires the views, creates mDataList and a Volley queue, then calls checkConnection.
 * checkConnection shows an AllianceLoader in containerLL and either starts ParseJson or shows a
 * retry button and an offline message. The response appends entries to mDataList and installs a
 * new AdapterConsumable over that same list, which is why onItemclick can index the list by
 * adapter position. Swipe-to-refresh and retry both clear the loader views and run checkConnection
 * again.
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
import com.appodeal.ads.Appodeal;
import com.prineno.tst_nw2.Activities.DetailsActivity;
import com.prineno.tst_nw2.Adapters.AdapterConsumable;
import com.prineno.tst_nw2.Data.DataConsumable;
import com.prineno.tst_nw2.R;
import com.prineno.tst_nw2.Utiles.AdsClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumablesFragment extends Fragment implements AdapterConsumable.OnItemClickListener{

    AllianceLoader allianceLoader;
    private View view;
    private RecyclerView mRecyclerView;
    private AdapterConsumable mAdapterConsumable;
    private ArrayList<DataConsumable> mDataList;
    private RequestQueue mRequestQueue;
    private TextView mEmptyStateTextView;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    LinearLayout containerLL;
    private Button retryButton;
    AdsClass adsClass;
    private final Handler mHandler = new Handler();


    public ConsumablesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view= inflater.inflate(R.layout.consumable_activity, container, false);
        adsClass = (AdsClass) getActivity().getApplicationContext();

        // Views must be looked up before checkConnection, which uses containerLL, retryButton and
        // mEmptyStateTextView.
        initViews();
        mDataList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(getContext());
        // This runs after mDataList and mRequestQueue exist, because ParseJson adds to both.
        checkConnection();
        swipeRefresh();
        return view;
    }// end onCreateView

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's request queue and its threads, as onCreateView starts a new one.
        mRequestQueue.stop();
    }

    public void initViews(){
        mRecyclerView = view.findViewById(R.id.recycle_view_id_consumable);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //swipe refresh
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_consumable);
        mEmptyStateTextView = view.findViewById(R.id.empty_view_consumable);
        containerLL = view.findViewById(R.id.container_id_consumable);
        retryButton = view.findViewById(R.id.button_retry_consumable);

    }// end initViews

    public void swipeRefresh(){
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Removes the previous loader first, because alienceProgress adds a new
                        // loader view on every call.
                        containerLL.removeAllViews();
                        // The rows are cleared and the adapter notified before the asynchronous
                        // response arrives. The list therefore shows empty until ParseJson
                        // installs a fresh adapter.
                        mDataList.clear();
                        checkConnection();
                        if (mAdapterConsumable != null) {
                            mAdapterConsumable.notifyDataSetChanged();
                        }
                        // Stops the swipe spinner right away; from here on, progress is shown only
                        // by the AllianceLoader.
                        mySwipeRefreshLayout.setRefreshing(false);

                    }
                });
    }

    public void alienceProgress(){
        allianceLoader = new AllianceLoader(getContext(), 28, 3,true,6,
                ContextCompat.getColor(getContext(), R.color.red),
                ContextCompat.getColor(getContext(), R.color.amber),
                ContextCompat.getColor(getContext(), R.color.green)
        );
        allianceLoader.setAnimDuration(500);
        // Each call stacks another loader view in containerLL. Reload paths call removeAllViews
        // beforehand so that only one loader is visible.
        containerLL.addView(allianceLoader);

        // hide the loader 15 seconds after the latest load
        mHandler.removeCallbacksAndMessages(null);
        // The timer only hides containerLL; checkConnection makes it visible again on the next
        // load.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                containerLL.setVisibility(View.INVISIBLE);
            }
        }, 15000);
    }

    /**
     * Shows the loader and hides retry on every attempt. Connectivity comes from the active
     * network: if cm is null or no connected network exists, the offline branch runs.
     */
    private void checkConnection() {

        containerLL.setVisibility(View.VISIBLE);
        alienceProgress();
        retryButton.setVisibility(View.GONE);

        ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        if (activeNetwork != null && activeNetwork.isConnected()) {

            ParseJson();
            // Clears any earlier offline or failure message while the request is in flight.
            mEmptyStateTextView.setText(null);

        } else {

            containerLL.setVisibility(View.INVISIBLE);
            mDataList.clear();
            retryButton.setVisibility(View.VISIBLE);
            // Each time the offline branch runs, a new listener replaces the old one. Retry
            // removes the loader views, reruns this check and calls adsClass.onCreate() directly.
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


    }// end checkConnection


    /**
     * Queues a GET with no request body. Volley delivers both the response and the error callback
     * on the main thread, so they can touch views directly.
     */
    private void ParseJson() {

        JsonObjectRequest mJsonRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://guide-content.example/Apps/FreeFire02/JsonFiles/consumable_data.json",
                null,
                response -> {
                    try {
                        // Reads the content_app array. Each entry needs the keys consumbaleName,
                        // image and consumbaleCapacite spelled exactly as here, and getString
                        // throws JSONException if one is missing.
                        JSONArray jsonArray = response.getJSONArray("content_app");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String nameConsumable = jsonObject.getString("consumbaleName");
                            String imageUrl = jsonObject.getString("image");
                            String capaciteConsumable = jsonObject.getString("consumbaleCapacite");

                            mDataList.add(new DataConsumable(imageUrl, nameConsumable, capaciteConsumable ));
                            // The loader is hidden inside the loop, so an empty array never runs
                            // this line. In that case the loader stays up until the 15 second
                            // timer hides it.
                            containerLL.setVisibility(View.INVISIBLE);

                        }

                        // Each successful response builds a new adapter over the shared mDataList,
                        // with this fragment as its click listener.
                        mAdapterConsumable = new AdapterConsumable(getActivity(), mDataList);
                        mRecyclerView.setAdapter(mAdapterConsumable);
                        mAdapterConsumable.setOnClickListener(this);

                    } catch (JSONException e) {
                        // Example: if the third entry lacks image, the first two stay in mDataList
                        // but this response installs no adapter, and load_failed is shown.
                        e.printStackTrace();
                        containerLL.setVisibility(View.INVISIBLE);
                        mEmptyStateTextView.setText(R.string.load_failed);
                    }
                },
                error -> {
                    // Network or HTTP errors end the same way as a parse failure: the loader is
                    // hidden and load_failed is shown.
                    error.printStackTrace();
                    containerLL.setVisibility(View.INVISIBLE);
                    mEmptyStateTextView.setText(R.string.load_failed);
                }
        );

        mRequestQueue.add(mJsonRequest);

    }// end parse

    /**
     * Uses the same source choice as AboutFragment. With isKhafayaStatus true and the click limit
     * on, it shows the isFacebookInterstitialLoaded ad, else a loaded Appodeal ad. With no limit,
     * adsController decides. With isKhafayaStatus false, it shows the first of those two that is
     * loaded.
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
     * position must index mDataList, the list the adapter was built on. For a capacity of 3, the
     * text extra becomes "Capacity :3", then a blank line, then the consumable_text string.
     */
    @Override
    public void onItemclick(int position) {
        Intent consumableDetailIntent = new Intent(getContext(), DetailsActivity.class);
        DataConsumable currentDetails = mDataList.get(position);
        consumableDetailIntent.putExtra("image", currentDetails.getmImage());
        consumableDetailIntent.putExtra("title", currentDetails.getmConsumableName());
        consumableDetailIntent.putExtra("text", "Capacity :" + currentDetails.getmCapacite() + "\n\n" +
                getString(R.string.consumable_text));
        startActivity(consumableDetailIntent);
    }

}// end class ConsumablesFragment
