package com.renlalix.cmslibrary.lib;

import org.simpleframework.xml.Serializer;

import retrofit.converter.SimpleXMLConverter;

/**
 * The Retrofit 1 converter CMSApi installs: it hands every body on to the served
 * retrofit.converter.SimpleXMLConverter with the given Simple XML serializer (strict reading,
 * so each model's own Root(strict = ...) decides how unknown elements are treated).
 */
public class SimpleXmlConverter extends SimpleXMLConverter {

	public SimpleXmlConverter(Serializer serializer) {
		super(serializer);
	}
}
