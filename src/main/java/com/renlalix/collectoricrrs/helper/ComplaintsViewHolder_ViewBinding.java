/*
 * Connects ComplaintsViewHolder's fields to the views inside one row and later releases them. The
 * constructor looks up each id under the source view, casts it to TextView and stores it in the
 * holder's package-private fields. unbind clears those same fields so the holder no longer refers
 * to the row's views. Each instance binds once and can be unbound once.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class ComplaintsViewHolder_ViewBinding implements Unbinder {
  private ComplaintsViewHolder target;

  /**
   * A required lookup throws IllegalStateException, with the quoted field description in its
   * message, if the id is missing or the view is not a TextView. A mismatched layout therefore
   * fails while the holder is being built.
   */
  public ComplaintsViewHolder_ViewBinding(ComplaintsViewHolder target, View source) {
    this.target = target;

    target.callerView = Utils.findRequiredViewAsType(source, R.id.title, "field 'callerView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.refNoView = Utils.findRequiredViewAsType(source, R.id.refNo, "field 'refNoView'", TextView.class);
    target.representationNo = Utils.findRequiredViewAsType(source, R.id.txt_representation, "field 'representationNo'", TextView.class);
    target.villageView = Utils.findRequiredViewAsType(source, R.id.txt_village, "field 'villageView'", TextView.class);
    target.mandalView = Utils.findRequiredViewAsType(source, R.id.txt_mandal, "field 'mandalView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mobileView'", TextView.class);
    target.txt_age = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txt_age'", TextView.class);
    target.txt_jurisdiction_key = Utils.findRequiredViewAsType(source, R.id.txt_jurisdiction_key, "field 'txt_jurisdiction_key'", TextView.class);
    target.txt_jurisdiction_value = Utils.findRequiredViewAsType(source, R.id.txt_jurisdiction_value, "field 'txt_jurisdiction_value'", TextView.class);
    // This is the only optional lookup. If R.id.txt_attachments is missing, the field is left null
    // instead of throwing.
    target.txt_attachments = Utils.findOptionalViewAsType(source, R.id.txt_attachments, "field 'txt_attachments'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintsViewHolder target = this.target;
    // target also serves as the bound flag. Because it is cleared below, a second call to unbind
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list of cleared fields must match the fields assigned in the constructor, so that none
    // keeps a reference to the row's view.
    target.callerView = null;
    target.dateView = null;
    target.refNoView = null;
    target.representationNo = null;
    target.villageView = null;
    target.mandalView = null;
    target.mobileView = null;
    target.txt_age = null;
    target.txt_jurisdiction_key = null;
    target.txt_jurisdiction_value = null;
    target.txt_attachments = null;
    target.txt_status = null;
  }
}
