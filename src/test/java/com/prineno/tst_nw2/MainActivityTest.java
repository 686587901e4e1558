/*
 * Launches MainActivity on the sample feeds and checks, after each button click, which fragment
 * occupies fragment_container. showFragment commits with commitNow, so the fragment manager
 * reflects the click as soon as performClick returns and no looper idling is needed.
 */
package com.prineno.tst_nw2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.prineno.tst_nw2.Activities.MainActivity;
import com.prineno.tst_nw2.Fragment.AboutFragment;
import com.prineno.tst_nw2.Fragment.ConsumablesFragment;
import com.prineno.tst_nw2.Fragment.MapsFragment;
import com.prineno.tst_nw2.Fragment.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnMapsAndEachButtonShowsItsScreen() throws Exception {
        MainActivity activity = Feeds.launch();
        assertTrue(shown(activity) instanceof MapsFragment);
        // The maps list view exists right after launch because the first fragment is also
        // committed at once.
        assertNotNull(activity.findViewById(R.id.recycle_view_id));

        activity.findViewById(R.id.button_topics).performClick();
        assertTrue(shown(activity) instanceof TopicFragment);
        activity.findViewById(R.id.button_consumables).performClick();
        assertTrue(shown(activity) instanceof ConsumablesFragment);
        activity.findViewById(R.id.button_about).performClick();
        assertTrue(shown(activity) instanceof AboutFragment);
        activity.findViewById(R.id.button_maps).performClick();
        assertTrue(shown(activity) instanceof MapsFragment);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
