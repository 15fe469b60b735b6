/*
 * Connects OurTeamFragment's four @BindView fields to views in the given layout and clears them
 * again. The constructor finds each view by ID and fails with an error naming the field if the
 * view is missing. unbind nulls the fields and may run only once.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

public class OurTeamFragment_ViewBinding implements Unbinder {
  private OurTeamFragment target;

  @UiThread
  public OurTeamFragment_ViewBinding(OurTeamFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OurTeamFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.txt_title = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
