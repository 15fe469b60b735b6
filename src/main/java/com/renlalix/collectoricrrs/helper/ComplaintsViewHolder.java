/*
 * Caches the text views of one complaint row so an adapter can fill the caller, date, reference,
 * representation, village, mandal, mobile, age, jurisdiction key and value, attachments and status
 * for each item. The constructor passes the row view to ButterKnife.bind, which assigns every
 * @BindView field, and the getters then return those views.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;

public class ComplaintsViewHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private because ButterKnife assigns them directly from a binding
     * class in the same package, and it cannot reach private fields.
     */
    @BindView(R.id.title) TextView callerView;
    @BindView(R.id.date) TextView dateView;
    @BindView(R.id.refNo) TextView refNoView;
    @BindView(R.id.txt_representation) TextView representationNo;
    @BindView(R.id.txt_village) TextView villageView;
    @BindView(R.id.txt_mandal) TextView mandalView;
    @BindView(R.id.txt_mobile) TextView mobileView;
    @BindView(R.id.txt_age)TextView txt_age;
    @BindView(R.id.txt_jurisdiction_key)TextView txt_jurisdiction_key;
    @BindView(R.id.txt_jurisdiction_value)TextView txt_jurisdiction_value;
    @BindView(R.id.txt_attachments)TextView txt_attachments;
    @BindView(R.id.txt_status)TextView txt_status;


    public TextView getTxtJurisdictionKey() {
        return txt_jurisdiction_key;
    }

    public TextView getTxtJurisdictionValue() {
        return txt_jurisdiction_value;
    }

    /**
     * May return null, because this view is bound optionally and a row layout without
     * R.id.txt_attachments leaves it unset.
     */
    public TextView getTxtAttachments() {
        return txt_attachments;
    }

    public TextView getCallerView() {
        return callerView;
    }

    public TextView getAgeView() {
        return txt_age;
    }

    public TextView getDateView() {
        return dateView;
    }


    public TextView getRefNoView() {
        return refNoView;
    }

    public TextView getRepresentationNo() {
        return representationNo;
    }

    public TextView getVillageView() {
        return villageView;
    }

    public TextView getMandalView() {
        return mandalView;
    }

    public TextView getMobileView() {
        return mobileView;
    }

    public TextView getTxt_status() {
        return txt_status;
    }

    public ComplaintsViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor sets every field before any getter is called, so a missing
        // required id fails here rather than later.
        ButterKnife.bind(this, itemView);
    }
}
