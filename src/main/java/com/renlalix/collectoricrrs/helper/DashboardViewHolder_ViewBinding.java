/*
 * Assigns DashboardViewHolder's title and icon from the row view. It throws IllegalStateException
 * if either id is missing or has the wrong view type, and unbind sets both fields back to null.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class DashboardViewHolder_ViewBinding implements Unbinder {
  private DashboardViewHolder target;

  public DashboardViewHolder_ViewBinding(DashboardViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'titleView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashboardViewHolder target = this.target;
    // Clearing target before the fields means unbind works once, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.icon = null;
  }
}
