/*
 * Shows one complaint passed in the launching Intent under "data", then fills in the rest from the
 * server. The header fields come straight from that complaint object. A life-cycle request
 * supplies the escalation matrix and the closing details, and a separate request supplies the
 * remarks table. When the screen is opened with "is_notification" set, the complaint is first
 * fetched again by ID, and the life-cycle request runs only after that answer replaces the local
 * copy. The saved life-cycle answer decides whether the buzz and update-status dialogs can open, a
 * finished status update re-runs the whole fetch, and the pin button toggles a row in the local
 * pinned-complaints table.
 */
package com.renlalix.collectoricrrs.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.fragments.BuzzFragment;
import com.renlalix.collectoricrrs.fragments.UpdateStatusFragment;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.model.ComplaintDetailsResponse;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.EnclosureList;
import com.renlalix.collectoricrrs.model.LstAttachments;
import com.renlalix.collectoricrrs.model.Lst_Complaint_LifeCyle;
import com.renlalix.collectoricrrs.model.RemarksResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintDetailsActivity extends BaseActivity implements View.OnClickListener, UpdateStatusFragment.UpdateListener {
    @BindView(R.id.txt_representation)
    TextView txt_representation;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_village)
    TextView txt_village;
    @BindView(R.id.txt_mandal)
    TextView txt_mandal;
    @BindView(R.id.txt_mobile)
    TextView txt_mobile;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_complaint_date)
    TextView txt_complaint_date;
    @BindView(R.id.txt_closed_date)
    TextView txt_closed_date;
    @BindView(R.id.txt_closed_by)
    TextView txt_closed_by;
    @BindView(R.id.txt_reference_by)
    TextView txt_reference_by;
    @BindView(R.id.txt_remarks)
    TextView txt_remarks;

    @BindView(R.id.txt_pinned)
    TextView txt_pinned;
    @BindView(R.id.txt_enclosures)
    TextView txt_enclosures;
    @BindView(R.id.txt_buzz)
    TextView txt_buzz;
    @BindView(R.id.txt_update_status)
    TextView txt_update_status;
    @BindView(R.id.txt_count)
    TextView txt_count;

    @BindView(R.id.top_layout)
    View top_layout;
    @BindView(R.id.ll_escalation_container)
    LinearLayout ll_escalation_container;
    @BindView(R.id.ll_remarks)
    LinearLayout ll_remarks;

    /**
     * Both formatters use the device's default locale and time zone: dateFormat prints the
     * escalation due dates and dateTimeFormat prints the complaint's own timestamp.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
    /**
     * Running due date shared by successive addEscalationMatrix calls; fillLayout resets it to
     * null so each redraw of the matrix starts again from the complaint date.
     */
    private Calendar calendar = null;
    /**
     * Only the life-cycle request is kept here, so it is the only request onDestroy can cancel;
     * the remarks and by-ID requests are not held anywhere.
     */
    private Call<ComplaintDetailsResponse> call;
    /**
     * Last life-cycle answer handed to fillLayout; it stays null until one arrives and is set back
     * to null if drawing it throws, and the buzz and update-status buttons check it before
     * opening.
     */
    private ComplaintDetailsResponse mBody;
    /**
     * Starts as the Intent parcel, may be replaced by the server copy in callComplaintDetail, and
     * its status is changed locally in onUpdated.
     */
    private ComplaintsListBean complaintItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.complaint_details);
        ButterKnife.bind(ComplaintDetailsActivity.this);

        // Without the parcel there is nothing to show, so the activity closes before any view or
        // request reads complaintItem.
        complaintItem = getIntent().getParcelableExtra("data");
        if (complaintItem == null) {
            finish();
            return;
        }

        // The "title" extra is optional; when it is absent the action bar shows the fixed fallback
        // text.
        String complaintID = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(complaintID == null ? "Complaint Detail" : complaintID);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The header is filled at once from the passed object, so it shows while the network
        // requests are still running.
        setComplaintDetails();

        // The response handlers add all rows, so both containers start empty here.
        ll_escalation_container.removeAllViews();
        ll_remarks.removeAllViews();

        txt_pinned.setOnClickListener(this);
        txt_update_status.setOnClickListener(this);
        txt_enclosures.setOnClickListener(this);
        txt_buzz.setOnClickListener(this);

        // mDb comes from BaseActivity; the pinned icon shows whether the local table already holds
        // a row with this complaint ID.
        if (mDb.pinnedComplaintsDao().findComplaint(complaintItem.getComplaintID()) != null) {
            txt_pinned.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_add_to_my_pinned_view_2, 0, 0);
        }

        showEnclosuresCount();
        callDetails();
    }

    /**
     * Worked example: a count of 3 shows "03" and a count of 12 shows "9+". Zero switches to the
     * plain icon and colour and hides the badge.
     */
    private void showEnclosuresCount() {
        if (complaintItem.getEnclosureCount() != 0) {
            txt_enclosures.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_show_enclosures_2, 0, 0);
            txt_enclosures.setTextColor(getResources().getColor(R.color.all_color));

            int enclosureCount = complaintItem.getEnclosureCount();
            String count;
            if (enclosureCount > 9) {
                count = "9+";
            } else {
                count = "0" + String.valueOf(complaintItem.getEnclosureCount());
            }
            txt_count.setText(count);
            txt_count.setVisibility(View.VISIBLE);
        } else {
            txt_enclosures.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_show_enclosures_1, 0, 0);
            txt_enclosures.setTextColor(getResources().getColor(R.color.normal_font_color));
            txt_count.setVisibility(View.GONE);
        }
    }

    /**
     * With no network, a Retry snackbar is shown whose action calls this method again, and the
     * requests below are still sent in the same pass. The "is_notification" extra picks the path:
     * re-fetch by ID first, or go straight to the life-cycle request. Remarks are requested on
     * both paths.
     */
    private void callDetails() {
        if (!Helper.isNetworkAvailable(ComplaintDetailsActivity.this)) {
            final Snackbar snackbar = Snackbar.make(title, "No internet connection. Please try again", Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                    callDetails();
                }
            });
            snackbar.show();
        }

        boolean isNotification = getIntent().getBooleanExtra("is_notification", false);
        if (isNotification) {
            callComplaintDetail();
        } else {
            callComplaintLifeCycle();
        }
        callRemarks();
    }

    private void callRemarks() {
        // A non-2xx answer and a transport failure both end in the same toast, and the remarks
        // container is then left as it was.
        RestApi.getInstance().getService().getRemarksByComplaintID(complaintItem.getComplaintID()).enqueue(new Callback<List<RemarksResponse>>() {
            @Override
            public void onResponse(Call<List<RemarksResponse>> call, Response<List<RemarksResponse>> response) {
                if (response.isSuccessful()) {
                    populateRemarksLayout(response.body());
                } else {
                    Helper.showShortToast(ComplaintDetailsActivity.this, "Remarks are not available.");
                }
            }

            @Override
            public void onFailure(Call<List<RemarksResponse>> call, Throwable t) {
                Helper.showShortToast(ComplaintDetailsActivity.this, "Remarks are not available.");
            }
        });
    }

    /**
     * The first row is a remarks_row inflated with its default layout texts and recoloured to
     * serve as the table header. After it comes one row per remark. An empty list leaves the
     * container empty, with no header either.
     */
    private void populateRemarksLayout(List<RemarksResponse> remarksResponseList) {
        ll_remarks.removeAllViews();

        if (!remarksResponseList.isEmpty()) {
            View parent = LayoutInflater.from(ComplaintDetailsActivity.this).inflate(R.layout.remarks_row, null);
            TextView txt_date = parent.findViewById(R.id.txt_date);
            TextView txt_remarks = parent.findViewById(R.id.txt_remarks);
            TextView txt_updatedby = parent.findViewById(R.id.txt_updatedby);

            txt_date.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_remarks.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_updatedby.setTextColor(getResources().getColor(R.color.colorPrimary));

            ll_remarks.addView(parent);

            for (RemarksResponse remarksResponse : remarksResponseList) {
                View convertView = LayoutInflater.from(ComplaintDetailsActivity.this).inflate(R.layout.remarks_row, null);
                txt_date = convertView.findViewById(R.id.txt_date);
                txt_remarks = convertView.findViewById(R.id.txt_remarks);
                txt_updatedby = convertView.findViewById(R.id.txt_updatedby);
                ImageView iv_attachments = convertView.findViewById(R.id.iv_attachments);
                // In data rows the attachment cell shows a count as text instead of the icon.
                iv_attachments.setVisibility(View.GONE);
                TextView txt_attachments = convertView.findViewById(R.id.txt_attachments);
                txt_attachments.setVisibility(View.VISIBLE);

                txt_date.setText(remarksResponse.getStatusDate());
                txt_remarks.setText(remarksResponse.getRemarks());
                txt_updatedby.setText(remarksResponse.getOfficerName());

                // For example, two attachments show an underlined "2" that opens
                // AttachmentActivity with that remark's list; the cast needs the list to be an
                // ArrayList at runtime. Zero attachments show "-" and no click handler.
                int attachments = remarksResponse.getLstAttachments().size();
                if (attachments != 0) {
                    String text = String.valueOf(attachments);
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
                    txt_attachments.setText(spannableString);

                    txt_attachments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ComplaintDetailsActivity.this, AttachmentActivity.class);
                            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) remarksResponse.getLstAttachments());
                            startActivity(intent);
                        }
                    });
                } else {
                    txt_attachments.setText("-");
                }
                ll_remarks.addView(convertView);
            }
        }
    }

    /**
     * The caller name is shown on a line above the jurisdiction type unless it is null or equals
     * "public" in any letter case.
     */
    private void setComplaintDetails() {

        txt_representation.setText(complaintItem.getOthers());
        title.setText(complaintItem.getComplaintCategoryName());
        if (complaintItem.getCallerName() != null && !"public".equalsIgnoreCase(complaintItem.getCallerName())) {
            txt_village.setText(Helper.toCapWords(complaintItem.getCallerName()) + "\n" + complaintItem.getJurisDictionType());
        } else {
            txt_village.setText(complaintItem.getJurisDictionType());
        }
        txt_mandal.setText(complaintItem.getJurisDictionID());
        txt_mobile.setText(complaintItem.getCallerMobileNo());
        txt_status.setText(complaintItem.getComplaintStatus());

        try {
            // This local Calendar is separate from the calendar field, so redrawing the header
            // does not move the escalation running date.
            Calendar calendar = Calendar.getInstance();
            // ComplaintDateTime is read as epoch milliseconds; a null or non-numeric value throws
            // and the date shows "-".
            calendar.setTimeInMillis(Long.valueOf(complaintItem.getComplaintDateTime()));
            txt_complaint_date.setText(dateTimeFormat.format(calendar.getTime()));
        } catch (Exception e) {
            txt_complaint_date.setText("-");
        }
    }

    /**
     * Only the first element of the answer is used. An empty list, a non-2xx answer or a failure
     * leaves the screen as it is and skips the life-cycle request, so mBody stays null.
     */
    private void callComplaintDetail() {
        RestApi.getInstance().getService().getComplaintByID(complaintItem.getComplaintID()).enqueue(new Callback<List<ComplaintsListBean>>() {
            @Override
            public void onResponse(Call<List<ComplaintsListBean>> call, Response<List<ComplaintsListBean>> response) {
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    // complaintItem is replaced before callComplaintLifeCycle, so the life-cycle
                    // request reads the server's category, reference and mandal values.
                    complaintItem = response.body().get(0);
                    setComplaintDetails();
                    callComplaintLifeCycle();
                }

            }

            @Override
            public void onFailure(Call<List<ComplaintsListBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When opened from a notification, Up starts DashboardActivity and finishes this screen;
        // otherwise it acts like Back.
        if (item.getItemId() == android.R.id.home) {
            boolean isNotification = getIntent().getBooleanExtra("is_notification", false);
            if (isNotification) {
                startActivity(new Intent(ComplaintDetailsActivity.this, DashboardActivity.class));
                finish();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * index is 1-based and size is the full officer count, so only the last row (index == size)
     * hides its strip. Worked example: with complaint day D and NoofDays of 2 and then 3, the rows
     * show D+2 and D+5, because calendar keeps the sum between calls.
     */
    public void addEscalationMatrix(int index, Lst_Complaint_LifeCyle lifeCycle, int size) {
        View parent = LayoutInflater.from(ComplaintDetailsActivity.this).inflate(R.layout.escalation_row, null);

        TextView txt_sno = parent.findViewById(R.id.txt_sno);
        TextView txt_designation = parent.findViewById(R.id.txt_designation);
        TextView txt_date = parent.findViewById(R.id.txt_date);

        View strip = parent.findViewById(R.id.strip);

        txt_sno.setText(String.valueOf(index));
        txt_designation.setText(String.format("%s (%s) - %s", lifeCycle.getOfficerName(),lifeCycle.getDesignation(), lifeCycle.getMobileNo()));
        if (strip != null && index == size) {
            strip.setVisibility(View.GONE);
        }
        try {
            // Each level's due date builds on the previous one, starting from the complaint date
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.valueOf(complaintItem.getComplaintDateTime()));
            }
            calendar.add(Calendar.DATE, lifeCycle.getNoofDays());
            String endDate = dateFormat.format(calendar.getTime());
            txt_date.setText(endDate);
        } catch (Exception e) {
            txt_date.setText("-");
        }

        // Odd rows (1, 3, 5 and so on) get the tinted background and even rows get white.
        if (index % 2 != 0) {
            parent.setBackgroundColor(Color.parseColor("#45ebfff4"));
        } else {
            parent.setBackgroundColor(Color.WHITE);
        }
        ll_escalation_container.addView(parent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the pending life-cycle request when the screen is destroyed.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * A mandal ID of "-1" switches the request to the municipal level and sends the municipality
     * value as the ID. The progress dialog opened here is dismissed in both onResponse and
     * onFailure.
     */
    private void callComplaintLifeCycle() {
        showProgress();
        String mandalId;
        String levelId;
        if ("-1".equalsIgnoreCase(complaintItem.getMandalID())) {
            mandalId = complaintItem.getMunicipality();
            levelId = "Muncipal";
        } else {
            mandalId = complaintItem.getMandalID();
            levelId = "Mandal";
        }
        call = RestApi.getInstance().getService().getComplaintLifeCycle(complaintItem.getComplaintID(), complaintItem.getComplaintCategoryID(),
                complaintItem.getReferenceNo(), levelId, mandalId);

        call.enqueue(new Callback<ComplaintDetailsResponse>() {
            @Override
            public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    // fillLayout stores mBody before drawing, so the catch sets it back to null;
                    // otherwise buzz and update-status could open with a half-drawn answer.
                    try {
                        fillLayout(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                        mBody = null;
                        Helper.showShortToast(ComplaintDetailsActivity.this, "Data is not available.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                dismissDialog();
            }
        });
    }


    /**
     * fillLayout runs again after every status update, so it clears the matrix and resets calendar
     * first; without that, rows would be duplicated and due dates would keep adding up. index ends
     * at the officer count plus one, for example 4 for three officers.
     */
    private void fillLayout(ComplaintDetailsResponse complaintDetailsResponse) {
        this.mBody = complaintDetailsResponse;
        ll_escalation_container.removeAllViews();
        calendar = null;

        int index = 1;
        // An answer without officers leaves index at 1, which hides the matrix below.
        if (complaintDetailsResponse.getLst_Complaint_LifeCyle() != null) {
            for (Lst_Complaint_LifeCyle lifeCycle : complaintDetailsResponse.getLst_Complaint_LifeCyle()) {
                addEscalationMatrix(index, lifeCycle, complaintDetailsResponse.getLst_Complaint_LifeCyle().size());
                index++;
            }
        }

        if (index == 1) {
            // Nothing here makes top_layout visible again, so once it is hidden it stays hidden
            // for the life of the screen.
            top_layout.setVisibility(View.GONE);
        }

        // defaultColor is the same colorAccent used in the empty branches below, so both branches
        // give the same colour and only the text differs: "---" for empty closing fields and an
        // empty string for remarks.
        int defaultColor = getResources().getColor(R.color.colorAccent);

        txt_complaint_date.setTextColor(defaultColor);

        if (TextUtils.isEmpty(complaintDetailsResponse.getClosedDate())) {
            txt_closed_date.setText("---");
            txt_closed_date.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            txt_closed_date.setText(complaintDetailsResponse.getClosedDate());
            txt_closed_date.setTextColor(defaultColor);
        }

        if (TextUtils.isEmpty(complaintDetailsResponse.getClosedBy())) {
            txt_closed_by.setText("---");
            txt_closed_by.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            txt_closed_by.setText(complaintDetailsResponse.getClosedBy());
            txt_closed_by.setTextColor(defaultColor);
        }

        if (TextUtils.isEmpty(complaintDetailsResponse.getReferenceBy())) {
            txt_reference_by.setText("---");
            txt_reference_by.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            txt_reference_by.setText(complaintDetailsResponse.getReferenceBy());
            txt_reference_by.setTextColor(defaultColor);
        }

        if (TextUtils.isEmpty(complaintDetailsResponse.getRemarksEntered())) {
            txt_remarks.setText("");
            txt_remarks.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            txt_remarks.setText(complaintDetailsResponse.getRemarksEntered());
            txt_remarks.setTextColor(defaultColor);
        }
    }

    @Override
    public void onClick(View view) {
        // The enclosure button goes by the count on the complaint; the list itself supplies only
        // the paths.
        if (view.getId() == R.id.txt_enclosures) {
            if (complaintItem.getEnclosureCount() == 0) {
                Helper.showShortToast(ComplaintDetailsActivity.this, getString(R.string.no_enclosures));
            } else {
                List<LstAttachments> list = new ArrayList<>();
                // A pinned complaint's stored row keeps the count but not the list.
                if (complaintItem.getEnclosureCount() > 0 && complaintItem.getEnclosureList() != null) {
                    for (EnclosureList enclosureList : complaintItem.getEnclosureList()) {
                        // Only the path is copied into each LstAttachments passed to
                        // AttachmentActivity.
                        LstAttachments lstAttachments = new LstAttachments();
                        lstAttachments.setAttachmentPath(enclosureList.getEnclosurePath());
                        list.add(lstAttachments);
                    }
                    Intent intent = new Intent(ComplaintDetailsActivity.this, AttachmentActivity.class);
                    intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
                    startActivity(intent);
                }
            }
        } else if (view.getId() == R.id.txt_buzz) {
            // Buzz and update-status both need a stored life-cycle answer with a non-null officer
            // list. Each passes mBody as "data" and the complaint as "complaint_item".
            if (mBody != null) {
                if (mBody.getLst_Complaint_LifeCyle() == null) {
                    Helper.showShortToast(ComplaintDetailsActivity.this, "Responding officers are not available.");
                    return;
                }
                BuzzFragment buzzFragment = new BuzzFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", mBody);
                bundle.putParcelable("complaint_item", complaintItem);
                buzzFragment.setArguments(bundle);
                buzzFragment.show(getSupportFragmentManager(), "buzz");
            } else {
                Helper.showShortToast(ComplaintDetailsActivity.this, "Data is not available.");
            }
        } else if (view.getId() == R.id.txt_update_status) {
            if (mBody != null) {
                if (mBody.getLst_Complaint_LifeCyle() == null) {
                    Helper.showShortToast(ComplaintDetailsActivity.this, "Responding officers are not available.");
                    return;
                }
                UpdateStatusFragment updateStatusFragment = new UpdateStatusFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", mBody);
                bundle.putParcelable("complaint_item", complaintItem);
                updateStatusFragment.setArguments(bundle);
                // The listener routes a finished update back to onUpdated on this activity.
                updateStatusFragment.setUpdateListener(this);
                updateStatusFragment.show(getSupportFragmentManager(), "update_status");
            } else {
                Helper.showShortToast(ComplaintDetailsActivity.this, "Data is not available.");
            }
        } else if (view.getId() == R.id.txt_pinned) {
            // The table is queried again instead of a cached flag, so the toggle follows what is
            // actually stored. A delete count of 0, or an insert id that is not positive, leaves
            // the icon unchanged. Unpinning sets RESULT_OK and pinning sets RESULT_CANCELED for
            // the calling screen.
            if (mDb.pinnedComplaintsDao().findComplaint(complaintItem.getComplaintID()) != null) {
                int deletedCount = mDb.pinnedComplaintsDao().deletePinnedView(complaintItem.getComplaintID());
                if (deletedCount > 0) {
                    txt_pinned.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_add_to_my_pinned_view_1, 0, 0);
                    txt_pinned.setTextColor(getResources().getColor(R.color.normal_font_color));
                    Snackbar.make(txt_remarks, "UnPinned Successfully.", Snackbar.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                }
            } else {
                long id = mDb.pinnedComplaintsDao().insertComplaintsGroup(complaintItem);
                if (id > 0) {
                    txt_pinned.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_add_to_my_pinned_view_2, 0, 0);
                    txt_pinned.setTextColor(getResources().getColor(R.color.all_color));
                    Snackbar.make(txt_remarks, "Pinned Successfully.", Snackbar.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                }
            }
        }
    }

    @Override
    public void onUpdated(String status) {
        txt_status.setText(status);
        if (status.equalsIgnoreCase("closed")) {
            complaintItem.setComplaintStatus("Closed");
        } else if(status.equalsIgnoreCase("reopen")) {
            complaintItem.setComplaintStatus("ReOpen");
        }

        if (status.equalsIgnoreCase("reopen") || status.equalsIgnoreCase("closed")) {
            LocalBroadcastManager.getInstance(ComplaintDetailsActivity.this).sendBroadcast(new Intent("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
        }
        callDetails();
    }

}
