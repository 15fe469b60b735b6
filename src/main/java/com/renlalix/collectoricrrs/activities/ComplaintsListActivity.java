/*
 * Hosts the complaints list fragment and passes the whole intent extras bundle to it as arguments;
 * the caller's "title" extra names the action bar.
 */
package com.renlalix.collectoricrrs.activities;

import android.os.Bundle;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.fragments.ComplaintsListFragment;

/**
 * Shows ComplaintsListFragment with the intent's extras as its arguments and "title" as title.
 */
public class ComplaintsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Added only on first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            ComplaintsListFragment fragment = new ComplaintsListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
