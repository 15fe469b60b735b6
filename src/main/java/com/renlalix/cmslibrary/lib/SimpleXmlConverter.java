package com.renlalix.cmslibrary.lib;

import com.renlalix.cmslibrary.model.Applications;

import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;

import retrofit.converter.ConversionException;
import retrofit.converter.SimpleXMLConverter;
import retrofit.mime.TypedInput;

/**
 * The Retrofit 1 converter CMSApi installs: an application's content (Applications) is read by
 * CMSHelper, the library's reader of that reply; every other body goes on to the served
 * retrofit.converter.SimpleXMLConverter with the given Simple XML serializer (strict reading,
 * so each model's own Root(strict = ...) decides how unknown elements are treated).
 */
public class SimpleXmlConverter extends SimpleXMLConverter {

	public SimpleXmlConverter(Serializer serializer) {
		super(serializer);
	}

	@Override
	public Object fromBody(TypedInput body, Type type) throws ConversionException {
		if (type != Applications.class) {
			return super.fromBody(body, type);
		}
		try {
			return CMSHelper.parse(body.in());
		} catch (Exception e) {
			throw new ConversionException(e);
		}
	}
}
