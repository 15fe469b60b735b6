/*
 * Shows team members' complaint tallies in our_team_item rows: each row gets the officer's photo,
 * name, and closed, pending and reopened counts, with fallbacks when the member's user info is
 * missing.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.helper.OurTeamViewHolder;
import com.renlalix.collectoricrrs.model.MyTeamComplaint;

public class OurTeamAdapter extends BaseRecycleAdapter<MyTeamComplaint> {

    public OurTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.our_team_item,parent,false);
        return new OurTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof OurTeamViewHolder) {
            OurTeamViewHolder viewHolder = (OurTeamViewHolder) holder;
            // A missing user info yields a null URL, which the isEmpty check below treats the same
            // as an empty one.
            String url = getItem(position).getUserInfo() != null ? getItem(position).getUserInfo().getImageUrl() : null;

            // With no URL the local placeholder_bg is loaded; otherwise a light grey color shows
            // while loading and placeholder_bg if the download fails. SIZE_ORIGINAL keeps the full
            // source resolution before centerCrop, and DiskCacheStrategy.ALL caches both the
            // original and the transformed image.
            Glide.with(mContext).load(TextUtils.isEmpty(url)? R.drawable.placeholder_bg : url)
                    .placeholder(new ColorDrawable(Color.parseColor("#f4f4f4")))
                    .error(R.drawable.placeholder_bg)
                    .centerCrop()
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.getIvIcon());
            if (getItem(position).getUserInfo() != null) {
                viewHolder.getTxt_name().setText(getItem(position).getUserInfo().getOfficerName());
            } else{
                // Shows a dash when the member has no user info.
                viewHolder.getTxt_name().setText("-");
            }
            // Concatenating with an empty string turns each count into text for setText.
            viewHolder.getTxt_closed().setText(""+getItem(position).getClosedCount());
            viewHolder.getTxt_pending().setText(""+getItem(position).getPendingCount());
            viewHolder.getTxt_reopen().setText(""+ getItem(position).getReOpenCount());
        }
    }

}
