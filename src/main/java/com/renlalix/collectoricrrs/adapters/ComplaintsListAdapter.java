/*
 * Binds complaint records into cards showing category, formatted date, reference number, enclosure
 * count, coloured status, caller mobile, jurisdiction and age. The date field holds epoch
 * milliseconds as a string. If it does not parse, the raw text is shown and the age is left blank.
 * Tapping the count turns the enclosures into attachment records and opens AttachmentActivity.
 * hasFilter supplies text search across four fields.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.AttachmentActivity;
import com.renlalix.collectoricrrs.helper.ComplaintsViewHolder;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.EnclosureList;
import com.renlalix.collectoricrrs.model.LstAttachments;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ComplaintsListAdapter extends BaseRecycleAdapter<ComplaintsListBean> {

    /**
     * One shared formatter that gives a short month name and a 12-hour time with AM/PM in the
     * default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

    public ComplaintsListAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from getLayoutId, so a subclass can swap the layout while still using
        // ComplaintsViewHolder.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new ComplaintsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders of any other type receive only the base class binding.
        if (holder instanceof ComplaintsViewHolder) {

            final ComplaintsListBean complaint = getItem(position);
            ComplaintsViewHolder viewHolder = (ComplaintsViewHolder) holder;
            viewHolder.getCallerView().setText(Helper.toCapWords(complaint.getComplaintCategoryName()));

            try {
                Calendar calendar = Calendar.getInstance();
                // Long.valueOf throws NumberFormatException on null or non-numeric text; the catch
                // then shows the raw value.
                calendar.setTimeInMillis(Long.valueOf(complaint.getComplaintDateTime()));
                String date = dateFormat.format(calendar.getTime());

                viewHolder.getDateView().setText(date);
            } catch (Exception e) {
                viewHolder.getDateView().setText(complaint.getComplaintDateTime());
            }

            // For example, reference "R12" shows as "#R12".
            viewHolder.getRefNoView().setText(String.format("#%s", complaint.getReferenceNo()));

            viewHolder.getTxtAttachments().setText(String.format("%d", complaint.getEnclosureCount()));
            viewHolder.getTxtAttachments().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LstAttachments> items = new ArrayList<>();
                    // Nothing happens when the count is zero, or for a pinned complaint, whose
                    // stored row keeps the count but not the list. Each enclosure becomes an
                    // attachment carrying only its path. LstAttachments has to be Parcelable for
                    // the list to go into the intent.
                    if (complaint.getEnclosureCount() > 0 && complaint.getEnclosureList() != null) {
                        for (EnclosureList enclosureList : complaint.getEnclosureList()) {
                            LstAttachments attachments = new LstAttachments();
                            attachments.setAttachmentPath(enclosureList.getEnclosurePath());
                            items.add(attachments);
                        }

                        Intent intent = new Intent(mContext, AttachmentActivity.class);
                        // The cast holds because items was created as an ArrayList.
                        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) items);
                        mContext.startActivity(intent);
                    }
                }
            });
            viewHolder.getTxt_status().setText(complaint.getComplaintStatus());

            // Pending and Reopen share a colour. Any other status, including null, falls to the
            // header colour, because calling equalsIgnoreCase on a literal accepts null.
            if ("Pending".equalsIgnoreCase(complaint.getComplaintStatus())) {
                viewHolder.getTxt_status().setTextColor(mContext.getResources().getColor(R.color.pending_color));
            } else if ("Closed".equalsIgnoreCase(complaint.getComplaintStatus())) {
                viewHolder.getTxt_status().setTextColor(mContext.getResources().getColor(R.color.closed_color));
            } else if ("Reopen".equalsIgnoreCase(complaint.getComplaintStatus())) {
                viewHolder.getTxt_status().setTextColor(mContext.getResources().getColor(R.color.pending_color));
            } else {
                viewHolder.getTxt_status().setTextColor(mContext.getResources().getColor(R.color.header_color));
            }
            viewHolder.getMobileView().setText(complaint.getCallerMobileNo());
            viewHolder.getVillageView().setText(complaint.getJurisDictionType());
            // Builds the label from the type, e.g. "Village" gives "Village Name: ".
            viewHolder.getTxtJurisdictionValue().setText(String.format("%s Name: ", complaint.getJurisDictionType()));
            viewHolder.getMandalView().setText(complaint.getJurisDictionID());
            // The age uses the same epoch value. If parsing fails, the age is left blank.
            try {
                viewHolder.getAgeView().setText(Helper.convertDays(Long.valueOf(complaint.getComplaintDateTime())));
            } catch (Exception e) {
                viewHolder.getAgeView().setText("");

            }
            viewHolder.getRepresentationNo().setText(Helper.toCapWords(complaint.getOthers()));
        }
    }

    @Override
    protected boolean hasFilter(ComplaintsListBean item, String query) {
        // An item matches if any of the four fields contains the query, ignoring case. Checks stop
        // at the first hit, so for example reference "REF-100" matches the query "ref".
        if (checkValueExists(item.getCallerName(), query)) {
            return true;
        } else if (checkValueExists(item.getOthers(), query)) {
            return true;
        } else if (checkValueExists(item.getReferenceNo(), query)) {
            return true;
        } else if (checkValueExists(item.getCallerMobileNo(), query)) {
            return true;
        }
        return false;
    }

    private boolean checkValueExists(String value, String query) {
        // A null field or query never matches. An empty query matches any non-null field, because
        // contains("") is true.
        if (value == null || query == null)
            return false;

        if (value.toLowerCase().contains(query.toLowerCase())) {
            return true;
        }
        return false;
    }


    /**
     * Default card layout; subclasses override this to use another layout.
     */
    protected int getLayoutId() {
        return R.layout.complaint_view;
    }

}
