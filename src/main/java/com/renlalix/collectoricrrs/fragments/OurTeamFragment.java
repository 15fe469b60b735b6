/*
 * Shows the signed-in user's team as cards scrolling sideways, with a position counter in the
 * title. The profile stored under "profile" is read in onCreate, and its fields drive the request
 * in call(). Views are bound in onViewCreated, then onActivityCreated configures the list and
 * starts the first fetch. When scrolling settles, count is updated, and setCardTitle joins it with
 * the adapter's item count. Tapping a card opens that member's complaint list.
 */
package com.renlalix.collectoricrrs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintsListActivity;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.adapters.OurTeamAdapter;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.MyTeamComplaint;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.widgets.LinePagerIndicatorDecoration;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OurTeamFragment extends BaseFragment implements OnItemClickListener{
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;
    private OurTeamAdapter adapter;
    private Call<List<MyTeamComplaint>> call;
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView;
    private ProfileDetails details;

    public OurTeamFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, because call() reads its account, role, officer,
        // department and designation fields.
        details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request kept by call(), if one was started.
        if (call != null)
            call.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_critical, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Placeholder title; setCardTitle replaces it only once the adapter holds items.
        txt_title.setText("My Team");

        adapter = new OurTeamAdapter(getActivity());



        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingView(progressBar);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new LinePagerIndicatorDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, count becomes the 1-based position of the first
                    // visible card. Settling on index 2 of 5 cards gives "My Team (3/5)".
                    int index = linearLayoutManager.findFirstVisibleItemPosition();
                     count = index+1;
                    setCardTitle();


                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int index = linearLayoutManager.findFirstVisibleItemPosition();



            }
        });


        call();
    }

    public void refresh() {
        call();
    }
    /**
     * Card position shown in the title; it stays 1 until a scroll settles.
     */
    int count=1;
    /**
     * Sets the loading flag first and clears it on both success and failure. The call is kept in
     * the field so onDestroy can cancel it. refresh reruns this same request.
     */
    private void call() {
        recyclerView.setLoading(true);
            call = RestApi.getInstance().getService().getDashboardMyTeamComplaints(details.getUserAccountID(),
                    details.getRole(),details.getOfficerID(),details.getDepartment(),details.getDesignationID(),"0");

            call.enqueue(new Callback<List<MyTeamComplaint>>() {
                @Override
                public void onResponse(Call<List<MyTeamComplaint>> call, Response<List<MyTeamComplaint>> response) {
                    recyclerView.setLoading(false);
                    if (response.isSuccessful()) {
                        List<MyTeamComplaint> list = response.body();
                        Log.i("OurTeamFragment","list:"+list.size());
                        // After the items reach the adapter, the title shows count against the new
                        // total.
                        adapter.addItems(list);
                        setCardTitle();

                    } else {
                        // An HTTP error only shows a toast and leaves the adapter untouched.
                        Helper.showShortToast(getActivity(), "Team data is not available");
                    }
                }
                @Override
                public void onFailure(Call<List<MyTeamComplaint>> call, Throwable t) {
                    recyclerView.setLoading(false);
                    Helper.showShortToast(getActivity(), "Team data is not available");
                }
            });


    }

    private void setCardTitle() {
        if(adapter.getItemCount() > 0){
            txt_title.setText("My Team ("+count+"/" + adapter.getItemCount()+")");
        }
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder viewHolder, Object data) {
        MyTeamComplaint teamComplaint = (MyTeamComplaint) data;

        Intent intent=new Intent(getActivity(),ComplaintsListActivity.class);
        intent.putExtra("deptId", teamComplaint.getUserInfo().getDepartment());
        intent.putExtra("title", teamComplaint.getUserInfo().getOfficerName());
        intent.putExtra("officerId", teamComplaint.getUserInfo().getOfficerID());
        intent.putExtra("role", teamComplaint.getUserInfo().getRole());
        intent.putExtra("myteam", true);
        startActivity(intent);
    }

}
