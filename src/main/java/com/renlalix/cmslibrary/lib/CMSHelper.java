/*
 * Parses an application-content XML stream into an Applications tree by running a namespace-aware
 * SAX parser with a fresh ContentManagemntHandler, which builds the objects as events arrive.
 */
package com.renlalix.cmslibrary.lib;

import com.renlalix.cmslibrary.model.Applications;
import com.renlalix.cmslibrary.model.ContentManagemntHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class CMSHelper {
	public static Applications parse(InputStream url)
			throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true); // as Android's parser: the handler reads localName
		SAXParser saxParser = factory.newSAXParser();
		// A new handler is created per call because it keeps state from one event to the next, and
		// reusing one would mix two documents.
		ContentManagemntHandler userhandler = new ContentManagemntHandler();
		saxParser.parse(url, userhandler);
		// This is null if the document never opened an ApplicationID element directly after an
		// Applications element.
		return userhandler.getApplications();
	}
}
