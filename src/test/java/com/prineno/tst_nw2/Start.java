/*
 * Launches MainActivity on the sample feeds with native graphics, then waits until the maps list
 * has 3 rows and the third row's image has loaded. It then prints each row's title and saves the
 * whole window as a PNG.
 */
package com.prineno.tst_nw2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prineno.tst_nw2.Activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric hosts the app. Starts the feed stand-in, launches
 * MainActivity as a launcher would, prints the rows of the maps list and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Feeds.launch();
        RecyclerView list = activity.findViewById(R.id.recycle_view_id);
        // Waits on the third row's drawable, because loadImage sets it to null until the request
        // delivers a bitmap.
        Feeds.waitFor(() -> list.getChildCount() == 3
                && ((ImageView) list.getChildAt(2).findViewById(R.id.image_view_row)).getDrawable() != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.text_view_title_row)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // ARGB_8888 uses 4 bytes per pixel, and the bitmap matches the decor view's laid-out size;
        // a 320x470 window, for example, takes 601,600 bytes.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }
}
