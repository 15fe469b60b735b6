/*
 * Lists complaint counts per department from the web service and keeps a copy of the rows in Room.
 * onViewCreated sets up the list and search box, then starts the load. Whether the call succeeds,
 * fails or returns an error, the rows shown are read back from Room. A successful answer first
 * replaces the stored rows, and showRows then applies the current search text. Tapping a row opens
 * the complaints list for that department.
 */
package com.renlalix.collectoricrrs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintsListActivity;
import com.renlalix.collectoricrrs.adapters.GroupViewAdapter;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.db.ComplaintsGroupDao;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ComplaintsGroup;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Department-wise complaints: one row per department with total, pending and closed counts. The
 * rows are kept in Room and shown from there when the server can't be reached.
 */
public class DashBoardFragment extends BaseFragment implements OnItemClickListener<ComplaintsGroup> {

    private GroupViewAdapter adapter;
    private RecyclerViewEmptySupport recyclerView;
    private EditText et_search;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_department_wise, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        et_search = view.findViewById(R.id.et_search);
        adapter = new GroupViewAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(view.findViewById(R.id.emptyView));
        recyclerView.setLoadingView(view.findViewById(R.id.progressBar));
        recyclerView.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every keystroke. Rows that arrive later are filtered again in
                // showRows, so text typed before loading finishes still applies.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This runs last because the callback writes into the adapter, the list and the search box
        // set up above.
        loadDepartments();
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.nav_department_wise);
    }

    private void loadDepartments() {
        // The saved "profile" supplies the role and officer id that decide which departments the
        // service returns.
        ProfileDetails details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
        recyclerView.setLoading(true);
        RestApi.getInstance().getService().getDepartmentWiseComplaints(details.getRole(), details.getOfficerID())
                .enqueue(new Callback<List<ComplaintsGroup>>() {
                    @Override
                    public void onResponse(Call<List<ComplaintsGroup>> call, Response<List<ComplaintsGroup>> response) {
                        // RestApi delivers this on the main thread. A null activity means the
                        // fragment is detached, so the answer is dropped without touching the
                        // database or the views.
                        if (getActivity() == null) {
                            return;
                        }
                        ComplaintsGroupDao dao = getDataBase().complaintsGroupDao();
                        // Only a successful, non-null body changes the stored rows. An error
                        // status leaves the previous rows in Room, and those are shown.
                        if (response.isSuccessful() && response.body() != null) {
                            // Clearing the table first drops departments that the new answer no
                            // longer contains. Inserting alone would keep them.
                            dao.deleteAll();
                            dao.insertOrReplaceComplaintsGroup(response.body().toArray(new ComplaintsGroup[0]));
                        }
                        // The rows are read back from Room, so the screen always matches what is
                        // stored.
                        showRows(dao.findComplaintsGroupSync());
                    }

                    @Override
                    public void onFailure(Call<List<ComplaintsGroup>> call, Throwable t) {
                        if (getActivity() != null) {
                            // On a timeout or no network, the rows from the last successful load
                            // are shown. This list is empty if none was ever stored.
                            showRows(getDataBase().complaintsGroupDao().findComplaintsGroupSync());
                        }
                    }
                });
    }

    private void showRows(List<ComplaintsGroup> rows) {
        // Clearing before adding stops a repeated load from duplicating rows.
        recyclerView.setLoading(false);
        adapter.clear();
        adapter.addItems(rows);
        adapter.filter(et_search.getText().toString());
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, ComplaintsGroup item) {
        Intent intent = new Intent(getActivity(), ComplaintsListActivity.class);
        intent.putExtra("deptId", item.getDepartmentID());
        // The next screen receives the department id under "deptId" and the trimmed name under
        // "title".
        intent.putExtra("title", item.getDepartmentName().trim());
        startActivity(intent);
    }
}
