/*
 * Root of the content tree, holding application identity strings and the list of
 * ContentCategories. Only the category list carries a Simple XML annotation.
 * ContentManagemntHandler fills every field through the setters.
 */
package com.renlalix.cmslibrary.model;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Applications {
	private String ApplicationName;

	private String CustomerID;
	
	private String xmlns;
	
	private String ApplicationID;
	
	/**
	 * ProductID has no accessor and is left out of toString.
	 */
	private String ProductID;
	
	/**
	 * inline=true means the category elements sit directly under the application element with no
	 * wrapping list element. required=false lets them be absent, which leaves the field null.
	 */
	@ElementList(required=false,name="ContentCategories",inline=true)
	List<ContentCategories> ContentCategories;
	


	/**
	 * Unlike the getters in Content and ContentCategories, this returns null rather than an empty
	 * list when nothing was set.
	 */
	public List<ContentCategories> getContentCategories() {
		return ContentCategories;
	}

	public void setContentCategories(List<ContentCategories> contentCategories) {
		ContentCategories = contentCategories;
	}

	public String getApplicationName() {
		return ApplicationName;
	}

	public void setApplicationName(String applicationName) {
		ApplicationName = applicationName;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	public String getApplicationID() {
		return ApplicationID;
	}

	public void setApplicationID(String applicationID) {
		ApplicationID = applicationID;
	}

	@Override
	public String toString() {
		return "ClassPojo [ApplicationName = " + ApplicationName
				+ ", CustomerID = " + CustomerID + ", xmlns = " + xmlns
				+ ", ApplicationID = " + ApplicationID
				+ ", ContentCategories = " + ContentCategories + "]";
	}
}
