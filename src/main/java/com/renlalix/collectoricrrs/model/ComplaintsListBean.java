/*
 * Holds one complaint record from a list: caller and location details, department and category,
 * status, counts, an optional ComplaintAdditionalInfo with coordinates, and a list of
 * EnclosureList entries. Every value is a string except EnclosureCount, which is an int, and the
 * two nested objects. The class round-trips through a Parcel, and the constructor reads each field
 * in exactly the order writeToParcel writes it, with the nested info and the enclosure list last.
 * Two getters add behaviour: getComplaintAdditionalInfo substitutes an empty object for null, and
 * getComplaintDateTime extracts the text between parentheses.
 */
package com.renlalix.collectoricrrs.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

public class ComplaintsListBean implements Parcelable {
    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ComplaintsListBean> CREATOR = new Creator<ComplaintsListBean>() {
        @Override
        public ComplaintsListBean createFromParcel(Parcel in) {
            return new ComplaintsListBean(in);
        }

        @Override
        public ComplaintsListBean[] newArray(int size) {
            return new ComplaintsListBean[size];
        }
    };

    private String Age;

    private String StatusDate;

    private String Others;

    private String Ward;

    private String StreetOrLocation;

    private String HouseNo;

    private String DesignationID;

    private String JurisDictionID;

    /**
     * The accessors for the jurisdiction fields sit here while JurisDictionType is declared below.
     * Declaration order does not affect them, but parcel order does, and in the parcel the two
     * jurisdiction values come right after DesignationID.
     */
    public String getJurisDictionID() {
        return JurisDictionID;
    }

    public void setJurisDictionID(String jurisDictionID) {
        JurisDictionID = jurisDictionID;
    }

    public String getJurisDictionType() {
        return JurisDictionType;
    }

    public void setJurisDictionType(String jurisDictionType) {
        JurisDictionType = jurisDictionType;
    }

    private String JurisDictionType;

    private String ComplaintID;

    private String AadharCardNo;

    private String NoofDays;

    /**
     * Kept exactly as received; getComplaintDateTime returns the extracted form.
     */
    private String ComplaintDateTime;

    private String ClosedUser;

    private String ComplaintStatus;

    private String ComplaintTypeofCG;

    private String DepartmentName;

    /**
     * The complaint counts are kept as unparsed strings here; ComplaintsGroup offers int
     * conversions for its own copies.
     */
    private String ClosedComplaintsCount;

    private String CallerMobileNo;

    private String ComplaintTypeIDforCG;

    private String CallerName;

    private String Subject;

    private String TotalComplaintsCount;

    private String VillageID;

    private String ReferenceNo;

    private String RationCardNo;

    private String Municipality;

    private String RespondingOfficer;

    private String Gender;

    private String MandalID;

    private String MandalName;

    private String VillageName;

    private String GovtSchemeID;

    private String ComplaintCategoryID;

    private String ComplaintCategoryName;

    private String DepartmentID;

    private String PendingComplaintsCount;

    private String CMobileNo;

    /**
     * Plain int defaulting to 0; it is stored separately from EnclosureList, and nothing here ties
     * it to that list's size.
     */
    private int EnclosureCount;

    /**
     * The field shares its name with its type. In expressions the simple name
     * ComplaintAdditionalInfo refers to this field, so only type contexts, such as the class
     * literal in the constructor, still resolve to the class.
     */
    private ComplaintAdditionalInfo ComplaintAdditionalInfo;

    /**
     * Same pattern as the field above: the name EnclosureList hides the type in expressions, which
     * is why the constructor reaches the type's CREATOR through its fully qualified class name.
     */
    private List<EnclosureList> EnclosureList;

    /**
     * Reads fields strictly in writeToParcel's order. Inserting, removing or reordering a line on
     * only one side shifts every later value into the wrong field and misreads the int and the
     * nested objects.
     */
    protected ComplaintsListBean(Parcel in) {
        Age = in.readString();
        StatusDate = in.readString();
        Others = in.readString();
        Ward = in.readString();
        StreetOrLocation = in.readString();
        HouseNo = in.readString();
        DesignationID = in.readString();
        JurisDictionID = in.readString();
        JurisDictionType = in.readString();
        ComplaintID = in.readString();
        AadharCardNo = in.readString();
        NoofDays = in.readString();
        ComplaintDateTime = in.readString();
        ClosedUser = in.readString();
        ComplaintStatus = in.readString();
        ComplaintTypeofCG = in.readString();
        DepartmentName = in.readString();
        ClosedComplaintsCount = in.readString();
        CallerMobileNo = in.readString();
        ComplaintTypeIDforCG = in.readString();
        CallerName = in.readString();
        Subject = in.readString();
        TotalComplaintsCount = in.readString();
        VillageID = in.readString();
        ReferenceNo = in.readString();
        RationCardNo = in.readString();
        Municipality = in.readString();
        RespondingOfficer = in.readString();
        Gender = in.readString();
        MandalID = in.readString();
        MandalName = in.readString();
        VillageName = in.readString();
        GovtSchemeID = in.readString();
        ComplaintCategoryID = in.readString();
        ComplaintCategoryName = in.readString();
        DepartmentID = in.readString();
        PendingComplaintsCount = in.readString();
        CMobileNo = in.readString();
        // This readInt must sit between the 38 strings and the nested objects to match the
        // position of writeInt.
        EnclosureCount = in.readInt();
        // readParcelable needs a class loader that can find ComplaintAdditionalInfo. It returns
        // null when a null was written, and getComplaintAdditionalInfo later masks that null.
        ComplaintAdditionalInfo = in.readParcelable(ComplaintAdditionalInfo.class.getClassLoader());
        // Fully qualified because the simple name would resolve to the list field, not the class;
        // this gives back null when a null list was written.
        EnclosureList = in.createTypedArrayList(com.renlalix.collectoricrrs.model.EnclosureList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor: 38 strings, then the
        // enclosure count, the nested info and the enclosure list.
        dest.writeString(Age);
        dest.writeString(StatusDate);
        dest.writeString(Others);
        dest.writeString(Ward);
        dest.writeString(StreetOrLocation);
        dest.writeString(HouseNo);
        dest.writeString(DesignationID);
        dest.writeString(JurisDictionID);
        dest.writeString(JurisDictionType);
        dest.writeString(ComplaintID);
        dest.writeString(AadharCardNo);
        dest.writeString(NoofDays);
        dest.writeString(ComplaintDateTime);
        dest.writeString(ClosedUser);
        dest.writeString(ComplaintStatus);
        dest.writeString(ComplaintTypeofCG);
        dest.writeString(DepartmentName);
        dest.writeString(ClosedComplaintsCount);
        dest.writeString(CallerMobileNo);
        dest.writeString(ComplaintTypeIDforCG);
        dest.writeString(CallerName);
        dest.writeString(Subject);
        dest.writeString(TotalComplaintsCount);
        dest.writeString(VillageID);
        dest.writeString(ReferenceNo);
        dest.writeString(RationCardNo);
        dest.writeString(Municipality);
        dest.writeString(RespondingOfficer);
        dest.writeString(Gender);
        dest.writeString(MandalID);
        dest.writeString(MandalName);
        dest.writeString(VillageName);
        dest.writeString(GovtSchemeID);
        dest.writeString(ComplaintCategoryID);
        dest.writeString(ComplaintCategoryName);
        dest.writeString(DepartmentID);
        dest.writeString(PendingComplaintsCount);
        dest.writeString(CMobileNo);
        dest.writeInt(EnclosureCount);
        // Writes a null marker when no info is set; otherwise it writes the class name followed by
        // the object's own writeToParcel output.
        dest.writeParcelable(ComplaintAdditionalInfo, flags);
        // writeTypedList accepts a null list and writes a marker, which the constructor's
        // createTypedArrayList turns back into null.
        dest.writeTypedList(EnclosureList);
    }

    public String getComplaintCategoryName() {
        return ComplaintCategoryName;
    }

    public void setComplaintCategoryName(String complaintCategoryName) {
        ComplaintCategoryName = complaintCategoryName;
    }

    public int getEnclosureCount() {
        return EnclosureCount;
    }

    public void setEnclosureCount(int enclosureCount) {
        EnclosureCount = enclosureCount;
    }

    public ComplaintAdditionalInfo getComplaintAdditionalInfo() {
        // A missing value yields a new empty object on each call, with both coordinates null.
        // Setting coordinates on that result does not attach it; use setComplaintAdditionalInfo to
        // store one.
        return ComplaintAdditionalInfo == null ? new ComplaintAdditionalInfo() : ComplaintAdditionalInfo;
    }

    public void setComplaintAdditionalInfo(ComplaintAdditionalInfo complaintAdditionalInfo) {
        ComplaintAdditionalInfo = complaintAdditionalInfo;
    }

    public List<EnclosureList> getEnclosureList() {
        // Unlike the info getter, this one returns null unchanged when no list was set or a null
        // list was parceled.
        return EnclosureList;
    }

    public void setEnclosureList(List<EnclosureList> enclosureList) {
        EnclosureList = enclosureList;
    }

    /**
     * Public no-argument constructor; it leaves every object field null and EnclosureCount at 0.
     */
    public ComplaintsListBean() {
    }

    public String getMandalName() {
        return MandalName;
    }

    public String getVillageName() {
        return VillageName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String StatusDate) {
        this.StatusDate = StatusDate;
    }

    public String getOthers() {
        return Others;
    }

    public void setOthers(String Others) {
        this.Others = Others;
    }

    public String getWard() {
        return Ward;
    }

    public void setWard(String Ward) {
        this.Ward = Ward;
    }

    public String getStreetOrLocation() {
        return StreetOrLocation;
    }

    public void setStreetOrLocation(String StreetOrLocation) {
        this.StreetOrLocation = StreetOrLocation;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String HouseNo) {
        this.HouseNo = HouseNo;
    }

    public String getDesignationID() {
        return DesignationID;
    }

    public void setDesignationID(String DesignationID) {
        this.DesignationID = DesignationID;
    }

    public String getComplaintID() {
        return ComplaintID;
    }

    public void setComplaintID(String ComplaintID) {
        this.ComplaintID = ComplaintID;
    }

    public String getAadharCardNo() {
        return AadharCardNo;
    }

    public void setAadharCardNo(String AadharCardNo) {
        this.AadharCardNo = AadharCardNo;
    }

    public String getNoofDays() {
        return NoofDays;
    }

    public void setNoofDays(String NoofDays) {
        this.NoofDays = NoofDays;
    }

    /**
     * Returns the text between the last "(" and the first ")", or else the raw value. For example,
     * "x(123)y" gives "123", and with no "(" the start is index 0, so "45)z" gives "45". When ")"
     * is missing or comes before the last "(", as in "abc" or "a)b(c", substring throws, the
     * warning is logged and the unchanged string is returned. A null stays null.
     */
    public String getComplaintDateTime() {
        if (ComplaintDateTime != null) {
            try {
                return ComplaintDateTime.substring(ComplaintDateTime.lastIndexOf("(") + 1, ComplaintDateTime.indexOf(")"));
            }catch (Exception e){
                Log.w("ComplaintsListBean","ComplaintDateTime: "+ComplaintDateTime, e);
            }
        }
        return ComplaintDateTime;
    }

    /**
     * Stores the raw text; extraction happens only when the getter reads it, so the field keeps
     * its original form.
     */
    public void setComplaintDateTime(String ComplaintDateTime) {
        this.ComplaintDateTime = ComplaintDateTime;
    }

    public String getClosedUser() {
        return ClosedUser;
    }

    public void setClosedUser(String ClosedUser) {
        this.ClosedUser = ClosedUser;
    }

    public String getComplaintStatus() {
        return ComplaintStatus;
    }

    public void setComplaintStatus(String ComplaintStatus) {
        this.ComplaintStatus = ComplaintStatus;
    }

    public String getComplaintTypeofCG() {
        return ComplaintTypeofCG;
    }

    public void setComplaintTypeofCG(String ComplaintTypeofCG) {
        this.ComplaintTypeofCG = ComplaintTypeofCG;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getClosedComplaintsCount() {
        return ClosedComplaintsCount;
    }

    public void setClosedComplaintsCount(String ClosedComplaintsCount) {
        this.ClosedComplaintsCount = ClosedComplaintsCount;
    }

    public String getCallerMobileNo() {
        return CallerMobileNo;
    }

    public void setCallerMobileNo(String CallerMobileNo) {
        this.CallerMobileNo = CallerMobileNo;
    }

    public String getComplaintTypeIDforCG() {
        return ComplaintTypeIDforCG;
    }

    public void setComplaintTypeIDforCG(String ComplaintTypeIDforCG) {
        this.ComplaintTypeIDforCG = ComplaintTypeIDforCG;
    }

    public String getCallerName() {
        return CallerName;
    }

    public void setCallerName(String CallerName) {
        this.CallerName = CallerName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getTotalComplaintsCount() {
        return TotalComplaintsCount;
    }

    public void setTotalComplaintsCount(String TotalComplaintsCount) {
        this.TotalComplaintsCount = TotalComplaintsCount;
    }

    public String getVillageID() {
        return VillageID;
    }

    public void setVillageID(String VillageID) {
        this.VillageID = VillageID;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String ReferenceNo) {
        this.ReferenceNo = ReferenceNo;
    }

    public String getRationCardNo() {
        return RationCardNo;
    }

    public void setRationCardNo(String RationCardNo) {
        this.RationCardNo = RationCardNo;
    }

    public String getMunicipality() {
        return Municipality;
    }

    public void setMunicipality(String Municipality) {
        this.Municipality = Municipality;
    }

    public String getRespondingOfficer() {
        return RespondingOfficer;
    }

    public void setRespondingOfficer(String RespondingOfficer) {
        this.RespondingOfficer = RespondingOfficer;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getMandalID() {
        return MandalID;
    }

    public void setMandalID(String MandalID) {
        this.MandalID = MandalID;
    }

    public String getGovtSchemeID() {
        return GovtSchemeID;
    }

    public void setGovtSchemeID(String GovtSchemeID) {
        this.GovtSchemeID = GovtSchemeID;
    }

    public String getComplaintCategoryID() {
        return ComplaintCategoryID;
    }

    public void setComplaintCategoryID(String ComplaintCategoryID) {
        this.ComplaintCategoryID = ComplaintCategoryID;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String DepartmentID) {
        this.DepartmentID = DepartmentID;
    }

    public String getPendingComplaintsCount() {
        return PendingComplaintsCount;
    }

    public void setPendingComplaintsCount(String PendingComplaintsCount) {
        this.PendingComplaintsCount = PendingComplaintsCount;
    }

    public String getCMobileNo() {
        return CMobileNo;
    }

    public void setCMobileNo(String CMobileNo) {
        this.CMobileNo = CMobileNo;
    }

    /**
     * The setters for MandalName and VillageName sit apart from their getters; both values are
     * parceled in the block just before GovtSchemeID.
     */
    public void setMandalName(String mandalName) {
        MandalName = mandalName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    @Override
    public String toString() {
        // Debug text built from the raw fields, so ComplaintDateTime appears unextracted.
        // EnclosureCount, the additional info, the enclosure list, ComplaintCategoryName, the two
        // jurisdiction fields, MandalName and VillageName do not appear in it.
        return "ClassPojo [Age = " + Age + ", StatusDate = " + StatusDate + ", Others = " + Others + ", Ward = " + Ward + ", StreetOrLocation = " + StreetOrLocation + ", HouseNo = " + HouseNo + ", DesignationID = " + DesignationID + ", ComplaintID = " + ComplaintID + ", AadharCardNo = " + AadharCardNo + ", NoofDays = " + NoofDays + ", ComplaintDateTime = " + ComplaintDateTime + ", ClosedUser = " + ClosedUser + ", ComplaintStatus = " + ComplaintStatus + ", ComplaintTypeofCG = " + ComplaintTypeofCG + ", DepartmentName = " + DepartmentName + ", ClosedComplaintsCount = " + ClosedComplaintsCount + ", CallerMobileNo = " + CallerMobileNo + ", ComplaintTypeIDforCG = " + ComplaintTypeIDforCG + ", CallerName = " + CallerName + ", Subject = " + Subject + ", TotalComplaintsCount = " + TotalComplaintsCount + ", VillageID = " + VillageID + ", ReferenceNo = " + ReferenceNo + ", RationCardNo = " + RationCardNo + ", Municipality = " + Municipality + ", RespondingOfficer = " + RespondingOfficer + ", Gender = " + Gender + ", MandalID = " + MandalID + ", GovtSchemeID = " + GovtSchemeID + ", ComplaintCategoryID = " + ComplaintCategoryID + ", DepartmentID = " + DepartmentID + ", PendingComplaintsCount = " + PendingComplaintsCount + ", CMobileNo = " + CMobileNo + "]";
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are parceled.
        return 0;
    }
}
