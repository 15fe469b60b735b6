/*
 * Fills NotificationViewHolder's four view fields from a row's views when constructed, and
 * unbind() empties them again. Each instance binds one holder once: unbind() drops its own
 * reference before clearing the fields, so a second call finds nothing and throws instead of
 * clearing twice.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'descView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationViewHolder target = this.target;
    // A second unbind() lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.timeView = null;
    target.icon = null;
  }
}
