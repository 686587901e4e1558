package com.prineno.tst_nw2.Activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prineno.tst_nw2.Fragment.AboutFragment;
import com.prineno.tst_nw2.Fragment.ConsumablesFragment;
import com.prineno.tst_nw2.Fragment.MapsFragment;
import com.prineno.tst_nw2.Fragment.TopicFragment;
import com.prineno.tst_nw2.R;

/**
 * The launcher: opens the maps list, and its buttons switch between the four screens. Opening
 * maps, topics or consumables asks that screen for an interstitial; About asks for its own.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // On recreation the fragment manager restores the shown fragment, so only a fresh start
        // adds the maps list.
        if (savedInstanceState == null) {
            showFragment(new MapsFragment());
        }
    }

    public void initViews() {
        // showInterstitialAds runs after commitNow, so the fragment's view exists when it is
        // called. About gets no such call here.
        findViewById(R.id.button_maps).setOnClickListener(v -> showFragment(new MapsFragment()).showInterstitialAds());
        findViewById(R.id.button_topics).setOnClickListener(v -> showFragment(new TopicFragment()).showInterstitialAds());
        findViewById(R.id.button_consumables).setOnClickListener(v -> showFragment(new ConsumablesFragment()).showInterstitialAds());
        findViewById(R.id.button_about).setOnClickListener(v -> showFragment(new AboutFragment()));
    }

    /** Shows the fragment at once, so that its view exists when this returns. */
    private <T extends Fragment> T showFragment(T fragment) {
        // commitNow, unlike commit, cannot be combined with addToBackStack, so switching screens
        // adds nothing to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        return fragment;
    }
}
