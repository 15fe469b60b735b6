/*
 * Binds GroupViewViewHolder's four package-private TextView fields to views under the source row,
 * and unbind sets them back to null. Both steps reach the holder's fields directly, so the holder
 * and this binder stay in the same package.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class GroupViewViewHolder_ViewBinding implements Unbinder {
  private GroupViewViewHolder target;

  public GroupViewViewHolder_ViewBinding(GroupViewViewHolder target, View source) {
    this.target = target;

    // All four lookups are required, so construction throws IllegalStateException if title,
    // txt_closed, txt_all or txt_pending is missing or is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.txtClosedView = Utils.findRequiredViewAsType(source, R.id.txt_closed, "field 'txtClosedView'", TextView.class);
    target.txtAllView = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txtAllView'", TextView.class);
    target.txtPendingView = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txtPendingView'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupViewViewHolder target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.txtClosedView = null;
    target.txtAllView = null;
    target.txtPendingView = null;
  }
}
