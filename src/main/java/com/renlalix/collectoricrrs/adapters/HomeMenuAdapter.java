/*
 * Drives a navigation menu list in which each HomeNavData entry's type picks its row layout:
 * HEADER entries use the profile_header layout, and all others use a nav_list_row with title and
 * icon. addItems replaces the whole list, while addHeader puts a header entry in front of the
 * current list, so the header survives only when addHeader is called after addItems. Every row,
 * header included, reports clicks with its holder and entry to the listener given at construction.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.helper.DashboardViewHolder;
import com.renlalix.collectoricrrs.model.HomeNavData;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<HomeNavData> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private ProfileDetails details;
    private View headerView;

    public HomeMenuAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        onItemClickListener = listener;
    }

    /**
     * Builds a new list with the header entry at index 0, so every item shifts down by one;
     * calling it twice adds two header entries.
     */
    public void addHeader(View view){
        headerView = view;
        List<HomeNavData> temp = new ArrayList<>();
        temp.add(new HomeNavData(HomeNavData.HEADER,"Header",-1));
        temp.addAll(mList);
        mList = new ArrayList<>(temp);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, which is the bound entry's own type field.
        if (viewType == HomeNavData.HEADER){
            View view = LayoutInflater.from(mContext).inflate(R.layout.profile_header,parent,false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.nav_list_row, parent, false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DashboardViewHolder) {
            DashboardViewHolder dashboardViewHolder = (DashboardViewHolder) holder;
            dashboardViewHolder.getTitleView().setText(mList.get(position).title);
            dashboardViewHolder.getIconView().setImageResource(mList.get(position).drawableId);
        }
        // Uses the position captured at bind time, so the reported entry is whichever one sat at
        // that index when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClicked(holder, mList.get(position));
            }
        });
        if (mList.get(position).title.equalsIgnoreCase("Login")){
        }

    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public void addItems(List<HomeNavData> list) {
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addProfile(ProfileDetails profile) {
        details = profile;
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
