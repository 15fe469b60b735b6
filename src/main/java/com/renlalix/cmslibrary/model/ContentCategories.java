/*
 * A category that groups Content items under its own identity strings. The Simple XML annotation
 * covers only the Content list, and ContentManagemntHandler sets every field through the setters.
 */
package com.renlalix.cmslibrary.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class ContentCategories {
	private String Description;

	private String CategoryName;

	private String ContentCategoryID;

	private String ApplicationID;

	/**
	 * required=false lets the content elements be absent, and inline=true reads them as direct
	 * children with no wrapper element.
	 */
	@ElementList(required=false,inline=true)
	private List<Content> Content;



	public void setContent(List<Content> content) {
		Content = content;
	}

	public List<Content> getContent() {
		// Returns a fresh, unstored empty list while unset, so getContent().size() is 0 until
		// setContent is called.
		return Content == null ? new ArrayList<Content>() : Content;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		this.CategoryName = categoryName;
	}

	public String getContentCategoryID() {
		return ContentCategoryID;
	}

	public void setContentCategoryID(String contentCategoryID) {
		this.ContentCategoryID = contentCategoryID;
	}

	public String getApplicationID() {
		return ApplicationID;
	}

	public void setApplicationID(String applicationID) {
		this.ApplicationID = applicationID;
	}

	/**
	 * Content does not override toString, so the listed items print in Object's default form.
	 */
	@Override
	public String toString() {
		return "ClassPojo [Description = " + Description + ", CategoryName = "
				+ CategoryName + ", ContentCategoryID = " + ContentCategoryID
				+ ", ApplicationID = " + ApplicationID + ", Content = "
				+ Content + "]";
	}
}
