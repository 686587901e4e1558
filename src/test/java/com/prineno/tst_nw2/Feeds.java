package com.prineno.tst_nw2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.prineno.tst_nw2.Activities.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

import org.robolectric.Robolectric;

/** Test helpers: the feed stand-in on the sample data, and waiting for the main looper. */
public final class Feeds {
    /**
     * The path is relative to the working directory, which is the project root.
     */
    public static final File SAMPLES = new File("stubs/feed");

    private Feeds() {
    }

    public static void serveSamples() throws Exception {
        // The server is static. Tests that point it at another folder must call this again
        // afterwards.
        FeedServer.start(SAMPLES);
    }

    /** Serves the sample feeds and launches MainActivity as a launcher would. */
    public static MainActivity launch() throws Exception {
        serveSamples();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper in small steps until the condition holds, for at most 10 s of its clock. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 steps of 50 ms give 10 s of looper time. The real sleep gives network threads time
        // to answer before the looper runs their callbacks.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // On timeout this fails with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the list's rows to show, taps the row at the position and returns what it started. */
    public static Intent tapRow(MainActivity activity, int listId, int rows, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // The child count must match too, because findViewHolderForAdapterPosition returns null
        // for rows not yet laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // This is null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
