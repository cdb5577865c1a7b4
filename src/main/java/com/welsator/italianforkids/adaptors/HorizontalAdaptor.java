/*
 * Binds each drawable id in imagesRes to a thumbnail row loaded with Glide. A tap becomes a local
 * broadcast carrying the row's position. The adapter keeps no selection state, so the listening
 * screen alone decides what to show.
 */
package com.welsator.italianforkids.adaptors;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welsator.italianforkids.R;

/**
 * Thumbnail strip of a topic screen. Tapping thumbnail i sends the local broadcast
 * "custom-event-name" with the int extra "message" = i, which the screen receives to show item i.
 */
public class HorizontalAdaptor extends RecyclerView.Adapter<ViewHolder> {
    private int[] imagesRes;
    /**
     * Used as Glide's lifecycle owner and as the context for LocalBroadcastManager, so the event
     * stays inside the app process.
     */
    private Activity mContext;

    public HorizontalAdaptor(int[] imagesRes, Activity context) {
        this.imagesRes = imagesRes;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Glide loads asynchronously into the holder. A recycled holder gets the new position's
        // image when it is rebound.
        Glide.with(mContext).load(imagesRes[i]).into(viewHolder.ivThumbnail);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("custom-event-name");
                // i is the position captured at bind time. It stays valid because imagesRes never
                // changes after construction and no item is inserted or removed.
                intent.putExtra("message", i);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per drawable id.
        return imagesRes.length;
    }
}
