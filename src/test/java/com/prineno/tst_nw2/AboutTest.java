/*
 * Drives AboutFragment through MainActivity's About button on a Robolectric main looper whose
 * clock moves only when the test idles it. The first test checks that the loading overlay is still
 * up at 4.4 s and gone by 4.6 s. The second test checks the rate button's store intent and that
 * back starts MainActivity.
 */
package com.prineno.tst_nw2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prineno.tst_nw2.Activities.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Feeds.launch();
        mActivity.findViewById(R.id.button_about).performClick();
    }

    @Test
    public void showsTheVersionAfterTheWait() {
        View content = mActivity.findViewById(R.id.relativeLayout_id_about);
        View overlay = mActivity.findViewById(R.id.loading_indicator_about);
        // At 4400 ms the content is expected to be still hidden; the next 200 ms must cross the
        // point where the fragment reveals it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.text_plz_wait_about).getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("1.0", ((TextView) mActivity.findViewById(R.id.text_id_update_version)).getText().toString());
    }

    @Test
    public void rateOpensTheStorePageAndBackOpensTheMainScreen() {
        mActivity.findViewById(R.id.button_rate_about).performClick();
        Intent rate = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("details?id=com.prineno.tst_nw2"));

        mActivity.getOnBackPressedDispatcher().onBackPressed();
        // Back is expected to start MainActivity as a new activity. getNextStartedActivity returns
        // started intents in order, and the rate intent was already taken above.
        assertEquals(MainActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
