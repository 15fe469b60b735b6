package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;

/**
 * One team officer card (layout our_team_item): picture, name and the closed, pending and
 * reopened counts.
 */
public class OurTeamViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_closed)
    TextView txt_closed;
    @BindView(R.id.txt_pending)
    TextView txt_pending;
    @BindView(R.id.txt_reopen)
    TextView txt_reopen;

    public OurTeamViewHolder(View itemView) {
        super(itemView);
        // All five views are required, so binding throws if the card layout lacks any of them.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTxt_name() {
        return txt_name;
    }

    public TextView getTxt_closed() {
        return txt_closed;
    }

    public TextView getTxt_pending() {
        return txt_pending;
    }

    public TextView getTxt_reopen() {
        return txt_reopen;
    }
}
