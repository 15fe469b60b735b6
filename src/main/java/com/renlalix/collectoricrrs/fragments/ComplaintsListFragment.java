/*
 * Shows a list of complaints, either read from the local pinned-complaints table or fetched over
 * the network, sorted newest first, and lets the user narrow it by status and by search text.
 * call() picks the source from the fragment arguments. After loading, it keeps the sorted full
 * list in originalList. applyFilter pushes the subset for the chosen status into the adapter. The
 * status index mSelectedPositionSortBy is shared by the "filter" argument, applyFilter and the
 * single-choice dialog. Tapping a row opens the details screen for a result, and an OK result runs
 * call() again to reload.
 */
package com.renlalix.collectoricrrs.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintDetailsActivity;
import com.renlalix.collectoricrrs.activities.NotificationActivity;
import com.renlalix.collectoricrrs.adapters.ComplaintsListAdapter;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsListFragment extends BaseFragment implements OnItemClickListener {


    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;


    private ComplaintsListAdapter adapter;

    private Call<List<ComplaintsListBean>> call;
    private ProfileDetails details;
    /**
     * Set from the "ctype" argument only while still null, so reloads reuse the first value; a
     * null value asks the server for "AllTotal".
     */
    String cType;
    private SearchView searchView;
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Sorted full list from the last load; the status dialog always filters this list, not what
     * the adapter currently shows.
     */
    private List<ComplaintsListBean> originalList = new ArrayList<>();
    /**
     * Index into options, where 0 keeps every item; it survives reloads, so a reload keeps the
     * status last picked in the dialog.
     */
    int mSelectedPositionSortBy = 0;
    /**
     * Order must match the position checks in applyFilter: 1 is Pending, 2 is Closed, 3 is Reopen.
     */
    private String[] options = {"All", "Pending", "Closed", "Reopen"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved profile supplies the default role and officer id for network loads, so call()
        // needs it to be present outside the pinned view.
        details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; onActivityCreated runs after this and relies on recyclerView
        // being set.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ComplaintsListAdapter(getActivity());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // Both views are handed to the list widget, and call() toggles it with setLoading(true)
        // and setLoading(false) around each request.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingView(progressBar);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The first load starts only once the adapter and click listener are attached, because
        // both load paths write into the adapter.
        call();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Retrofit reports a cancelled call through onFailure, which here only clears the loading
        // state.
        if (call != null)
            call.cancel();
    }

    private void call() {
        // Every load path reads the arguments, so with none the host activity is closed instead.
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        // The pinned view reads the database synchronously on the calling thread, shows the whole
        // sorted list whatever status is selected, and shows no record-count snackbar.
        if (getArguments().getBoolean("pinned_view")) {
            List<ComplaintsListBean> pinnedComplaints = getDataBase().pinnedComplaintsDao().findComplaintsGroupSync();

            // Copied after sorting, so dialog filters show items newest first too.
            sortByDate(pinnedComplaints);
            originalList = new ArrayList<>(pinnedComplaints);
            adapter.addItems(pinnedComplaints);
        } else {


            // The warning appears only when offline and nothing is shown yet; the request below is
            // still sent. Retry runs call() again, which repeats this check.
            if (!Helper.isNetworkAvailable(getActivity()) && adapter.getItemCount() == 0) {
                Snackbar snackbar = Snackbar.make(recyclerView, "No internet connection. Please try again", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                        call();
                    }
                });
                snackbar.show();

            }
            String deptId = getArguments().getString("deptId");
            if (cType == null)
                cType = getArguments().getString("ctype");

            // Each argument, when present, overrides the value from the saved profile.
            String role = getArguments().getString("role") == null ? details.getRole() : getArguments().getString("role");

            String officerId = getArguments().getString("officerId") == null ? details.getOfficerID()
                    : getArguments().getString("officerId");
            recyclerView.setLoading(true);

            // The passed officer id is used only when "myteam" is true. For example, with
            // officerId "B" and no myteam flag, the request still uses the profile's own officer
            // id.
            String ofcrId = getArguments().getBoolean("myteam", false) ?
                    officerId : details.getOfficerID();

            call = RestApi.getInstance().getService().getComplaintsList(cType == null ? "AllTotal" : cType, deptId, role, ofcrId);

            // An escalated view replaces the request built above and passes officerId directly, so
            // the myteam choice has no effect there.
            if (getArguments().getBoolean("escalated")) {
                call = RestApi.getInstance().getService().getDashboardEscalationComplaints(officerId);
            }

            call.enqueue(new Callback<List<ComplaintsListBean>>() {
                @Override
                public void onResponse(Call<List<ComplaintsListBean>> call, Response<List<ComplaintsListBean>> response) {
                    recyclerView.setLoading(false);

                    // An unsuccessful response only clears the loading state, and the adapter
                    // keeps whatever it showed before.
                    if (response.isSuccessful()) {
                        List<ComplaintsListBean> list = response.body();
                        Log.i("ComplaintList", "list:" + list.size());

                        // Copied after sorting, so later dialog filters show items newest first too.
                        sortByDate(list);
                        originalList = new ArrayList<>(list);

                        List<ComplaintsListBean> listBeans;

                        // The "filter" argument presets the status index, matched
                        // case-insensitively; "closed" gives 2. Any other value keeps the current
                        // index, which is 0 on first load.
                        if ("Pending".equalsIgnoreCase(getArguments().getString("filter"))) {
                            mSelectedPositionSortBy = 1;
                            listBeans = applyFilter(mSelectedPositionSortBy, list);
                        } else if ("Closed".equalsIgnoreCase(getArguments().getString("filter"))) {
                            mSelectedPositionSortBy = 2;
                            listBeans = applyFilter(mSelectedPositionSortBy, list);
                        } else if ("Reopen".equalsIgnoreCase(getArguments().getString("filter"))) {
                            mSelectedPositionSortBy = 3;
                            listBeans = applyFilter(mSelectedPositionSortBy, list);
                        } else {
                            listBeans = applyFilter(mSelectedPositionSortBy, list);
                        }
                        // The snackbar is guarded so that a failure to show it cannot stop the
                        // adapter update below.
                        try {
                            Snackbar.make(recyclerView, listBeans.size() + " Record(s) found.", Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        adapter.addItems(listBeans);
                    }
                }

                @Override
                public void onFailure(Call<List<ComplaintsListBean>> call, Throwable t) {
                    recyclerView.setLoading(false);
                }
            });
        }
    }

    // Newest complaints first; unparsable dates compare as equal
    private void sortByDate(List<ComplaintsListBean> list) {
        // Collections.sort is stable, so complaints whose dates compare equal, including
        // unparsable ones, keep their server order.
        Collections.sort(list, new Comparator<ComplaintsListBean>() {
            @Override
            public int compare(ComplaintsListBean o1, ComplaintsListBean o2) {
                try {
                    // The dates are numeric strings; with o1 at "200" and o2 at "100", diff is
                    // -100, so -1 puts o1, the newer one, first.
                    long diff = Long.valueOf(o2.getComplaintDateTime()) - Long.valueOf(o1.getComplaintDateTime());
                    if (diff < 0) {
                        return -1;
                    } else if (diff > 0) {
                        return 1;
                    }
                } catch (Exception e) {
                }
                return 0;
            }
        });

    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, Object object) {
        // Request code 100 is not checked on return; onActivityResult reloads for any OK result.
        Intent intent = new Intent(getActivity(), ComplaintDetailsActivity.class);
        intent.putExtra("data", (ComplaintsListBean) object);
        intent.putExtra("title", getArguments().getString("title"));
        startActivityForResult(intent, 100);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.complaint_list, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);

        // The action view may be missing, so the search listeners below are set only when it is
        // not null.
        searchView = (SearchView) searchItem.getActionView();
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search field filters with an empty string, which resets the text
                // filter.
                delayAndSearch("");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }
        });
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (null != searchView) {
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getActivity().getComponentName()));
            // The list is filtered on every keystroke, while submit only logs; both return true to
            // mark the event handled.
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);
                    delayAndSearch(newText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);

            searchView.setQueryHint(getResources().getString(R.string.search_complaints_hint));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Filtering runs at once in the adapter on each call, with no timer involved.
     */
    private void delayAndSearch(String query) {
        adapter.filter(query);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, handled here or not, still passes to super, whose result is returned.
        if (item.getItemId() == R.id.menu_filter) {
            showSortingDialog();
        } else if (item.getItemId() == R.id.menu_search) {

        } else if (item.getItemId() == R.id.menu_notification) {
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSortingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Filter By");
        // The current index preselects a row. A tap refilters originalList at once through
        // applyFilter, while closing the dialog and showing the record count are posted 100 ms
        // later on the main-thread Handler.
        builder.setSingleChoiceItems(options, mSelectedPositionSortBy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int position) {
                mSelectedPositionSortBy = position;
                List<ComplaintsListBean> list = applyFilter(position, originalList);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogInterface.dismiss();
                        Snackbar.make(recyclerView, list.size() + " Record(s) found.", Snackbar.LENGTH_SHORT).show();
                    }
                }, 100);
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds a new list in input order, so the newest-first order is kept, and also pushes that
     * list into the adapter. Position 0 keeps everything, and 1 to 3 keep items whose status
     * matches case-insensitively. For example, position 2 over Pending, closed and Reopen yields
     * [closed]; a position outside 0 to 3 yields an empty list.
     */
    private List<ComplaintsListBean> applyFilter(int position, List<ComplaintsListBean> listBeans) {

        List<ComplaintsListBean> list = new ArrayList<>();
        for (ComplaintsListBean complaintsListBean : listBeans) {
            if ((position == 1) && complaintsListBean.getComplaintStatus().equalsIgnoreCase("Pending")) {
                list.add(complaintsListBean);
            } else if ((position == 2) && complaintsListBean.getComplaintStatus().equalsIgnoreCase("Closed")) {
                list.add(complaintsListBean);
            } else if ((position == 3) && complaintsListBean.getComplaintStatus().equalsIgnoreCase("Reopen")) {
                list.add(complaintsListBean);
            } else if (position == 0) {
                list.add(complaintsListBean);
            }
        }


        adapter.addItems(list);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, reloads; cType and the status index are kept
        // unless the "filter" argument resets the index.
        if (Activity.RESULT_OK == resultCode) {
            call();
        }
    }
}
