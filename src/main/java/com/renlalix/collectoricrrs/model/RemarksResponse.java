/*
 * Holds one remark entry with its status date, officer, remark text, an attachment path and a list
 * of LstAttachments records. getLstAttachments turns a missing list into an empty one, so callers
 * can iterate without a null check. Unlike in LstAttachments, the AttachmentPath here is returned
 * exactly as stored, with no URL prefix applied.
 */
package com.renlalix.collectoricrrs.model;

import java.util.Collections;
import java.util.List;

public class RemarksResponse {

    private String StatusDate;

    private String OfficerID;

    /**
     * Stays null when never set. Only the getter hides that; toString prints the raw field, so a
     * missing list shows as null there.
     */
    private List<LstAttachments> lstAttachments;

    private String AttachmentPath;

    private String Remarks;

    private String OfficerName;

    private String ComplaintLifeCycleID;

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
     * The empty list returned for null is immutable, so adding to the result fails in that case. A
     * list that has been set is returned itself, so changes made to it alter this object.
     */
    public List<LstAttachments> getLstAttachments() {
        return lstAttachments == null ? Collections.emptyList() : lstAttachments;
    }

    public void setLstAttachments(List<LstAttachments> lstAttachments) {
        this.lstAttachments = lstAttachments;
    }

    public String getAttachmentPath() {
        return AttachmentPath;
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
        return "ClassPojo [StatusDate = " + StatusDate + ", OfficerID = " + OfficerID + ", lstAttachments = " + lstAttachments + ", AttachmentPath = " + AttachmentPath + ", Remarks = " + Remarks + ", OfficerName = " + OfficerName + ", ComplaintLifeCycleID = " + ComplaintLifeCycleID + "]";
    }
}
