/*
 * Hosts the attachment list fragment in the shared host layout, with a fixed title and an up arrow
 * that BaseActivity turns into back.
 */
package com.renlalix.collectoricrrs.activities;

import android.os.Bundle;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.fragments.AttachmentListFragment;

/**
 * Shows AttachmentListFragment with the intent's "data" list of attachments.
 */
public class AttachmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setTitle(R.string.attachments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped on recreation, because the fragment manager restores the fragment itself and a
        // second add would stack a duplicate in the container.
        if (savedInstanceState == null) {
            AttachmentListFragment fragment = new AttachmentListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
