/*
 * Binds each DataConsumable into Adapter's shared ViewHolder: the image and name go through bind,
 * then the capacity line is made visible and filled for every row. Taps reach the listener by
 * adapter position with no type check, since the list holds a single type.
 */
package com.prineno.tst_nw2.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prineno.tst_nw2.Data.DataConsumable;

import java.util.ArrayList;

/**
 * Shows the consumables list: one row (image, name and capacity) for each DataConsumable.
 */
public class AdapterConsumable extends RecyclerView.Adapter<Adapter.ViewHolder> {
    private ArrayList<DataConsumable> mDataList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemclick(int position);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public AdapterConsumable(Context context, ArrayList<DataConsumable> dataList) {
        mDataList = dataList;
    }

    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Adapter.ViewHolder(parent, position -> {
            // With no listener set, taps are ignored.
            if (mListener != null) {
                mListener.onItemclick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
        DataConsumable currentItem = mDataList.get(position);
        holder.bind(currentItem.getmImage(), currentItem.getmConsumableName());
        holder.mTextViewCapacity.setVisibility(View.VISIBLE);
        // For example, a capacity of 5 shows as "Capacity :5".
        holder.mTextViewCapacity.setText("Capacity :" + currentItem.getmCapacite());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
