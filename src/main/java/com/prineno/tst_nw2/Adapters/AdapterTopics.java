package com.prineno.tst_nw2.Adapters;

import android.content.Context;

import com.prineno.tst_nw2.Data.Data;

import java.util.ArrayList;

/**
 * Shows the topics list: one row (image and title) for each Data, as Adapter shows them.
 */
public class AdapterTopics extends Adapter {

    /**
     * This adds nothing to Adapter.OnItemClickListener. Listeners are set through
     * setOnItemClickListener.
     */
    public interface OnItemClickListener extends Adapter.OnItemClickListener {
    }

    /**
     * An ArrayList<Data> holds no ads, so every row reports taps.
     */
    public AdapterTopics(Context context, ArrayList<Data> dataList) {
        super(context, dataList);
    }
}
