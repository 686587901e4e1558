package com.prineno.tst_nw2.Adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.prineno.tst_nw2.Data.Data;

import java.util.ArrayList;

/**
 * Shows the topics list: one row (image and title) for each Data.
 */
public class AdapterTopics extends RecyclerView.Adapter<Adapter.ViewHolder> {
    private ArrayList<Data> mDataList;
    private Context mContext;
    private RequestQueue mRequestQueue;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public AdapterTopics(Context context, ArrayList<Data> dataList) {
        mDataList = dataList;
        mContext = context;
    }

    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Made with the first row, as a list of a fragment that is already gone gets no context.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return new Adapter.ViewHolder(parent, position -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
        Data currentItem = mDataList.get(position);
        holder.bind(mRequestQueue, currentItem.getmImageUrl(), currentItem.getmTitle());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
