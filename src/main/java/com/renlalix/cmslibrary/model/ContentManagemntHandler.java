/*
 * SAX handler that builds the Applications tree from the flat event stream without a stack. It
 * remembers the previous start and end element names and uses those, plus null checks on fields
 * already set, to decide which object an element belongs to. Start events create a new object when
 * an ID element directly follows its container's opening tag. End events copy the collected text
 * into the current object and commit finished children up a fixed chain: details into content,
 * content into category, and categories into the application. The result therefore depends on
 * element order, with each container's ID first.
 */
package com.renlalix.cmslibrary.model;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ContentManagemntHandler extends DefaultHandler {

	/**
	 * Gates characters so that text arriving after an end tag is not appended to the last value.
	 */
	Boolean currentElement = false;
	String currentValue = "";
	Applications applications = null;
	/**
	 * count is only read and written through its accessors and plays no part in parsing.
	 */
	private int count = 1;

	/**
	 * Stays null until an ApplicationID start tag follows an Applications start tag.
	 */
	public Applications getApplications() {
		System.out.println("object return ");
		return applications;
	}

	List<ContentCategories> listContentCategory;
	List<Content> listContent;
	List<ContentDetails> listContentDetails;
	ContentCategories contentCategory;
	Content content;
	ContentDetails contentDetails;
	String previous = "";
	String previousEnd = "";

	// External entities are never loaded; they resolve to empty text.
	@Override
	public InputSource resolveEntity(String publicId, String systemId)
			throws IOException, SAXException {
		return new InputSource(new StringReader(""));
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentElement = true;

		// Reset at every start because characters may arrive in several chunks that are joined for
		// this element.
		currentValue = "";

		// Example: the sequence <Applications><ApplicationID> creates the application. An
		// ApplicationID inside a category does not, because previous holds a different name there.
		if (localName.equals("ApplicationID")
				&& previous.equals("Applications")) {

			applications = new Applications();

			listContentCategory = new ArrayList<ContentCategories>();

		} else if (localName.equals("ContentCategoryID")
				&& previous.equals("ContentCategories")) {

			contentCategory = new ContentCategories();

			listContent = new ArrayList<Content>();

		} else if (localName.equals("ContentID") && previous.equals("Content")) {

			content = new Content();
			listContentDetails = new ArrayList<ContentDetails>();

		} else if (localName.equals("ContentDetailsID")
				&& previous.equals("ContentDetails")) {

			contentDetails = new ContentDetails();

		}

		// Updated only after the checks, so they compare against the element opened just before
		// this one.
		previous = localName;

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;

		/** set value */

		if (localName.equalsIgnoreCase("ApplicationID")
				&& applications.getApplicationID() == null) {
			applications.setApplicationID(currentValue);
		} else if (localName.equalsIgnoreCase("CustomerID")) {

			applications.setCustomerID(currentValue);
		} else if (localName.equalsIgnoreCase("ApplicationName")) {

			applications.setApplicationName(currentValue);
		}

		else
		// ContentCategory
		if (localName.equalsIgnoreCase("ContentCategoryID")
				&& contentCategory.getContentCategoryID() == null) {
			contentCategory.setContentCategoryID(currentValue);
		} else if (localName.equalsIgnoreCase("CategoryName")) {

			contentCategory.setCategoryName(currentValue);
		} else if (localName.equalsIgnoreCase("Description")
				&& contentCategory.getDescription() == null) {

			contentCategory.setDescription(currentValue);

		} else if (localName.equalsIgnoreCase("ApplicationID")) {
			contentCategory.setApplicationID(currentValue);
		} else
		// Content
		if (localName.equalsIgnoreCase("ContentID")
				&& content.getContentID() == null) {
			content.setContentID(currentValue);
		} else if (localName.equalsIgnoreCase("ContentCategoryID")) {
			content.setContentCategoryID(currentValue);
		} else if (localName.equalsIgnoreCase("ContentName")) {
			content.setContentName(currentValue);
		} else if (localName.equalsIgnoreCase("Description")) {
			content.setDescription(currentValue);
		} else if (localName.equalsIgnoreCase("LastDateOfUpdation")
				&& content.getLastDateOfUpdation() == null) {
			content.setLastDateOfUpdation(currentValue);
		} else
		// ContentDetails
		if (localName.equalsIgnoreCase("ContentDetailsID")) {
			contentDetails.setContentDetailsID(currentValue);
		} else if (localName.equalsIgnoreCase("ContentID")) {
			contentDetails.setContentID(currentValue);

		} else if (localName.equalsIgnoreCase("PropertyName")) {
			contentDetails.setPropertyName(currentValue);
		} else if (localName.equalsIgnoreCase("PropertyValue")) {
			contentDetails.setPropertyValue(currentValue);
		} else if (localName.equalsIgnoreCase("MIMEType")) {
			contentDetails.setMIMEType(currentValue);
		} else if (localName.equalsIgnoreCase("PropertyDescription")) {
			contentDetails.setPropertyDescription(currentValue);
		} else if (localName.equalsIgnoreCase("LastDateOfUpdation")) {
			// A detail is added to the list only when its LastDateOfUpdation closes, so that
			// element must come last in each detail.
			contentDetails.setLastDateOfUpdation(currentValue);
			listContentDetails.add(contentDetails);
		} else if (localName.equalsIgnoreCase("Content")
				&& previousEnd.equalsIgnoreCase("ContentDetails")) {
			content.setContentDetails(listContentDetails);
			listContent.add(content);
			Log.v("contentdetails size in content of category",
					(content.getContentDetails().size() + ""));

		} else if (localName.equalsIgnoreCase("ContentCategories")
				&& previousEnd.equalsIgnoreCase("Content")) {
			contentCategory.setContent(listContent);
			listContentCategory.add(contentCategory);
			Log.v("contents size in category",
					(contentCategory.getContent().size() + ""));
		} else if (localName.equalsIgnoreCase("ContentCategories")
				&& previousEnd.equalsIgnoreCase("ContentCategories")) {
			applications.setContentCategories(listContentCategory);
			Log.v("content categories size is",
					(applications.getContentCategories().size() + ""));
		}
		// Recorded last so that the branches above see the element closed before this one.
		previousEnd = localName;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {

			// Chunks are concatenated, so text delivered as "Hel" then "lo" yields "Hello".
			currentValue = currentValue + new String(ch, start, length);

		}

	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
