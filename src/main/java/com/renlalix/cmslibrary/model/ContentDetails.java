/*
 * One named property of a content item (value, MIME type, description and update time), plus a
 * category name and content description that only their setters fill. It implements Parcelable so
 * Android can pass it between components. writeToParcel writes nine strings in a fixed order, and
 * the Parcel constructor, called through CREATOR, reads them back in that same order.
 * getLastDateOfUpdationDate turns the stored timestamp text into a Date.
 */
package com.renlalix.cmslibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ContentDetails implements Parcelable {
	private String ContentDetailsID;
	private String MIMEType;
	private String PropertyValue;
	private String PropertyDescription;
	private String PropertyName;
	private String ContentID;
	private String LastDateOfUpdation;
	/**
	 * ContentManagemntHandler never sets categoryName or ContentDescription. They change only
	 * through their setters or a Parcel.
	 */
	private String categoryName;
	private String ContentDescription;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getContentDescription() {
		return ContentDescription;
	}

	public void setContentDescription(String contentDescription) {
		this.ContentDescription = contentDescription;
	}

	/**
	 * Declared explicitly because the Parcel constructor would otherwise suppress the default one,
	 * and the handler builds instances with new ContentDetails().
	 */
	public ContentDetails() {

	}

	public String getContentDetailsID() {
		return ContentDetailsID;
	}

	public void setContentDetailsID(String contentDetailsID) {
		ContentDetailsID = contentDetailsID;
	}

	public String getMIMEType() {
		return MIMEType;
	}

	public void setMIMEType(String mIMEType) {
		MIMEType = mIMEType;
	}

	public String getPropertyValue() {
		return PropertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		PropertyValue = propertyValue;
	}

	public String getPropertyDescription() {
		return PropertyDescription;
	}

	public void setPropertyDescription(String propertyDescription) {
		PropertyDescription = propertyDescription;
	}

	public String getPropertyName() {
		return PropertyName;
	}

	public void setPropertyName(String propertyName) {
		PropertyName = propertyName;
	}

	public String getContentID() {
		return ContentID;
	}

	public void setContentID(String contentID) {
		ContentID = contentID;
	}

	public String getLastDateOfUpdation() {
		return LastDateOfUpdation;
	}

	/**
	 * The pattern has no time zone, so the text is read in the device's default zone.
	 * DateFormat.parse may stop before the end of the text, so trailing fractional seconds after
	 * the seconds field do not cause a failure.
	 */
	public Date getLastDateOfUpdationDate() {
		try {
			if (LastDateOfUpdation != null) {
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
						.parse(LastDateOfUpdation);
			}
		} catch (ParseException e) {

			// A parse failure is only printed and then falls through to the current time.
			e.printStackTrace();
		}
		// A null or unparsable value also yields the current time, so callers cannot tell a
		// missing timestamp from "now".
		return new Date();
	}

	public void setLastDateOfUpdation(String lastDateOfUpdation) {
		LastDateOfUpdation = lastDateOfUpdation;
	}

	/**
	 * categoryName and ContentDescription are left out of this string.
	 */
	@Override
	public String toString() {
		return "ClassPojo [ContentDetailsID = " + ContentDetailsID
				+ ", MIMEType = " + MIMEType + ", PropertyValue = "
				+ PropertyValue + ", PropertyDescription = "
				+ PropertyDescription + ", PropertyName = " + PropertyName
				+ ", ContentID = " + ContentID + ", LastDateOfUpdation = "
				+ LastDateOfUpdation + "]";
	}

	/**
	 * The read order must match writeToParcel exactly. A new field has to be added at the same
	 * position in both methods, or every later field is read into the wrong slot.
	 */
	protected ContentDetails(Parcel in) {
		ContentDetailsID = in.readString();
		MIMEType = in.readString();
		PropertyValue = in.readString();
		PropertyDescription = in.readString();
		PropertyName = in.readString();
		ContentID = in.readString();
		LastDateOfUpdation = in.readString();
		categoryName = in.readString();
		ContentDescription = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ContentDetailsID);
		dest.writeString(MIMEType);
		dest.writeString(PropertyValue);
		dest.writeString(PropertyDescription);
		dest.writeString(PropertyName);
		dest.writeString(ContentID);
		dest.writeString(LastDateOfUpdation);
		dest.writeString(categoryName);
		dest.writeString(ContentDescription);
	}

	/**
	 * Android looks up this public static CREATOR by name to rebuild instances from a Parcel.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ContentDetails> CREATOR = new Parcelable.Creator<ContentDetails>() {
		@Override
		public ContentDetails createFromParcel(Parcel in) {
			return new ContentDetails(in);
		}

		@Override
		public ContentDetails[] newArray(int size) {
			return new ContentDetails[size];
		}
	};
}
