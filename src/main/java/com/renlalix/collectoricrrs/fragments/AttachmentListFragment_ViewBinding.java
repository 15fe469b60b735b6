/*
 * Generated ButterKnife binder. The constructor looks up three views in source and writes them
 * into the fragment's fields, and a missing required id fails at bind time. unbind clears those
 * fields and may run only once.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

public class AttachmentListFragment_ViewBinding implements Unbinder {
  private AttachmentListFragment target;

  @UiThread
  public AttachmentListFragment_ViewBinding(AttachmentListFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewEmptySupport.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentListFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.progressBar = null;
    target.recyclerView = null;
  }
}
