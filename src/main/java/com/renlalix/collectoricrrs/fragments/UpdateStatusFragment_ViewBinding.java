/*
 * Connects UpdateStatusFragment to its inflated layout. The constructor finds each required view,
 * stores it in the fragment's fields and routes submit-button clicks to onBtnClick. unbind later
 * clears those fields and the click listener, so the fragment stops holding the views.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class UpdateStatusFragment_ViewBinding implements Unbinder {
  private UpdateStatusFragment target;

  private View btnSubmit;

  public UpdateStatusFragment_ViewBinding(final UpdateStatusFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view has the wrong
    // type.
    target.sp_action_type = Utils.findRequiredViewAsType(source, R.id.sp_action_type, "field 'sp_action_type'", Spinner.class);
    target.sp_responding_officer = Utils.findRequiredViewAsType(source, R.id.sp_responding_officer, "field 'sp_responding_officer'", Spinner.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.iv_attachments = Utils.findRequiredView(source, R.id.iv_attachments, "field 'iv_attachments'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnClick'");
    btnSubmit = view;
    // The debouncing listener filters rapid repeated taps, so one press submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateStatusFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_action_type = null;
    target.sp_responding_officer = null;
    target.et_remarks = null;
    target.iv_attachments = null;
    target.container = null;

    // Removing the listener drops the button's reference back to the fragment.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
