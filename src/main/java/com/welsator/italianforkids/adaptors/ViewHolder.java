/*
 * Holds the views of one grid cell, found in the cell layout by id; GridAdaptor uses only
 * ivThumbnail. The holder registers itself for click and long click, but both handlers do nothing.
 */
package com.welsator.italianforkids.adaptors;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsator.italianforkids.R;

class ViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener,
        View.OnLongClickListener{
    public ImageView ivThumbnail;
    public TextView tvTitle;
    public ImageView imageViewCard;
    public View v;
    public LinearLayout linearLayout;
    public ImageView profile_image;

    public ViewHolder(View v) {
        super(v);
        // The view is tagged with itself.
        v.setTag(v);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        ivThumbnail = v.findViewById(R.id.action_image);
        tvTitle = v.findViewById(R.id.title);
        imageViewCard = v.findViewById(R.id.action_image2);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
