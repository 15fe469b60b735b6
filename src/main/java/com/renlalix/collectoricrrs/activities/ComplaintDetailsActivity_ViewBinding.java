/*
 * Finds each view that ComplaintDetailsActivity binds, by its resource ID in the given root view,
 * and writes it into the matching field on the activity. The one-argument constructor uses the
 * activity window's decor view as the root, so it works only after the content view is set. Each
 * lookup fails with its field description when the ID is missing or the view has another type.
 * unbind sets every one of those fields back to null and can run only once.
 */
package com.renlalix.collectoricrrs.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class ComplaintDetailsActivity_ViewBinding implements Unbinder {
  /**
   * target is held until unbind and then cleared; a second unbind sees null.
   */
  private ComplaintDetailsActivity target;

  public ComplaintDetailsActivity_ViewBinding(ComplaintDetailsActivity target) {
    // The decor view contains the whole window, so lookups here find views placed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintDetailsActivity_ViewBinding(ComplaintDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the view is absent or cannot be
    // cast to the given class.
    target.txt_representation = Utils.findRequiredViewAsType(source, R.id.txt_representation, "field 'txt_representation'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_village = Utils.findRequiredViewAsType(source, R.id.txt_village, "field 'txt_village'", TextView.class);
    target.txt_mandal = Utils.findRequiredViewAsType(source, R.id.txt_mandal, "field 'txt_mandal'", TextView.class);
    target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txt_mobile'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_complaint_date = Utils.findRequiredViewAsType(source, R.id.txt_complaint_date, "field 'txt_complaint_date'", TextView.class);
    target.txt_closed_date = Utils.findRequiredViewAsType(source, R.id.txt_closed_date, "field 'txt_closed_date'", TextView.class);
    target.txt_closed_by = Utils.findRequiredViewAsType(source, R.id.txt_closed_by, "field 'txt_closed_by'", TextView.class);
    target.txt_reference_by = Utils.findRequiredViewAsType(source, R.id.txt_reference_by, "field 'txt_reference_by'", TextView.class);
    target.txt_remarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txt_remarks'", TextView.class);
    target.txt_pinned = Utils.findRequiredViewAsType(source, R.id.txt_pinned, "field 'txt_pinned'", TextView.class);
    target.txt_enclosures = Utils.findRequiredViewAsType(source, R.id.txt_enclosures, "field 'txt_enclosures'", TextView.class);
    target.txt_buzz = Utils.findRequiredViewAsType(source, R.id.txt_buzz, "field 'txt_buzz'", TextView.class);
    target.txt_update_status = Utils.findRequiredViewAsType(source, R.id.txt_update_status, "field 'txt_update_status'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    // top_layout is only shown or hidden, so it is bound as a plain View with no cast.
    target.top_layout = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.ll_escalation_container = Utils.findRequiredViewAsType(source, R.id.ll_escalation_container, "field 'll_escalation_container'", LinearLayout.class);
    target.ll_remarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'll_remarks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintDetailsActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_representation = null;
    target.title = null;
    target.txt_village = null;
    target.txt_mandal = null;
    target.txt_mobile = null;
    target.txt_status = null;
    target.txt_complaint_date = null;
    target.txt_closed_date = null;
    target.txt_closed_by = null;
    target.txt_reference_by = null;
    target.txt_remarks = null;
    target.txt_pinned = null;
    target.txt_enclosures = null;
    target.txt_buzz = null;
    target.txt_update_status = null;
    target.txt_count = null;
    target.top_layout = null;
    target.ll_escalation_container = null;
    target.ll_remarks = null;
  }
}
