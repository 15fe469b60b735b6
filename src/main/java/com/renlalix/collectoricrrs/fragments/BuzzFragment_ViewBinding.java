/*
 * Generated ButterKnife binder. It fills the two spinners and the remarks field and routes clicks
 * on btn_submit to onBtnClick. The button is kept so unbind can detach its listener, and unbind
 * may run only once.
 */
package com.renlalix.collectoricrrs.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlalix.collectoricrrs.R;

public class BuzzFragment_ViewBinding implements Unbinder {
  private BuzzFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View btnSubmit;

  @UiThread
  public BuzzFragment_ViewBinding(BuzzFragment target, View source) {
    this.target = target;

    target.sp_action_type = Utils.findRequiredViewAsType(source, R.id.sp_action_type, "field 'sp_action_type'", Spinner.class);
    target.sp_responding_officer = Utils.findRequiredViewAsType(source, R.id.sp_responding_officer, "field 'sp_responding_officer'", Spinner.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnClick'");
    btnSubmit = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly after a handled one,
    // which stops a double tap from sending two buzz requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuzzFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_action_type = null;
    target.sp_responding_officer = null;
    target.et_remarks = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
