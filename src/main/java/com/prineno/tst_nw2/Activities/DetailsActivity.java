/*
 * Fills the details layout from the launching intent: the title and text go straight into their
 * views, and the image URL goes to Adapter.loadImage, which fetches it on the application's
 * request queue and shows nothing until it arrives.
 */
package com.prineno.tst_nw2.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.prineno.tst_nw2.Adapters.Adapter;
import com.prineno.tst_nw2.R;

/**
 * Shows the row that a list opened: the extras "image" (a URL), "title" and "text".
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ((TextView) findViewById(R.id.text_view_title_details)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.text_view_text_details)).setText(getIntent().getStringExtra("text"));
        Adapter.loadImage(findViewById(R.id.image_view_details), getIntent().getStringExtra("image"));
    }
}
