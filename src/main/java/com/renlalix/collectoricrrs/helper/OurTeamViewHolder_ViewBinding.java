/*
 * Fills OurTeamViewHolder's five view fields from a card's views when constructed, and unbind()
 * sets them back to null. The instance keeps its holder only until the first unbind(), which
 * clears that reference before the fields, so any later call throws.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class OurTeamViewHolder_ViewBinding implements Unbinder {
  private OurTeamViewHolder target;

  public OurTeamViewHolder_ViewBinding(OurTeamViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_closed = Utils.findRequiredViewAsType(source, R.id.txt_closed, "field 'txt_closed'", TextView.class);
    target.txt_pending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'txt_pending'", TextView.class);
    target.txt_reopen = Utils.findRequiredViewAsType(source, R.id.txt_reopen, "field 'txt_reopen'", TextView.class);
  }

  @Override
  public void unbind() {
    OurTeamViewHolder target = this.target;
    // Guards against clearing twice: target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to the card's views, so its getters return null.
    target.ivIcon = null;
    target.txt_name = null;
    target.txt_closed = null;
    target.txt_pending = null;
    target.txt_reopen = null;
  }
}
