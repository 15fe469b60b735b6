/*
 * A RecyclerView that switches between itself, an empty view and an optional loading view, based
 * on the adapter's item count and a loading flag. An observer registered on the current adapter
 * reruns the check when the data changes, and setAdapter and setLoading also run it directly.
 * Nothing is toggled until both an adapter and an empty view are set.
 */
package com.renlalix.collectoricrrs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;
    private View loadingView;

    /**
     * When true and a loading view is set, the loading view is shown instead of the list and the
     * empty view.
     */
    boolean loading;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only onChanged is overridden, so the check reruns on notifyDataSetChanged but not on
     * item-range notifications.
     */
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                // Loading takes precedence: the item count is not checked while it is shown.
                if(loading && loadingView != null){
                    setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                }else if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // The empty view fades in from transparent, while the list is hidden.
                    emptyView.setAlpha(0F);
                    emptyView.animate().alpha(1F).start();
                    setVisibility(GONE);

                    if(loadingView != null){
                        loadingView.setVisibility(GONE);
                    }
                } else {
                    emptyView.setVisibility(GONE);
                    setVisibility(View.VISIBLE);

                    setAlpha(0F);
                    // The list fades in over 500 ms after a 100 ms delay.
                    animate().alpha(1F).setStartDelay(100).setDuration(500).start();

                    if(loadingView != null){
                        loadingView.setVisibility(GONE);
                    }

                }
            }

        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer follows the view to its new adapter.
        if (getAdapter() != null) {
            // The observer is removed from the old adapter so that adapter no longer drives this
            // view's visibility.
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }

        // Running the check now makes visibility match the new adapter without waiting for a
        // change event.
        emptyObserver.onChanged();
    }

    /**
     * The check is not rerun here; it takes effect on the next setAdapter, setLoading or data
     * change.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(View view) {this.loadingView = view;}

    public void setLoading(boolean loading){
        this.loading = loading;
        emptyObserver.onChanged();
    }


}
