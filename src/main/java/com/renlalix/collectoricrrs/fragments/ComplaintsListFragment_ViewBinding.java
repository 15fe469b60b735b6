/*
 * Connects the complaints list fragment's three view fields to views looked up by id under the
 * given root, and later disconnects them. The constructor fails if any of the ids is missing from
 * the layout. unbind sets each field and the stored target to null, so a second call throws.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

public class ComplaintsListFragment_ViewBinding implements Unbinder {
  private ComplaintsListFragment target;

  public ComplaintsListFragment_ViewBinding(ComplaintsListFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
  }

  @Override
  public void unbind() {
    ComplaintsListFragment target = this.target;
    // A null target means unbind already ran; this call fails instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
