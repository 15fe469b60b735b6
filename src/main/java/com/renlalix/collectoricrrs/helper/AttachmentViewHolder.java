/*
 * Holds the thumbnail ImageView of one attachment row, found once by R.id.iv_thumb when the holder
 * is built so the adapter can reuse it without searching the row again.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {

    final ImageView imageView;

    public AttachmentViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_thumb);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
