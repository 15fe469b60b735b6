/*
 * Shows the officer's critical complaints as a horizontal strip of cards that snaps to one card at
 * a time, with a title giving the current card number and the total. call() fetches the list using
 * the profile's role and officer id and fills the adapter on success, or clears it on an error or
 * failure; refresh() repeats that fetch. A scroll listener updates count whenever scrolling stops,
 * and setCardTitle combines count with the adapter's item count. Tapping a card opens its details
 * screen.
 */
package com.renlalix.collectoricrrs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintDetailsActivity;
import com.renlalix.collectoricrrs.adapters.ComplaintsListAdapter;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.widgets.LinePagerIndicatorDecoration;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CriticalFragment extends BaseFragment implements OnItemClickListener {


    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;


    private ComplaintsListAdapter adapter;

    private Call<List<ComplaintsListBean>> call;
    private ProfileDetails details;
    private SearchView searchView;
    private SearchView.OnQueryTextListener queryTextListener;
    private List<ComplaintsListBean> originalList = new ArrayList<>();
    /**
     * One-based number of the card on screen, starting at 1; it is not reset on reload, so after a
     * refresh it can point past a shorter list until the next scroll.
     */
    int count = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A response that arrives after the fragment has gone would need its context.
        if (call != null)
            call.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_critical, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Same adapter as the list screen, but each row uses the critical card layout instead.
        adapter = new ComplaintsListAdapter(getActivity()) {
            @Override
            protected int getLayoutId() {
                return R.layout.critical_complaint_view;
            }
        };
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingView(progressBar);
        recyclerView.setAdapter(adapter);
        // The snap helper settles the strip with a single card in place after each fling or drag.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new LinePagerIndicatorDecoration());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updating only when scrolling stops changes the title once per settled swipe. For
                // example, settling on position 2 shows card 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Show the number of the card the pager settled on
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    count = firstVisibleItemPosition + 1;
                    setCardTitle();


                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                linearLayoutManager.findFirstVisibleItemPosition();
            }
        });

        call();


    }

    /**
     * Public entry point for reloading; it reuses the same profile and keeps count.
     */
    public void refresh() {
        call();
    }

    private void call() {

        recyclerView.setLoading(true);
        // Reassigning call means onDestroy cancels only the latest request.
        call = RestApi.getInstance().getService().getCriticalComplaints(details.getRole(), details.getOfficerID());
        call.enqueue(new Callback<List<ComplaintsListBean>>() {
            @Override
            public void onResponse(Call<List<ComplaintsListBean>> call, Response<List<ComplaintsListBean>> response) {
                recyclerView.setLoading(false);

                // Success replaces the cards, and any other outcome clears them, so stale cards
                // never stay on screen. The title is recomputed afterwards in every case.
                if (response.isSuccessful()) {
                    List<ComplaintsListBean> list = response.body();
                    Log.i("ComplaintList", "list:" + list.size());

                    originalList = new ArrayList<>(list);
                    adapter.addItems(list);
                } else {
                    adapter.clear();
                }
                setCardTitle();
            }

            @Override
            public void onFailure(Call<List<ComplaintsListBean>> call, Throwable t) {
                recyclerView.setLoading(false);
                adapter.clear();
                setCardTitle();
            }
        });
    }

    private void setCardTitle() {
        // With no items, the plain title without numbers is shown. With 5 items and count 2, the
        // formatted string receives 2 and 5.
        if(adapter.getItemCount() > 0 ){
            txt_title.setText(String.format(getString(R.string.critical_complaints_formated), count, adapter.getItemCount()));
        }else{
            txt_title.setText(R.string.critical_complaints);
        }
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, Object object) {
        Intent intent = new Intent(getActivity(), ComplaintDetailsActivity.class);
        intent.putExtra("data", (ComplaintsListBean) object);
        // The details screen always gets the fixed critical-complaints title rather than one from
        // the arguments.
        intent.putExtra("title", getResources().getString(R.string.critical_complaints));
        startActivityForResult(intent, 100);
    }
}
