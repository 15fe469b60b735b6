/*
 * One release entry read by Simple XML from the release list reply. strict=false skips unknown
 * child elements. Each field is an optional element bound by its field name, so a missing element
 * leaves the field null. All values stay raw text, including Version and ReleaseDate, so any
 * comparing or date parsing is up to the caller.
 */
package com.renlalix.cmslibrary.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "MobileAppReleases")
public class MobileAppReleases {
	/**
	 * No element name is given, so the field name must match the element name exactly, including
	 * case, and renaming a field changes which element it binds.
	 */
	@Element(required = false)
	private String UpdateType;
	@Element(required = false)
	private String MobileApplicationID;
	@Element(required = false)
	private String MobileAppReleaseID;
	@Element(required = false)
	private String ReleaseNotes;

	@Element(required = false)
	private String Version;
	@Element(required = false)
	private String DeviceType;
	@Element(required = false)
	private String ReleaseDate;

	public String getUpdateType() {
		return UpdateType;
	}

	public void setUpdateType(String UpdateType) {
		this.UpdateType = UpdateType;
	}

	public String getMobileApplicationID() {
		return MobileApplicationID;
	}

	public void setMobileApplicationID(String MobileApplicationID) {
		this.MobileApplicationID = MobileApplicationID;
	}

	public String getMobileAppReleaseID() {
		return MobileAppReleaseID;
	}

	public void setMobileAppReleaseID(String MobileAppReleaseID) {
		this.MobileAppReleaseID = MobileAppReleaseID;
	}

	public String getReleaseNotes() {
		return ReleaseNotes;
	}

	public void setReleaseNotes(String ReleaseNotes) {
		this.ReleaseNotes = ReleaseNotes;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String DeviceType) {
		this.DeviceType = DeviceType;
	}

	public String getReleaseDate() {
		return ReleaseDate;
	}

	public void setReleaseDate(String ReleaseDate) {
		this.ReleaseDate = ReleaseDate;
	}

	/**
	 * Lists all seven fields, null ones shown as "null".
	 */
	@Override
	public String toString() {
		return "ClassPojo [UpdateType = " + UpdateType
				+ ", MobileApplicationID = " + MobileApplicationID
				+ ", MobileAppReleaseID = " + MobileAppReleaseID
				+ ", ReleaseNotes = " + ReleaseNotes + ", Version = " + Version
				+ ", DeviceType = " + DeviceType + ", ReleaseDate = "
				+ ReleaseDate + "]";
	}
}
