/*
 * Checks that each of the three lists loads the sample feed of 3 rows and that tapping row 1
 * starts DetailsActivity with that item's image, title and text extras. It also checks that
 * DetailsActivity shows the extras it is given. Feeds.tapRow waits for the rows and returns the
 * started intent, and assertDetails compares that intent field by field.
 */
package com.prineno.tst_nw2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.prineno.tst_nw2.Activities.DetailsActivity;
import com.prineno.tst_nw2.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Feeds.launch();
    }

    @Test
    public void mapsShowTheFeedAndOpenDetails() throws Exception {
        // Position 1 is the second of the three rows.
        Intent details = Feeds.tapRow(mActivity, R.id.recycle_view_id, 3, 1);
        assertDetails(details, "https://guide-data.example/images/image.png", "Stone Harbor",
                "A quiet port with narrow streets and a lighthouse.");
    }

    @Test
    public void topicsShowTheFeedThroughTheAdWrapperAndOpenDetails() throws Exception {
        mActivity.findViewById(R.id.button_topics).performClick();
        Intent details = Feeds.tapRow(mActivity, R.id.recycle_view_id_topic, 3, 1);
        assertDetails(details, "https://guide-data.example/images/image.png", "Moving Safely",
                "Keep to cover and watch the open ground.");
    }

    @Test
    public void consumablesShowTheFeedAndOpenDetailsWithCapacity() throws Exception {
        mActivity.findViewById(R.id.button_consumables).performClick();
        Intent details = Feeds.tapRow(mActivity, R.id.recycle_view_id_consumable, 3, 1);
        // For consumables, the text extra is built from the capacity line, a blank line and the
        // consumable_text string; capacity 5 gives "Capacity :5" followed by two newlines.
        assertDetails(details, "https://guide-content.example/images/image.png", "Bandage Roll",
                "Capacity :5\n\n" + mActivity.getString(R.string.consumable_text));
    }

    @Test
    public void detailsShowTheTitleAndText() {
        Intent intent = new Intent(mActivity, DetailsActivity.class)
                .putExtra("image", "https://guide-data.example/images/image.png")
                .putExtra("title", "Green Valley")
                .putExtra("text", "Rolling hills.");
        // Built directly from an intent, so no list or feed is involved; the image extra is loaded
        // but not asserted.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("Green Valley", ((TextView) details.findViewById(R.id.text_view_title_details)).getText().toString());
        assertEquals("Rolling hills.", ((TextView) details.findViewById(R.id.text_view_text_details)).getText().toString());
    }

    private static void assertDetails(Intent details, String image, String title, String text) {
        // Comparing class names works because the intent's component is set explicitly.
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(image, details.getStringExtra("image"));
        assertEquals(title, details.getStringExtra("title"));
        assertEquals(text, details.getStringExtra("text"));
    }
}
