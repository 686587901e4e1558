package com.prineno.tst_nw2.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.prineno.tst_nw2.Data.DataConsumable;
import com.prineno.tst_nw2.Utiles.AdsClass;

import java.util.ArrayList;

/**
 * Shows the consumables list: one row (image, name and capacity) for each DataConsumable.
 */
public class AdapterConsumable extends RecyclerView.Adapter<Adapter.ViewHolder> {
    private ArrayList<DataConsumable> mDataList;
    private RequestQueue mRequestQueue;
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
        // Taken with the first row from the list's own context, as a list of a fragment that is
        // already gone gets no context.
        if (mRequestQueue == null) {
            mRequestQueue = ((AdsClass) parent.getContext().getApplicationContext()).getRequestQueue();
        }
        return new Adapter.ViewHolder(parent, position -> {
            if (mListener != null) {
                mListener.onItemclick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
        DataConsumable currentItem = mDataList.get(position);
        holder.bind(mRequestQueue, currentItem.getmImage(), currentItem.getmConsumableName());
        holder.mTextViewCapacity.setVisibility(View.VISIBLE);
        holder.mTextViewCapacity.setText("Capacity :" + currentItem.getmCapacite());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
