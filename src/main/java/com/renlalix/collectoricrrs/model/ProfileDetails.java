/*
 * Carries a user's profile: identity and account ids, role, department, designation, zone and
 * jurisdiction, a contact number, a profile image path and a first-time flag, plus response code
 * and message fields. Gson fills ImageUrl from the JSON key ProfileImage through the
 * SerializedName annotation, while the other fields map by their own names. The object moves
 * between Android components as a Parcelable, with the Parcel constructor and writeToParcel
 * handling all seventeen fields in one fixed order. Two getters add logic on read: getIsFirstTime
 * defaults a missing flag to "No", and getImageUrl prefixes the API root onto the stored image
 * path.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renlalix.collectoricrrs.api.RestApi;

public class ProfileDetails implements Parcelable {
    private String OfficerID;
    private String RoleID;
    private String Role;
    private String ResponseCode;
    private String Department;
    private String ResponseMessage;
    private String Roles;
    private String UserAccountID;
    private String MobileNo;
    private String OfficerName;
    private String DesignationID;
    private String Designation;
    /**
     * The JSON key is ProfileImage, so renaming this field does not change the key. Removing the
     * annotation would make Gson look for a key named ImageUrl instead.
     */
    @SerializedName("ProfileImage")
    private String ImageUrl;
    private String IsFirstTime;
    private String JurisDiction;
    private String UserName;
    private String ZoneName;

    /**
     * Reads the seventeen strings in the same order writeToParcel writes them, which differs from
     * the declaration order. Any change must be made on both sides at once.
     */
    protected ProfileDetails(Parcel in) {
        OfficerID = in.readString();
        IsFirstTime = in.readString();
        JurisDiction = in.readString();
        UserName = in.readString();
        ImageUrl = in.readString();
        RoleID = in.readString();
        Role = in.readString();
        ResponseCode = in.readString();
        Department = in.readString();
        ZoneName = in.readString();
        DesignationID = in.readString();
        Designation = in.readString();
        ResponseMessage = in.readString();
        Roles = in.readString();
        UserAccountID = in.readString();
        OfficerName = in.readString();
        MobileNo = in.readString();
    }

    /**
     * Writes the raw ImageUrl, not the prefixed getter value. After rebuilding from the parcel,
     * getImageUrl therefore yields a URL with the root applied only once.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(OfficerID);
        out.writeString(IsFirstTime);
        out.writeString(JurisDiction);
        out.writeString(UserName);
        out.writeString(ImageUrl);
        out.writeString(RoleID);
        out.writeString(Role);
        out.writeString(ResponseCode);
        out.writeString(Department);
        out.writeString(ZoneName);
        out.writeString(DesignationID);
        out.writeString(Designation);
        out.writeString(ResponseMessage);
        out.writeString(Roles);
        out.writeString(UserAccountID);
        out.writeString(OfficerName);
        out.writeString(MobileNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProfileDetails> CREATOR = new Parcelable.Creator<ProfileDetails>() {
        @Override
        public ProfileDetails createFromParcel(Parcel in) {
            return new ProfileDetails(in);
        }

        @Override
        public ProfileDetails[] newArray(int size) {
            return new ProfileDetails[size];
        }
    };

    /**
     * A null flag reads as "No", so callers never see null here. Any value that has been set, an
     * empty string included, is returned unchanged.
     */
    public String getIsFirstTime() {
        return IsFirstTime == null ? "No" : IsFirstTime;
    }

    public void setIsFirstTime(String isFirstTime) {
        IsFirstTime = isFirstTime;
    }

    public String getJurisDiction() {
        return JurisDiction;
    }

    public void setJurisDiction(String jurisDiction) {
        JurisDiction = jurisDiction;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Prefixes the root to any non-null value without inspecting it. For example, "img/p.jpg"
     * gives BASE_ROOT_URL + "img/p.jpg", and an empty string gives the root alone. Null stays
     * null.
     */
    public String getImageUrl() {
        return ImageUrl != null ?
                RestApi.BASE_ROOT_URL + ImageUrl
                : null;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getDesignationID() {
        return DesignationID;
    }

    public void setDesignationID(String DesignationID) {
        this.DesignationID = DesignationID;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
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

    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String RoleID) {
        this.RoleID = RoleID;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String Role) {
        this.Role = Role;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getRoles() {
        return Roles;
    }

    public void setRoles(String Roles) {
        this.Roles = Roles;
    }

    public String getUserAccountID() {
        return UserAccountID;
    }

    public void setUserAccountID(String UserAccountID) {
        this.UserAccountID = UserAccountID;
    }

    /**
     * Prints only eight of the fields. Name, mobile number, designation, zone, image and the other
     * profile fields are left out.
     */
    @Override
    public String toString() {
        return "ClassPojo [OfficerID = " + OfficerID + ", RoleID = " + RoleID + ", Role = " + Role + ", ResponseCode = " + ResponseCode + ", Department = " + Department + ", ResponseMessage = " + ResponseMessage + ", Roles = " + Roles + ", UserAccountID = " + UserAccountID + "]";
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }
}
