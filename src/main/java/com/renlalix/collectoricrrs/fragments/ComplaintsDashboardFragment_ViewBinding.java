/*
 * Binds ComplaintsDashboardFragment's annotated view fields to views found by ID in a given root
 * view, and clears them again on unbind. The constructor does the binding, so it is called after
 * the fragment's layout is inflated. unbind may run only once.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class ComplaintsDashboardFragment_ViewBinding implements Unbinder {
  private ComplaintsDashboardFragment target;

  @UiThread
  public ComplaintsDashboardFragment_ViewBinding(ComplaintsDashboardFragment target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing from the layout or the view has another type, so a
    // layout change that drops one of these views fails at binding time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_all = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txt_all'", TextView.class);
    target.txt_pending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txt_pending'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a second unbind call hits the check above
    // and throws.
    this.target = null;

    target.ivIcon = null;
    target.txt_name = null;
    target.txt_all = null;
    target.txt_pending = null;
    target.refreshLayout = null;
  }
}
