/*
 * Shows the parcelable list passed under the "data" argument as a three-column grid of
 * attachments. Views are bound in onViewCreated, so they are ready when onActivityCreated builds
 * the adapter. The grid is a RecyclerViewEmptySupport that is given separate empty and loading
 * views.
 */
package com.renlalix.collectoricrrs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.adapters.AttachementAdapter;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

import java.util.ArrayList;

public class AttachmentListFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.recyclerView)
    RecyclerViewEmptySupport recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_attachment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, before onActivityCreated, is what makes the view fields non-null when the
        // grid is set up.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments holding a "data" list. The untyped list is handed to the adapter as
        // is.
        ArrayList attachments = getArguments().getParcelableArrayList("data");
        AttachementAdapter mAdapter = new AttachementAdapter(getActivity());
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingView(progressBar);
        recyclerView.setAdapter(mAdapter);
        // Items are added after the adapter is attached to the grid, followed by this fragment as
        // the click listener.
        mAdapter.addItems(attachments);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, Object data) {

    }
}
