/*
 * Holds one attachment entry: a path, remarks, officer fields and a status date, all kept as plain
 * strings. Android components can pass it around as a Parcelable, and the constructor that takes a
 * Parcel reads the six fields back in the same order writeToParcel wrote them. getAttachmentPath
 * is the only accessor with logic: it turns a stored relative path into a full URL on each read,
 * while the raw value is what gets parcelled.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renlalix.collectoricrrs.api.RestApi;

public class LstAttachments implements Parcelable {

    private String StatusDate;

    private String OfficerID;

    /**
     * Kept exactly as set, and a relative path is only expanded by getAttachmentPath. Because of
     * that, parcelling never stores the prefixed form, and a round trip does not prefix it twice.
     */
    private String AttachmentPath;

    private String Remarks;

    private String OfficerName;

    private String ComplaintLifeCycleID;

    public LstAttachments() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Reordering one side without
     * the other shifts every later value into the wrong field.
     */
    protected LstAttachments(Parcel in) {
        StatusDate = in.readString();
        OfficerID = in.readString();
        AttachmentPath = in.readString();
        Remarks = in.readString();
        OfficerName = in.readString();
        ComplaintLifeCycleID = in.readString();
    }

    public static final Creator<LstAttachments> CREATOR = new Creator<LstAttachments>() {
        @Override
        public LstAttachments createFromParcel(Parcel in) {
            return new LstAttachments(in);
        }

        @Override
        public LstAttachments[] newArray(int size) {
            return new LstAttachments[size];
        }
    };

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String StatusDate) {
        this.StatusDate = StatusDate;
    }

    public String getOfficerID() {
        return OfficerID;
    }

    public void setOfficerID(String OfficerID) {
        this.OfficerID = OfficerID;
    }

    /**
     * Null or empty gives an empty string, never null. Any value starting with "http", https
     * included, is returned as is. Otherwise the root is prefixed with no separator added, so
     * "docs/a.pdf" becomes BASE_ROOT_URL + "docs/a.pdf".
     */
    public String getAttachmentPath() {
        // Relative paths are resolved against the API root; absolute URLs pass through.
        return !TextUtils.isEmpty(AttachmentPath) ?

                AttachmentPath.startsWith("http") ? AttachmentPath : RestApi.BASE_ROOT_URL
                        + AttachmentPath : "";
    }

    public void setAttachmentPath(String AttachmentPath) {
        this.AttachmentPath = AttachmentPath;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getOfficerName() {
        return OfficerName;
    }

    public void setOfficerName(String OfficerName) {
        this.OfficerName = OfficerName;
    }

    public String getComplaintLifeCycleID() {
        return ComplaintLifeCycleID;
    }

    public void setComplaintLifeCycleID(String ComplaintLifeCycleID) {
        this.ComplaintLifeCycleID = ComplaintLifeCycleID;
    }

    @Override
    public String toString() {
        return "ClassPojo [StatusDate = " + StatusDate + ", OfficerID = " + OfficerID + ", AttachmentPath = " + AttachmentPath + ", Remarks = " + Remarks + ", OfficerName = " + OfficerName + ", ComplaintLifeCycleID = " + ComplaintLifeCycleID + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(StatusDate);
        parcel.writeString(OfficerID);
        parcel.writeString(AttachmentPath);
        parcel.writeString(Remarks);
        parcel.writeString(OfficerName);
        parcel.writeString(ComplaintLifeCycleID);
    }
}
