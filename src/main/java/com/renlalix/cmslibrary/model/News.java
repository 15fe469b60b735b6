/*
 * One news entry read by Simple XML from the getAllNews reply. The root is non-strict and every
 * field is an optional element bound by its exact field name, all kept as raw strings.
 * getDescription is the only getter that replaces null, and it does so by writing an empty string
 * back into the field.
 */
package com.renlalix.cmslibrary.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "News", strict = false)
public class News {

	/**
	 * Field order does not matter to Simple XML here, because elements are matched by name.
	 */
	@Element(required = false)
	private String IConNewsImage;

	public String getIConNewsImage() {
		return IConNewsImage;
	}

	public void setIConNewsImage(String IConNewsImage) {
		this.IConNewsImage = IConNewsImage;
	}

	@Element(required = false)
	private String Description;

	@Element(required = false)
	private String CreatedOn;

	@Element(required = false)
	private String NewsImage;

	@Element(required = false)
	private String FullNewsImage;

	@Element(required = false)
	private String ApplicationID;

	@Element(required = false)
	private String NewsID;

	@Element(required = false)
	private String Title;

	public String getDescription() {
		// Writes "" back into the field, so after the first call toString shows an empty
		// description instead of null.
		if (this.Description == null) {
			this.Description = "";
		}
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(String CreatedOn) {
		this.CreatedOn = CreatedOn;
	}

	public String getNewsImage() {
		return NewsImage;
	}

	public void setNewsImage(String NewsImage) {
		this.NewsImage = NewsImage;
	}

	public String getFullNewsImage() {
		return FullNewsImage;
	}

	public void setFullNewsImage(String FullNewsImage) {
		this.FullNewsImage = FullNewsImage;
	}

	public String getApplicationID() {
		return ApplicationID;
	}

	public void setApplicationID(String ApplicationID) {
		this.ApplicationID = ApplicationID;
	}

	public String getNewsID() {
		return NewsID;
	}

	public void setNewsID(String NewsID) {
		this.NewsID = NewsID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	/**
	 * Because getDescription may already have replaced null with an empty string, Description can
	 * print as empty here.
	 */
	@Override
	public String toString() {
		return "ClassPojo [IConNewsImage = " + IConNewsImage
				+ ", Description = " + Description + ", CreatedOn = "
				+ CreatedOn + ", NewsImage = " + NewsImage
				+ ", FullNewsImage = " + FullNewsImage + ", ApplicationID = "
				+ ApplicationID + ", NewsID = " + NewsID + ", Title = " + Title
				+ "]";
	}
}
