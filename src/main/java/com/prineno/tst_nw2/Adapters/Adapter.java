/*
 * Backs a RecyclerView with a mixed list whose items are Data or UnifiedNativeAd. getItemViewType
 * sorts items by class, and onBindViewHolder fills the shared item_row either from a Data's image
 * URL and title or from an ad's headline. Each holder forwards taps through a lambda that checks
 * the item's class at tap time before calling the listener. loadImage is static and is also called
 * by DetailsActivity and ViewHolder.bind. It tags each request with its view, so binding the view
 * again cancels the earlier request.
 */
package com.prineno.tst_nw2.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.prineno.tst_nw2.Data.Data;
import com.prineno.tst_nw2.R;
import com.prineno.tst_nw2.Utiles.AdsClass;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Shows the maps list: Data rows (image and title) and the native ads that MapsFragment inserts
 * into the same list (their headline). Only Data rows report taps. AdapterTopics shows its Data
 * rows through it.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    private static final int VIEW_TYPE_DATA = 0;
    private static final int VIEW_TYPE_AD = 1;
    /**
     * Items may be of any type, but anything that is not a UnifiedNativeAd is cast to Data when
     * bound, so other types fail there with ClassCastException.
     */
    private List<?> mRecyclerViewItems;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The context is not kept, and the list is held by reference, so later changes to it show once
     * the adapter is notified.
     */
    public Adapter(Context context, List<?> recyclerViewItems) {
        mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemViewType(int position) {
        return mRecyclerViewItems.get(position) instanceof UnifiedNativeAd ? VIEW_TYPE_AD : VIEW_TYPE_DATA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, position -> {
            // Taps on ad rows, and taps made while no listener is set, are dropped.
            if (mListener != null && mRecyclerViewItems.get(position) instanceof Data) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = mRecyclerViewItems.get(position);
        if (item instanceof UnifiedNativeAd) {
            holder.mImageView.setVisibility(View.GONE);
            holder.mTextViewTitle.setText(((UnifiedNativeAd) item).getHeadline());
        } else {
            holder.bind(((Data) item).getmImageUrl(), ((Data) item).getmTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    /**
     * Loads the image at the URL into the view on the application's one queue; the view shows its
     * background until then.
     */
    public static void loadImage(ImageView imageView, String imageUrl) {
        // The application object must be an AdsClass, or this cast throws.
        RequestQueue requestQueue = ((AdsClass) imageView.getContext().getApplicationContext()).getRequestQueue();
        // Cancelling requests tagged with this view means a recycled row never receives an image
        // meant for its previous item. Clearing the drawable stops the old image from showing in
        // the meantime.
        requestQueue.cancelAll(imageView);
        imageView.setImageDrawable(null);
        // A maximum width and height of 0 means no downscaling. RGB_565 uses two bytes per pixel,
        // so a 400x300 image takes 240,000 bytes. Load errors are only printed.
        ImageRequest imageRequest = new ImageRequest(imageUrl, imageView::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, Throwable::printStackTrace);
        imageRequest.setTag(imageView);
        requestQueue.add(imageRequest);
    }

    /** The row that the three list adapters share: image, title and, for consumables, capacity. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextViewTitle;
        public TextView mTextViewCapacity;

        public ViewHolder(ViewGroup parent, IntConsumer onItemClick) {
            // attachToRoot is false because RecyclerView attaches rows itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
            mImageView = itemView.findViewById(R.id.image_view_row);
            mTextViewTitle = itemView.findViewById(R.id.text_view_title_row);
            // Adapter never touches this view; AdapterConsumable makes it visible and fills it.
            mTextViewCapacity = itemView.findViewById(R.id.text_view_capacity_row);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // layout, and taps in that state are dropped.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick.accept(getAdapterPosition());
                }
            });
        }

        public void bind(String imageUrl, String title) {
            mTextViewTitle.setText(title);
            loadImage(mImageView, imageUrl);
        }
    }
}
