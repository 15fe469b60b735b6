/*
 * Describes one officer entry of a complaint's life cycle: designation, officer and account
 * identifiers, a mobile number and a day count. It is Parcelable, and its only declared
 * constructor reads from a Parcel. That constructor and writeToParcel must handle the seven fields
 * in the same order, starting with the int NoofDays. toString yields a short label made of the
 * designation and the officer name.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Lst_Complaint_LifeCyle implements Parcelable {

    private String UserAccounID;

    /**
     * The only numeric field, parcelled with writeInt rather than as a string. It stays 0 when
     * never set.
     */
    private int NoofDays;

    private String Designation;

    private String OfficerName;

    private String OfficerID;

    private String MobileNo;

    /**
     * Field order here mirrors writeToParcel, with NoofDays first and DesignationID last, even
     * though DesignationID is declared further down the class.
     */
    protected Lst_Complaint_LifeCyle(Parcel in) {
        NoofDays = in.readInt();
        Designation = in.readString();
        UserAccounID = in.readString();
        OfficerName = in.readString();
        OfficerID = in.readString();
        MobileNo = in.readString();
        DesignationID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(NoofDays);
        out.writeString(Designation);
        out.writeString(UserAccounID);
        out.writeString(OfficerName);
        out.writeString(OfficerID);
        out.writeString(MobileNo);
        out.writeString(DesignationID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Lst_Complaint_LifeCyle> CREATOR = new Creator<Lst_Complaint_LifeCyle>() {
        @Override
        public Lst_Complaint_LifeCyle createFromParcel(Parcel in) {
            return new Lst_Complaint_LifeCyle(in);
        }

        @Override
        public Lst_Complaint_LifeCyle[] newArray(int size) {
            return new Lst_Complaint_LifeCyle[size];
        }
    };

    public String getUserAccounID() {
        return UserAccounID;
    }

    public void setUserAccounID(String UserAccounID) {
        this.UserAccounID = UserAccounID;
    }

    public String getOfficerName() {
        return OfficerName;
    }

    public void setOfficerName(String OfficerName) {
        this.OfficerName = OfficerName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getOfficerID() {
        return OfficerID;
    }

    public void setOfficerID(String OfficerID) {
        this.OfficerID = OfficerID;
    }

    public int getNoofDays() {
        return NoofDays;
    }

    public void setNoofDays(int NoofDays) {
        this.NoofDays = NoofDays;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

    /**
     * Declared after the accessors, but still part of the parcel as its seventh and last value.
     */
    private String DesignationID;

    public String getDesignationID() {
        return DesignationID;
    }

    public void setDesignationID(String DesignationID) {
        this.DesignationID = DesignationID;
    }

    /**
     * Builds "Designation (OfficerName)", for example "Clerk (X)". A null part prints as the text
     * null, as in "Clerk (null)".
     */
    @Override
    public String toString() {
        return getDesignation() + " (" + getOfficerName() + ")";
    }
}
