/*
 * One content item inside a category: identity and text fields plus its list of ContentDetails. It
 * has no Simple XML annotations, and ContentManagemntHandler fills it through the setters.
 */
package com.renlalix.cmslibrary.model;

import java.util.ArrayList;
import java.util.List;

public class Content {
	/**
	 * All fields start null. The handler relies on that null to tell the first ContentID and
	 * LastDateOfUpdation it meets apart from later ones in nested details.
	 */
	private List<ContentDetails> ContentDetails;
	private String ContentName;
	private String Description;
	private String ContentCategoryID;
	private String ContentID;
	private String LastDateOfUpdation;

	public List<ContentDetails> getContentDetails() {
		// Falls back to a fresh empty list that is not stored, so details must be attached with
		// setContentDetails rather than by adding to this result.
		if (ContentDetails == null)
			return new ArrayList<ContentDetails>();
		else
			return ContentDetails;
	}

	public void setContentDetails(List<ContentDetails> contentDetails) {
		ContentDetails = contentDetails;
	}

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getContentCategoryID() {
		return ContentCategoryID;
	}

	public void setContentCategoryID(String contentCategoryID) {
		ContentCategoryID = contentCategoryID;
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

	public void setLastDateOfUpdation(String lastDateOfUpdation) {
		LastDateOfUpdation = lastDateOfUpdation;
	}

}
