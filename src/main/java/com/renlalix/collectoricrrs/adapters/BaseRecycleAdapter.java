package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the app's list adapters. It keeps two lists: every item handed to addItems, and the
 * rows currently shown, which are the items that match the last search query. Subclasses create
 * and fill their own view holders and call super.onBindViewHolder so that a tap on a row reaches
 * the listener set with setOnItemClickListener.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * Every item from the last addItems call, in the order given. The search filter always starts
     * from this list, so clearing the query brings every row back.
     */
    private List<T> mAllItems = new ArrayList<>();

    /**
     * The rows on screen: mAllItems narrowed by mQuery.
     */
    private List<T> mItems = new ArrayList<>();

    /**
     * The last query passed to filter. Empty or null shows every item.
     */
    private String mQuery;

    private OnItemClickListener<T> onItemClickListener;

    public BaseRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * The item shown at this position.
     */
    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The rows currently shown, in display order. The returned list is a copy.
     */
    public List<T> getAllItems() {
        return new ArrayList<>(mItems);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces the whole list with a copy of the given one. A search query that is still active is
     * applied to the new items, so the rows keep matching the search box.
     */
    public void addItems(List<T> items) {
        mAllItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        applyQuery();
        notifyDataSetChanged();
    }

    /**
     * Removes every item and forgets the search query.
     */
    public void clear() {
        mAllItems = new ArrayList<>();
        mItems = new ArrayList<>();
        mQuery = null;
        notifyDataSetChanged();
    }

    /**
     * Shows only the items for which hasFilter is true. An empty or null query shows every item
     * again.
     */
    public void filter(String query) {
        mQuery = query;
        applyQuery();
        notifyDataSetChanged();
    }

    private void applyQuery() {
        if (TextUtils.isEmpty(mQuery)) {
            mItems = new ArrayList<>(mAllItems);
            return;
        }
        List<T> result = new ArrayList<>();
        for (T item : mAllItems) {
            if (item != null && hasFilter(item, mQuery)) {
                result.add(item);
            }
        }
        mItems = result;
    }

    /**
     * Whether the item matches the search query. By default the item's text (toString) is
     * compared, ignoring case; adapters that search particular fields override this.
     */
    protected boolean hasFilter(T item, String query) {
        if (item == null || query == null) {
            return false;
        }
        String text = String.valueOf(item);
        return text.toLowerCase().contains(query.toLowerCase());
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /**
     * Wires the row tap to the listener with the item under the row at the time of the tap.
     * Subclasses bind their views after calling this; a subclass that sets its own click listener
     * on the row replaces this one.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    current = position;
                }
                if (current >= 0 && current < mItems.size()) {
                    onItemClickListener.onItemClicked(holder, mItems.get(current));
                }
            }
        });
    }
}
