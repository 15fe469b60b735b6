/*
 * Connects the critical fragment's four view fields to views looked up by id under the given root,
 * and later disconnects them. The constructor fails if an id is missing; typed lookups also fail
 * if the view is not of the expected class. unbind sets each field and the stored target to null,
 * so calling it a second time throws.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

public class CriticalFragment_ViewBinding implements Unbinder {
  private CriticalFragment target;

  public CriticalFragment_ViewBinding(CriticalFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // The title field needs a TextView, so this lookup also checks the view's class, unlike the
    // plain lookups around it.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
  }

  @Override
  public void unbind() {
    CriticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.txt_title = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
