/*
 * Holds a server response about one complaint: response code and message, closure details, remarks
 * and a list of lifecycle entries. All of these are strings except a long lifecycle id. It
 * round-trips through a Parcel, and the constructor reads the fields in exactly the order
 * writeToParcel writes them. Callers read the lifecycle list through a getter that never returns
 * null.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailsResponse implements Parcelable
{
    /**
     * Android uses this creator, as do readParcelable or createTypedArrayList calls elsewhere, to
     * build instances and arrays from a Parcel.
     */
    public static final Creator<ComplaintDetailsResponse> CREATOR = new Creator<ComplaintDetailsResponse>() {
        @Override
        public ComplaintDetailsResponse createFromParcel(Parcel in) {
            return new ComplaintDetailsResponse(in);
        }

        @Override
        public ComplaintDetailsResponse[] newArray(int size) {
            return new ComplaintDetailsResponse[size];
        }
    };

    private String RemarksEntered;

    private String ClosedDate;

    private String NoofDays;

    /**
     * The only primitive field; it goes through readLong and writeLong, so changing its type means
     * changing both parcel methods.
     */
    private long LifecycleID;

    private List<Lst_Complaint_LifeCyle> lst_Complaint_LifeCyle;

    private String ResponseCode;

    private String ReferenceBy;

    private String Designation;

    private String ResponseMessage;

    private String ClosedBy;

    private String DesignationID;

    /**
     * The only declared constructor, and it reads every field in the sequence writeToParcel uses.
     * Adding a field means adding it at the same position in both methods, or every later value
     * shifts into the wrong field.
     */
    protected ComplaintDetailsResponse(Parcel in) {
        RemarksEntered = in.readString();
        ClosedDate = in.readString();
        NoofDays = in.readString();
        LifecycleID = in.readLong();
        // Gives back null when a null list was written, because writeTypedList marks a null list
        // instead of writing elements.
        lst_Complaint_LifeCyle = in.createTypedArrayList(Lst_Complaint_LifeCyle.CREATOR);
        ResponseCode = in.readString();
        ReferenceBy = in.readString();
        Designation = in.readString();
        ResponseMessage = in.readString();
        ClosedBy = in.readString();
        DesignationID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RemarksEntered);
        dest.writeString(ClosedDate);
        dest.writeString(NoofDays);
        dest.writeLong(LifecycleID);
        dest.writeTypedList(lst_Complaint_LifeCyle);
        dest.writeString(ResponseCode);
        dest.writeString(ReferenceBy);
        dest.writeString(Designation);
        dest.writeString(ResponseMessage);
        dest.writeString(ClosedBy);
        dest.writeString(DesignationID);
    }

    public long getLifecycleID() {
        return LifecycleID;
    }

    public void setLifecycleID(long lifecycleID) {
        LifecycleID = lifecycleID;
    }

    /**
     * When no list is held, this returns a new empty list on each call, so items added to that
     * result are not stored in this object.
     */
    public List<Lst_Complaint_LifeCyle> getLst_Complaint_LifeCyle ()
    {
        return lst_Complaint_LifeCyle == null ? new ArrayList<Lst_Complaint_LifeCyle>() : lst_Complaint_LifeCyle;
    }

    public String getRemarksEntered() {
        return RemarksEntered;
    }

    public void setRemarksEntered(String remarksEntered) {
        RemarksEntered = remarksEntered;
    }

    public String getClosedDate() {
        return ClosedDate;
    }

    public void setClosedDate(String closedDate) {
        ClosedDate = closedDate;
    }

    public String getNoofDays() {
        return NoofDays;
    }

    public void setNoofDays(String noofDays) {
        NoofDays = noofDays;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getReferenceBy() {
        return ReferenceBy;
    }

    public void setReferenceBy(String referenceBy) {
        ReferenceBy = referenceBy;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getClosedBy() {
        return ClosedBy;
    }

    public void setClosedBy(String closedBy) {
        ClosedBy = closedBy;
    }

    public String getDesignationID() {
        return DesignationID;
    }

    public void setDesignationID(String designationID) {
        DesignationID = designationID;
    }

    @Override
    public String toString()
    {
        // Debug text only; LifecycleID is not included, and the list prints through its own
        // toString.
        return "ClassPojo [RemarksEntered = "+RemarksEntered+", ClosedDate = "+ClosedDate+", NoofDays = "+NoofDays+", lst_Complaint_LifeCyle = "+lst_Complaint_LifeCyle+", ResponseCode = "+ResponseCode+", ReferenceBy = "+ReferenceBy+", Designation = "+Designation+", ResponseMessage = "+ResponseMessage+", ClosedBy = "+ClosedBy+", DesignationID = "+DesignationID+"]";
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are among the parceled contents.
        return 0;
    }
}
