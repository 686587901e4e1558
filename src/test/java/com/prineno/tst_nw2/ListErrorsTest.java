/*
 * Runs each scenario once for every row of LISTS, reaching each list through its MainActivity
 * button. Being offline is faked through the shadow ConnectivityManager. Pull to refresh is
 * triggered by calling the SwipeRefreshLayout's private listener through reflection. Broken feeds
 * are written as files into a temporary folder that FeedServer then serves. Because the server
 * keeps serving the last folder it was given, tearDown serves the samples again so later tests see
 * the normal three-item feeds.
 */
package com.prineno.tst_nw2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prineno.tst_nw2.Activities.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error paths that the three lists rest on: no network, pull to refresh, a broken feed. */
@RunWith(RobolectricTestRunner.class)
public class ListErrorsTest {
    // For each list: its button, RecyclerView, empty text, retry button, refresh layout and loader.
    private static final int[][] LISTS = {
            {R.id.button_maps, R.id.recycle_view_id, R.id.empty_view, R.id.button_retry,
                    R.id.swipe_refresh_layout, R.id.container_id},
            {R.id.button_topics, R.id.recycle_view_id_topic, R.id.empty_view_topic, R.id.button_retry_topics,
                    R.id.swipe_refresh_layout_topics, R.id.container_id_topics},
            {R.id.button_consumables, R.id.recycle_view_id_consumable, R.id.empty_view_consumable,
                    R.id.button_retry_consumable, R.id.swipe_refresh_layout_consumable, R.id.container_id_consumable}};

    /**
     * TemporaryFolder gives each test its own empty folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();
    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Feeds.launch();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the sample feeds after the broken-feed test pointed the server elsewhere.
        Feeds.serveSamples();
    }

    @Test
    public void withoutNetworkEachListShowsRetryAndRetryLoads() throws Exception {
        ConnectivityManager connectivityManager = mActivity.getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored after each offline step.
        NetworkInfo connected = connectivityManager.getActiveNetworkInfo();
        for (int[] list : LISTS) {
            // With no active network, opening the list must show the retry button and the
            // no-connection text instead of loading.
            shadowOf(connectivityManager).setActiveNetworkInfo(null);
            mActivity.findViewById(list[0]).performClick();
            View retry = mActivity.findViewById(list[3]);
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals(mActivity.getString(R.string.no_internet_connection),
                    ((TextView) mActivity.findViewById(list[2])).getText().toString());

            shadowOf(connectivityManager).setActiveNetworkInfo(connected);
            // Retry is expected to hide itself and load the feed; each sample feed has 3 items.
            retry.performClick();
            assertEquals(View.GONE, retry.getVisibility());
            RecyclerView recyclerView = mActivity.findViewById(list[1]);
            Feeds.waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 3);
        }
    }

    @Test
    public void pullToRefreshReloadsWithoutDuplicateRows() throws Exception {
        // mListener is the private field name inside SwipeRefreshLayout; if a library update
        // renames it, getDeclaredField throws NoSuchFieldException.
        Field refreshListener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refreshListener.setAccessible(true);
        for (int[] list : LISTS) {
            mActivity.findViewById(list[0]).performClick();
            RecyclerView recyclerView = mActivity.findViewById(list[1]);
            Feeds.waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 3);

            ((SwipeRefreshLayout.OnRefreshListener) refreshListener.get(mActivity.findViewById(list[4]))).onRefresh();
            // The adapter must be emptied at once and then refilled to 3 rows, not 6, which would
            // mean the new rows were appended to the old ones.
            assertEquals(0, recyclerView.getAdapter().getItemCount());
            Feeds.waitFor(() -> recyclerView.getAdapter().getItemCount() > 0);
            assertEquals(3, recyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void aFeedItemMissingAKeyStopsTheParseAndShowsNoList() throws Exception {
        // The two open keys are filled with each feed's own key names; for maps this gives mapName
        // and description.
        String item = "{\"%s\": \"One\", \"image\": \"https://guide-data.example/images/image.png\", \"%s\": \"1\"}";
        // The second item carries only the name key, so its parse fails on the missing key.
        write("map_data.json", String.format(item, "mapName", "description"), "{\"mapName\": \"Two\"}");
        write("topic_data.json", String.format(item, "title", "text"), "{\"title\": \"Two\"}");
        write("consumable_data.json", String.format(item, "consumbaleName", "consumbaleCapacite"),
                "{\"consumbaleName\": \"Two\"}");
        // From here until tearDown, the server returns these files instead of the samples.
        FeedServer.start(mFolder.getRoot());
        for (int[] list : LISTS) {
            mActivity.findViewById(list[0]).performClick();
            View loader = mActivity.findViewById(list[5]);
            // The first item's parse hides the loader; the second one's missing key ends the parse.
            Feeds.waitFor(() -> loader.getVisibility() == View.INVISIBLE);
            // No adapter is ever set, because the parse error happens before the list is built.
            assertNull(((RecyclerView) mActivity.findViewById(list[1])).getAdapter());
        }
    }

    private void write(String name, String first, String second) throws Exception {
        // Wraps both items in a content_app array, giving {"content_app": [first, second]}.
        Files.writeString(new File(mFolder.getRoot(), name).toPath(), "{\"content_app\": [" + first + ", " + second + "]}");
    }
}
